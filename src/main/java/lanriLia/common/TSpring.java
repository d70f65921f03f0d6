/*
 * Wraps a native spring handle, kept in the inherited _data, so Java callers can create,
 * reconfigure, enable and free a spring through TI calls. The spring and damping factors are
 * cached in fields, so the getters answer without a native call. Each setter first checks
 * disposed, then pushes the value out, and updates its cache only after that call returns.
 */
package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.Spring;
import lanriLia.base.TI;

public class TSpring extends T3ImpactObject implements ISpring,I3ImpactObject {
    /**
     * Cached copy of the last spring factor. It starts at Constants.DEFAULT_SPRING_FACTOR and is
     * never read back from the native spring.
     */
    protected float fSpringFactor;
    protected float fDampingFactor;
    public TSpring(Spring s) {
        setData(s);
        fSpringFactor=Constants.DEFAULT_SPRING_FACTOR;
        fDampingFactor=Constants.DEFAULT_SPRING_DAMPING;
    }
    public TSpring(IBody body, IVector3 anchor,IBody targetBody,
    IVector3 targetAnchor){
        // A null targetBody becomes a null Body, and both anchors go through getVector3 before
        // iSpringCreate. The resulting handle reaches _data through the Spring constructor's
        // setData.
        this(TI.iSpringCreate((Body)body.getData(),
            TSpring.getVector3(anchor),
            (targetBody==null)?(null):((Body)targetBody.getData()),
            TSpring.getVector3(targetAnchor)
        ));
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        // The native destroy runs only when the object is not already disposed and a handle is
        // present.
        if (!disposed) {
            if (_data!=null)
                TI.iSpringDestroy((Spring)_data);
            super.finalize();
        }
    }
    public void setBody(IBody body, IVector3 localPivot) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpringBodySet((Spring)_data,(Body)body.getData(),
            TSpring.getVector3(localPivot));
    }
    public void setTargetBody(IBody targetBody, IVector3 localPivot) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpringTargetBodySet((Spring)_data,
            ((targetBody==null)?(null):((Body)targetBody.getData())),
            TSpring.getVector3(localPivot));
    }
    public float getSpringFactor() {
        return fSpringFactor;
    }
    public void setSpringFactor(float ks) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // If iSpringSet throws, the cached factor keeps its old value, because the field is
        // written after the call.
        TI.iSpringSet((Spring)_data,ks);
        fSpringFactor=ks;
    }
    public float getDamping() {
        return fDampingFactor;
    }
    public void setDamping(float kd) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpringDampingSet((Spring)_data,kd);
        fDampingFactor=kd;
    }
    public void setEnabled(boolean e) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        if (e)
            TI.iSpringEnable((Spring)_data);
        else
            TI.iSpringDisable((Spring)_data);
    }
}
