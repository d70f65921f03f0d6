/*
 * Joint that exposes its location and orientation, plus per-axis stops and angular motors for the
 * X, Y and Z axes.
 */
package lanriLia.common;

public interface IBallJoint extends IJoint {

	public abstract void setOrientation(IQuaternion q);

	public abstract IVector3 getLocation();

	/**
	 * Each axis has a matching stops setter and motor setter, and every axis takes the same
	 * parameters.
	 */
	public abstract void setStopsX(float lstop, float hstop,
			float erp, float cfm);

	public abstract void setAMotorX(float targetVel, float erp, float maxForce);

	public abstract void setStopsY(float lstop, float hstop,
			float erp, float cfm);

	public abstract void setAMotorY(float targetVel, float erp, float maxForce);

	public abstract void setStopsZ(float lstop, float hstop,
			float erp, float cfm);

	public abstract void setAMotorZ(float targetVel, float erp, float maxForce);

}
