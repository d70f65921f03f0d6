package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.Joint;
import lanriLia.base.TI;

/** Represents a Joint between two bodies which describes the straight line along which the two bodies
 * may move relative to each other. */
public class TSliderJoint extends TJoint implements ISliderJoint, I3ImpactObject {
    public TSliderJoint(Joint jointSlider) {
        this.setData(jointSlider);        
    }
    public TSliderJoint(IBody body, IBody targetBody, IVector3 axisOrientation) {
        // Both bodies must be non-null and wrap Body handles; the axis is converted to a native
        // vector.
        this(TI.iJointSliderCreate((Body) body.getData(), (Body) targetBody.getData(), getVector3(axisOrientation)));        
    }
    
    
    /** Applies a force that attempts to move the bodies connected by the slider joint at the target speed.
     *
     * @param targetSpeed target speed of the movement
     * @param forceIntensity force strength
     * @param fudgeFactor fudge factor
     */
    public void setForce(float targetSpeed, float forceIntensity, float fudgeFactor) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // All three values go to the engine unchanged.
        TI.iJointSliderForceSet((Joint) this._data, targetSpeed, forceIntensity, fudgeFactor);
    }
    
    /** Modifies the sliding range the Joint may traverse 
     * @param minLength minimum length value
     * @param maxLength maximum length value
     * @param stopStrength strength of the stops
     * @param stopHardness hardness of the stops
     */
    public void setStops(float minLength, float maxLength, float stopStrength, float stopHardness) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The limits and the stop settings go to the engine in a single call.
        TI.iJointSliderStopsSet((Joint) this._data, minLength, maxLength, stopStrength, stopHardness);   
    }
}
