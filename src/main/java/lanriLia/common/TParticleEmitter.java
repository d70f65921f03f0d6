/*
 * Wraps a native emitter handle stored in _data, either adopted directly or created for an
 * IParticle whose data must be a Particle. Each public method except finalize checks the disposed
 * flag and throws NullPointerException if set, then casts _data to Emitter and forwards its
 * arguments to the matching TI call. finalize destroys the native emitter if the object is not
 * disposed and still holds a handle.
 */
package lanriLia.common;

import lanriLia.base.Emitter;
import lanriLia.base.Particle;
import lanriLia.base.TI;

/**
 * Particle emitter.
 */
public class TParticleEmitter extends T3ImpactObject implements IParticleEmitter, I3ImpactObject {

    /** Default constructor passing an existed T3Impact ParticleEmitter */
    public TParticleEmitter(Emitter particleEmitter) {
        super();
        setData(particleEmitter);
    }
    
    public TParticleEmitter(IParticle particle) {
        // The particle's getData() is cast to Particle, so a wrapper holding any other data type
        // fails here with a ClassCastException before any native call.
        this(TI.iParticleEmitterCreate((Particle)particle.getData()));
    }

    @Override
    protected void finalize() throws Throwable {
    
        if (!disposed) {
            if (_data != null) {
                TI.iParticleEmitterDestroy((Emitter) _data);
            }
            super.finalize();
        }
    }
    
    /**
     * Both counts are passed to the native emitter as floats, unchanged.
     */
    public void emit(float numberOfParticles, float stopEmittingIn) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleEmitterEmit((Emitter) _data, numberOfParticles, stopEmittingIn);
    }
    
	public void setDirection(IVector3 direction, IVector3 spread) {
		if (disposed) {
    		throw new NullPointerException("Object has been disposed");
		}
		
		// direction and spread are converted to native vectors and passed in that order.
		TI.iParticleEmitterDirectionSet((Emitter) _data, getVector3(direction), getVector3(spread));
	}

	public void setLocation(IVector3 location) {
		if (disposed) {
    		throw new NullPointerException("Object has been disposed");
		}
		
		TI.iParticleEmitterLocationSet((Emitter) _data, getVector3(location));
	}

	public void setSpeed(float minSpeed, float maxSpeed) {
		if (disposed) {
    		throw new NullPointerException("Object has been disposed");
		}
		
		TI.iParticleEmitterSpeedSet((Emitter) _data, minSpeed, maxSpeed);
	}

	public void setScale(IVector2 startScale, IVector2 stopScale) {
		if (disposed) {
    		throw new NullPointerException("Object has been disposed");
		}
		
		// The start and stop scales are converted to native 2D vectors and passed in that order.
		TI.iParticleEmitterScaleSet((Emitter) _data, getVector2(startScale), getVector2(stopScale));
	}
    
}
