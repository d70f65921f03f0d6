/*
 * Cameraman at a settable location, with getters and setters for spring, damping and an
 * orientation time in seconds.
 */
package lanriLia.common;

public interface ICameramanFixedSpot extends ICameraman {

	public abstract IVector3 getLocation();

	public abstract void setLocation(IVector3 loc);

	public abstract float getSpring();

	public abstract void setSpring(float spring);

	public abstract float getDamping();

	public abstract void setDamping(float damping);

	public abstract float getOrientationTime();

	public abstract void setOrientationTime(float secs);

}
