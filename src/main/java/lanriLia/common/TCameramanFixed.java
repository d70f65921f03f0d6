/*
 * Drives a camera from a list of fixed spots by way of a sphere body that a spring pulls toward
 * whichever spot is nearest the actor, with zero-restitution, zero-friction collision links to the
 * scenery bodies. The four-argument constructor builds the body, spring and links; locationAdd
 * appends spots; each update call picks the nearest spot, snapping camera and body there when the
 * spot changes and otherwise moving the camera to the body while easing its orientation toward the
 * actor. reset forces the next update to snap, and resume resyncs the body to the camera and
 * suppresses one snap.
 */
package lanriLia.common;

public class TCameramanFixed extends TCameraman implements ICameramanFixed, I3ImpactObject
{
	protected ICameramanFixedSpot[] cFixedCameramanSpot;
	protected int cOldLocationId;
	protected ICamera cCamera;
	protected IBody cCameramanBody;
	protected ISpring cCameramanSpring;
	protected IBodyBody[] cBodyBody;
	protected int cBodyBodyCount;
	protected boolean cResume;
	
	private IEngine engine;
	
	public TCameramanFixed()
	{
		this.engine = TEngine.getInstance();
		
		this.cCamera = null;
		this.cCameramanBody = null;
		this.cCameramanSpring = null;
		// No spot index can equal this value, so the first update after construction or reset
		// always sees a changed spot and snaps.
		this.cOldLocationId = Integer.MAX_VALUE;
		this.cFixedCameramanSpot = new ICameramanFixedSpot[0];
		this.cBodyBody = new IBodyBody[0];
	}
	
	/**
	 * Creates a cameraman following the given camera.
	 * The scenery body list ends at its first null entry.
	 */
	public TCameramanFixed(
		final ICamera aCamera, final float aRadius, final IBody[] aSceneryBody)
	{
		this();
		
		cCamera = aCamera;
		
		// Create cameraman body
		cCameramanBody = engine.createSphereBody(aRadius, 1.0f);
		
		cCameramanBody.setDamping(0.0f, 0.95f, 0.0f, 0.95f);
		// The body starts at the camera's location, and the spring is anchored at that same point,
		// so it begins at rest.
		IVector3 v = cCamera.getLocation();
		cCameramanBody.setLocation(v, true);
		
		// Create cameraman spring
		cCameramanSpring = engine.createSpring(
			cCameramanBody, engine.createVector3(0.0f, 0.0f, 0.0f), null, v);
		cCameramanSpring.setSpringFactor(10.0f);
		
		if ( aSceneryBody == null || aSceneryBody.length == 0 )
			cBodyBodyCount = 0;
		else
		{
			// Counts only the leading non-null entries: {a, b, null, c} gives 2, and c gets no
			// collision link.
			cBodyBodyCount = 0;
			while ( cBodyBodyCount < aSceneryBody.length && aSceneryBody[cBodyBodyCount] != null )
				cBodyBodyCount ++;
			cBodyBody = new IBodyBody[cBodyBodyCount];
			
			// Create collision body
			for ( int i = 0 ; i < cBodyBodyCount ; i ++ )
			{
				// Each link is created with zero restitution and zero friction, so the sphere
				// stops against scenery without bouncing and slides along it.
				cBodyBody[i] = engine.createBodyBody(cCameramanBody, aSceneryBody[i]);
				cBodyBody[i].setRestitution(0.0f);
				cBodyBody[i].setFriction(0.0f);
			}
		}
		cCameramanBody.setEnabled(true);
		cCameramanSpring.setEnabled(true);
		
		cResume = false;
	}
	
