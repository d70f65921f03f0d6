/*
 * Wraps a native particle system handle stored in _data, either adopted from an existing Particle
 * or created from a particle file with a maximum particle count. Every public method except
 * finalize first checks the disposed flag and throws NullPointerException if it is set, then casts
 * _data to Particle and forwards to the matching TI call. Emitters come from
 * createParticleEmitter, which hands this object to TParticleEmitter so the emitter is built on
 * this system's native handle. finalize releases the native system if the object is not already
 * disposed.
 */
package lanriLia.common;

import lanriLia.base.Particle;
import lanriLia.base.TI;

/**
 * Particles system 
 */
public class TParticle extends T3ImpactObject implements IParticle, I3ImpactObject {

    /** Default constructor passing an existed T3Impact Particle */
    public TParticle(Particle particle) {
        super();
        setData(particle);
    }      
    
    /**
     * Create a particles system using a file as master.
     *
     * @param maxParticles
     * @param particleFileName
     */
	public TParticle(String particleFileName, int maxParticles) {
		// The file name goes through checkFilename before the native create call, and the returned
		// handle is routed through the adopting constructor so setData is the single place the
		// handle is stored.
		this(TI.iParticleCreate(checkFilename(particleFileName),maxParticles));
	}

    @Override
    protected void finalize() throws Throwable {
    
        // The native destroy runs only when the object is not disposed and still holds a handle,
        // so a null _data skips TI.iParticleDestroy.
        if (!disposed) {
            if (_data != null) {
                TI.iParticleDestroy((Particle) _data);
            }
            super.finalize();
        }
    }
    
    public void addToEnvironmentMapCaster() {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleEnvMapCasterAdd((Particle) _data);
    }
    
    public void removeFromEnvironmentMapCaster() {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleEnvMapCasterRemove((Particle) _data);
    }
    
    public IParticleEmitter createParticleEmitter() {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	// The new emitter reads this system's handle through getData(), so it must be created
    	// while this system is still live.
    	return new TParticleEmitter(this);
    }
    
    public void reset() {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleReset((Particle) _data);
    }
    
    public void setAirResistance(float impedance) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleAirResistanceSet((Particle) _data, impedance);
    }
    
    public void setColor(IVector3 startColor, IVector3 stopColor) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	// The start and stop colors are each converted to a native vector and passed in that
    	// order.
    	TI.iParticleColorSet((Particle) _data, getVector3(startColor), getVector3(stopColor));
    }
    
    public void setGravity(IVector3 gravity) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleGravitySet((Particle) _data, getVector3(gravity));
    }
    
    public void setLifeTime(float milliSeconds) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleLifeTimeSet((Particle) _data, milliSeconds);
    }
    
    public void setRenderMode(int renderState_SrcBlend) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	TI.iParticleRenderModeSet((Particle) _data, renderState_SrcBlend);
    }
    
    public void setVisible(boolean visibility) {
    	if (disposed) {
    		throw new NullPointerException("Object has been disposed");
    	}
    	
    	// Visibility maps to two separate native calls, show for true and hide for false.
    	if (visibility) {
    		TI.iParticleShow((Particle) _data);
    	} else {
    		TI.iParticleHide((Particle) _data);
    	}
    }

}
