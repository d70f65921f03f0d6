/*
 * Keeps a camera at a set distance and height from the actor by way of a sphere body that a spring
 * pulls toward a target point. Each update puts that target cDistance along the line from the
 * actor toward the body, replaces its height with actor height plus cAltitude, and then either
 * snaps camera and body there (pending reset) or moves the camera to the body and eases its
 * orientation toward the actor. resume resyncs the body to the camera and cancels a pending snap.
 */
package lanriLia.common;

public class TCameramanLookAtPointKeepDistance extends TCameraman implements ICameramanLookAtPointKeepDistance, I3ImpactObject
{
	protected ICamera cCamera;
	protected boolean cReset;
	protected IBody cCameramanBody;
	protected ISpring cCameramanSpring;
	protected float cDistance;
	protected float cAltitude;
	protected float cSpring;
	protected float cDamping;
	protected float cOrientationTime;
	protected IBodyBody[] cBodyBody;
	protected int cBodyBodyCount;
	
	/**
	 * Field initializers run before either constructor body, so the engine is ready when the full
	 * constructor creates the body and spring.
	 */
	private IEngine engine = TEngine.getInstance();
	
	public TCameramanLookAtPointKeepDistance()
	{
		this.cCamera = null;
		this.cReset = true;
		this.cCameramanBody = null;
		this.cCameramanSpring = null;
		this.cBodyBody = null;
	}
	
	/**
	 * Creates a cameraman keeping a distance from the followed point.
	 * The scenery body list ends at its first null entry.
	 */
	public TCameramanLookAtPointKeepDistance(
		final ICamera aCamera, final float aRadius, final float aDistance,
		final float aAltitude, final float aSpring, final float aDamping, final float aOrientationTime,
		final IBody[] aSceneryBody)
	{
		// This constructor does not call this(), so cReset keeps its default false and the first
		// update eases rather than snaps; call reset() first to snap.
		cCamera = aCamera;
		cDistance = aDistance;
		cAltitude = aAltitude;
		cSpring = aSpring;
		cDamping = aDamping;
		cOrientationTime = aOrientationTime;
		
		// Create cameraman body
		cCameramanBody = engine.createSphereBody(aRadius, 1.0f);
		cCameramanBody.setDamping(0.0f, cDamping, 0.0f, 0.95f);
		IVector3 v = cCamera.getLocation();
		cCameramanBody.setLocation(v, true);
		
		// Create cameraman spring
		cCameramanSpring = engine.createSpring(
			cCameramanBody, engine.createVector3(0.0f, 0.0f, 0.0f), null, v);
		cCameramanSpring.setSpringFactor(cSpring);
		
		// With no scenery, cBodyBody stays null rather than an empty array.
		if ( aSceneryBody == null || aSceneryBody.length == 0 )
			cBodyBodyCount = 0;
		else
		{
			cBodyBodyCount = 0;
			// Counts only the leading non-null entries, as in TCameramanFixed.
			while ( cBodyBodyCount < aSceneryBody.length && aSceneryBody[cBodyBodyCount] != null )
				cBodyBodyCount ++;
			cBodyBody = new IBodyBody[cBodyBodyCount];
			
			// Create collision body
			for ( int i = 0 ; i < cBodyBodyCount ; i ++ )
			{
				cBodyBody[i] = engine.createBodyBody(cCameramanBody, aSceneryBody[i]);
				cBodyBody[i].setRestitution(0.0f);
				cBodyBody[i].setFriction(0.0f);
			}
		}		
		cCameramanBody.setEnabled(true);	
		cCameramanSpring.setEnabled(true);
	}
	
	/**
	 * Update camera position here
	 */
	public void update(final IVector3 aActorLocation)
	{
		//Get attributes
		final IQuaternion cameraorientation = cCamera.getOrientation();
		final IVector3 cameramanlocation = cCameramanBody.getLocation();
		
		// Keep distance
		IVector3 v = cameramanlocation.diff(aActorLocation);
		v.setLength(cDistance);
		final IVector3 endlocation = aActorLocation.sum(v);
		endlocation.setY(aActorLocation.getY() + cAltitude);
		cCameramanSpring.setTargetBody(null, endlocation);
		
		// Set new orientation
		float orientationtime = cOrientationTime;
		// Same fraction as TCameramanFixed: a time of 120 at frequency 60 gives 0.5, and any time
		// up to the frequency gives 1.
		if ( orientationtime > engine.getFrequency() )
			orientationtime = engine.getFrequency() / orientationtime;
		else
			orientationtime = 1.0f;
		
		if ( cReset )
		{
			cReset = false;
			
			// Set begin conditions
			final IQuaternion endorientation = engine.createQuaternionLookingAt(
				aActorLocation.diff(endlocation), null);
			// Snap branch also orients the body, and it aims from the new target point rather than
			// from the body's old location.
			cCameramanBody.setOrientation(endorientation, true);
			cCameramanBody.setLocation(endlocation, true);
			cCamera.setOrientation(endorientation);
			cCamera.setLocation(endlocation);
		}
		else
		{
			// Interpolate orientation
			IQuaternion endorientation = engine.createQuaternionLookingAt(
				aActorLocation.diff(cameramanlocation), null);
			final IQuaternion cameramanorientation =
				cameraorientation.interpolated(endorientation, orientationtime);
			cCamera.setOrientation(cameramanorientation);
			
			// Follow the cameraman body
			cCamera.setLocation(cameramanlocation);
		}
	}
	
	/**
	 * Reset camera position here
	 */
	public void reset()
	{
		cReset = true;
	}
	
	/**
	 * Resume cameraman function here
	 */
	public void resume()
	{
		// Moves the body to the camera's current location so the spring pulls from there, and
		// clears a pending reset so the next update does not snap.
		cCameramanBody.setLocation(cCamera.getLocation(), true);
		cReset = false;
	}
	
	/**
	 * Only drops references; nothing is destroyed, and super.finalize runs even when the object
	 * was disposed.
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
		}
		super.finalize();
	}
}
