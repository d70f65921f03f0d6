/*
 * Wraps a native trail emitter that is either adopted from an existing TrailEmitter or created
 * through iTrailEmitterCreate from an ITrail's data. cut, emit, location, orientation and scale
 * each forward to TI after checking disposed. finalize destroys the emitter handle unless the
 * object is disposed or the handle is null.
 */
package lanriLia.common;

import lanriLia.base.TI;
import lanriLia.base.Trail;
import lanriLia.base.TrailEmitter;

public class TTrailEmitter extends T3ImpactObject implements ITrailEmitter,I3ImpactObject {
    public TTrailEmitter(TrailEmitter trailEmitter) {
        setData(trailEmitter);
    }
    public TTrailEmitter(ITrail trail) {
        // trail must be non-null, and its getData result is cast to Trail, so a wrapper holding
        // other data throws ClassCastException.
        this(TI.iTrailEmitterCreate((Trail)trail.getData()));
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        if (!disposed) {
            if (_data!=null)
                TI.iTrailEmitterDestroy((TrailEmitter)_data);
            super.finalize();
        }
    }
    public void cut() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEmitterCut((TrailEmitter)_data);
    }
    /**
     * emitRate and stopEmittingIn are forwarded unchecked to iTrailEmitterEmit.
     */
    public void emit(float emitRate,float stopEmittingIn) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEmitterEmit((TrailEmitter)_data,emitRate,stopEmittingIn);
    }
    public void setLocation(IVector3 location) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEmitterLocationSet((TrailEmitter)_data,TTrailEmitter.getVector3(location));
    }
    public void setOrientation(IQuaternion orientation) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // The orientation is converted through getQuaternion before being forwarded.
        TI.iTrailEmitterOrientationSet((TrailEmitter)_data,
            TTrailEmitter.getQuaternion(orientation));
    }
    public void setScale(float scale) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEmitterScaleSet((TrailEmitter)_data,scale);
    }
}
