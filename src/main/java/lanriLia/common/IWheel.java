/*
 * A joint adding steering angle, spin, power and suspension constant and damping.
 */
package lanriLia.common;

public interface IWheel extends IJoint {

	void setSteeringAngle(float value);
	void setSpin(float value);
	void setPower(float value);
	void setSuspension(float constant, float damping);

}
