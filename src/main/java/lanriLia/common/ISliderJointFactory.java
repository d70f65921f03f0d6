/*
 * Creates a slider joint between two bodies along the given axis.
 */
package lanriLia.common;

public interface ISliderJointFactory extends I3ImpactFactory {
    
    /**
     * Creates a slider joint.
     */
    public ISliderJoint createSliderJoint(
            IBody actor1,
            IBody actor2,
            IVector3 axis);
    
}