	/**
	 * Update camera position here
	 */
	public void update(final IVector3 aActorLocation)
	{
		// With no spots added, update leaves the camera untouched.
		if ( cFixedCameramanSpot.length == 0 )
			return;
		
		// Get closest location
		int i, locationid = 0;
		// Squared distances compare the same way as true distances; the strict < keeps the lower
		// index when two spots tie.
		float distance, mindistance = Float.MAX_VALUE;
		int count = cFixedCameramanSpot.length;
		for ( i = 0 ; i < count ; i ++ )
		{
			distance = cFixedCameramanSpot[i].getLocation().diff(aActorLocation).getLengthSquared();
			if ( distance < mindistance )
			{
				mindistance = distance;
				locationid = i;
			}
		}
		
		//Get attributes
		final IVector3 endlocation = cFixedCameramanSpot[locationid].getLocation();
		final IQuaternion cameraorientation = cCamera.getOrientation();
		final IVector3 cameramanlocation = cCameramanBody.getLocation();	
		
		// Set destination body
		cCameramanSpring.setTargetBody(null, endlocation);
		
		float orientationtime;
		// Snap branch: the spot changed and resume was not called since the last update.
		if ( locationid != cOldLocationId && !cResume )
		{
			// Set begin conditions
			cCameramanBody.setLocation(endlocation, true);
			cCamera.setLocation(endlocation);
			cCamera.lookAt(aActorLocation, 1.0f);
			// The spot's spring factor and damping are applied only when snapping to it, not on
			// later updates at the same spot.
			cCameramanSpring.setSpringFactor(cFixedCameramanSpot[locationid].getSpring());
			cCameramanBody.setDamping(
				0.0f, cFixedCameramanSpot[locationid].getDamping(), 0.0f, 0.95f);
		}
		else
		{
			// Set new orientation
			orientationtime = cFixedCameramanSpot[locationid].getOrientationTime();
			// Interpolation fraction: with a frequency of 60 and an orientation time of 120, the
			// fraction is 0.5 per update; any time up to 60 gives 1, a full jump to the target
			// orientation.
			if ( orientationtime > engine.getFrequency() )
				orientationtime = engine.getFrequency()/ orientationtime;
			else
				orientationtime = 1.0f;		
			IQuaternion endorientation = engine.createQuaternionLookingAt(
				aActorLocation.diff(cameramanlocation), null);
			endorientation = cameraorientation.interpolated(endorientation, orientationtime);
			cCamera.setOrientation(endorientation);
			
			// Set new location
			cCamera.setLocation(cameramanlocation);
		}
		// Clearing cResume here means resume affects only the single update that follows it.
		cOldLocationId = locationid;
		cResume = false;
	}
	
	/**
	 * Reset camera position here
	 */
	public void reset()
	{
		cOldLocationId = Integer.MAX_VALUE;
		cResume = false;
	}
	
	/**
	 * Resume the automatic camera position here
	 */
	public void resume()
	{
		// Moves the body to wherever the camera now is, so the spring pulls from there and the
		// next update keeps the current spot without snapping.
		cCameramanBody.setLocation(cCamera.getLocation(), true);
		cResume = true;
	}
	
	/**
	 * Adds a new camera location here
	 */
	public void locationAdd(
		final IVector3 aLocation, final float aSpring, final float aDamping, final float aOrientationTime)
	{
		// Grows the array by one on every call; spots keep their insertion order, and that order
		// gives the index update compares against cOldLocationId.
		int i = cFixedCameramanSpot.length;
		ICameramanFixedSpot[] newArray = new ICameramanFixedSpot[i + 1];
		System.arraycopy(cFixedCameramanSpot, 0, newArray, 0, i);
		cFixedCameramanSpot = newArray;		
		cFixedCameramanSpot[i] = new TCameramanFixedSpot(aLocation, aSpring, aDamping, aOrientationTime);
	}
	
	/**
	 * Only drops references; it calls no destroy on the body, spring or links, and super.finalize
	 * runs whether or not the object was disposed.
	 */
	protected void finalize() throws Throwable
	{
		// Release references
		if ( !disposed )
		{
			cCameramanSpring = null;
			// Release collision bodies
			if ( cBodyBody == null || cBodyBody.length == 0 )
			{
			}
			else
			{
				for ( int i = 0 ; i < cBodyBodyCount ; i ++ )
					cBodyBody[i] = null;
			}
			cBodyBody = null;
			cCameramanBody = null;
			cCamera = null;
			
			for ( int i = 0 ; i < cFixedCameramanSpot.length ; i ++ )
				cFixedCameramanSpot[i] = null;
			cFixedCameramanSpot = null;
		}
		super.finalize();
	}
}
