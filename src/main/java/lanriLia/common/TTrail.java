/*
 * Wraps a native trail handle created from a texture file and a segment count. After a disposed
 * check, it forwards visibility, colour, lifetime, blending and environment-map caster membership
 * to one TI call each. createTrailEmitter builds a TTrailEmitter bound to this trail. That emitter
 * in turn calls iTrailEmitterCreate with this trail's handle.
 */
package lanriLia.common;

import lanriLia.base.TI;
import lanriLia.base.Trail;

public class TTrail extends T3ImpactObject implements ITrail,I3ImpactObject {
    public TTrail(Trail trail) {
        setData(trail);
    }
    public TTrail(String textureFileName,int numOfSegments) {
        // numOfSegments is passed to iTrailCreate unchecked.
        this(TI.iTrailCreate(checkFilename(textureFileName),numOfSegments));
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        if (!disposed) {
            if (_data!=null)
                TI.iTrailDestroy((Trail)_data);
            super.finalize();
        }
    }
    public void addToEnvironmentMapCaster() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEnvMapCasterAdd((Trail)_data);
    }
    public void removeFromEnvironmentMapCaster() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailEnvMapCasterRemove((Trail)_data);
    }
    public ITrailEmitter createTrailEmitter() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // Each call creates a new emitter wrapper and a new native emitter. The trail keeps no
        // reference to it, so the caller owns it.
        return new TTrailEmitter(this);
    }
    public void reset() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailReset((Trail)_data);
    }
    public void setColor(IVector3 initialColor,IVector3 finalColor) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // Both colours are converted with getVector3 and sent together in one call.
        TI.iTrailColorSet((Trail)_data,TTrail.getVector3(initialColor),TTrail.getVector3(finalColor));
    }
    public void setLifeTime(float lifeTime) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailLifeTimeSet((Trail)_data,lifeTime);
    }
    public void setRenderMode(int blend) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTrailRenderModeSet((Trail)_data,blend);
    }
    public void setVisible(boolean visible) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // Visibility maps to show or hide, and there is no getter.
        if (visible)
            TI.iTrailShow((Trail)_data);
        else
            TI.iTrailHide((Trail)_data);
    }
}
