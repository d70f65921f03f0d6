/*
 * Creates a ball joint that links two bodies at a given anchor point.
 */
package lanriLia.common;

public interface IBallJointFactory extends I3ImpactFactory {

	public abstract IBallJoint createBallJoint(IBody b1, IBody b2, IVector3 anchor);

}
