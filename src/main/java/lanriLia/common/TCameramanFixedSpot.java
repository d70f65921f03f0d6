/*
 * Holds one fixed camera spot (location, spring factor, damping and orientation time), which
 * TCameramanFixed.update reads to choose the nearest spot and to set the spring, damping and
 * turning speed once it snaps there.
 */
package lanriLia.common;

public class TCameramanFixedSpot extends T3ImpactObject implements ICameramanFixedSpot, I3ImpactObject
{
	protected IVector3 cLocation;
	protected float cSpring;
	protected float cDamping;
	protected float cOrientationTime;
	
	public TCameramanFixedSpot(
		final IVector3 aLocation, final float aSpring,
		final float aDamping, final float aOrientationTime)
	{
		// Kept by reference, so later changes to the caller's vector move the spot.
		cLocation = aLocation;
		cSpring = aSpring;
		cDamping = aDamping;
		cOrientationTime = aOrientationTime;
	}
	
	/**
	 * Clears the location and calls super.finalize only when the object was not disposed.
	 */
	protected void finalize() throws Throwable
	{
		// Release references
		if ( !disposed )
		{
			cLocation = null;
			super.finalize();
		}
	}
	
	public float getDamping()
	{
		return cDamping;
	}
	
	public IVector3 getLocation()
	{
		return cLocation;
	}
	
	public float getOrientationTime()
	{
		return cOrientationTime;
	}
	
	public float getSpring()
	{
		return cSpring;
	}
	
	public void setDamping(final float aValue)
	{
		cDamping = aValue;
	}
	
	public void setLocation(final IVector3 aLocation)
	{
		cLocation = aLocation;
	}
	
	public void setOrientationTime(final float aTime)
	{
		cOrientationTime = aTime;
	}
	
	public void setSpring(final float aValue)
	{
		cSpring = aValue;
	}
}
