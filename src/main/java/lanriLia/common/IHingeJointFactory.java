package lanriLia.common;

/**
 * Factory for creating hinge joints.
 */
public interface IHingeJointFactory extends I3ImpactFactory {
    
    /**
     * Creates a hinge joint.
     */
    public IHingeJoint createHingeJoint(
            IBody actor1,
            IBody actor2,
            IVector3 anchor,
            IVector3 axis);
    
}
