/*
 * Moves a camera on a physics sphere that is pulled toward a point a set distance from an actor
 * and a set height above it, while the camera turns to face the actor. The constructor places the
 * sphere at the camera and adds contacts with the scenery. Each update accelerates the sphere,
 * copies its location to the camera and blends the camera's orientation. The cReset flag picks a
 * hard snap instead of smoothed following for the next update.
 */
package lanriLia.common;

import lanriLia.base.TI;

public class TCameramanLookAtPointKeepDistanceFast
extends TCameraman
implements ICameramanLookAtPointKeepDistanceFast, I3ImpactObject {
	protected ICamera cCamera;
	protected boolean cReset;
	protected IBody cCameramanBody;
	protected float cDistance;
	protected float cAltitude;
	protected float cSpring;
	protected float cDamping;
	protected float cOrientationTime;
	protected IBodyBody cBodyBody[];
	protected int cBodyBodyCount;

	private IEngine engine = TEngine.getInstance();

	public TCameramanLookAtPointKeepDistanceFast() {
		cCamera = null;
		cReset = true;
		cCameramanBody = null;
		cBodyBody = null;
	}

	public TCameramanLookAtPointKeepDistanceFast(
		ICamera camera, float radius, float distance, float altitude,
		float spring, float damping, float orientationTime, IBody sceneryBody[]) {
		cCamera = camera;
		cDistance = distance;
		cAltitude = altitude;
		cSpring = spring;
		cDamping = damping;
		cOrientationTime = orientationTime;
		cCameramanBody = engine.createSphereBody(radius, 1.0f);
		cCameramanBody.setDamping(0.0f, cDamping, 0.0f, 0.95f);
		cCameramanBody.setLocation(cCamera.getLocation(), true);
		// Only the leading non-null scenery entries are used: counting stops at the first null, so
		// {a, null, b} yields a single contact with a.
		if (sceneryBody != null && sceneryBody.length != 0) {
			cBodyBodyCount = 0;
			while (cBodyBodyCount < sceneryBody.length && sceneryBody[cBodyBodyCount] != null) {
				cBodyBodyCount++;
			}
			cBodyBody = new IBodyBody[cBodyBodyCount];
			for (int i = 0; i < cBodyBodyCount; i++) {
				cBodyBody[i] = engine.createBodyBody(cCameramanBody, sceneryBody[i]);
				cBodyBody[i].setRestitution(0.0f);
				cBodyBody[i].setFriction(0.0f);
			}
		}
		cCameramanBody.setEnabled(true);
	}

	public void update(IVector3 actorLocation) {
		float l, d, orientationTime;
		IQuaternion cameramanorientation, endorientation,
					cameraorientation = cCamera.getOrientation();
		IVector3 endlocation, tmp, v,
				 cameramanlocation = cCameramanBody.getLocation();

		// Goal point: the direction from actor to sphere is rescaled to cDistance, then Y is
		// replaced by the actor's height plus cAltitude. For example, actor at the origin, sphere
		// at (6,0,8), distance 5 and altitude 2 give (3,2,4).
		v = cameramanlocation.diff(actorLocation);
		v.setLength(cDistance);
		endlocation = actorLocation.sum(v);
		endlocation.setY(actorLocation.getY() + cAltitude);

		tmp = endlocation.diff(cameramanlocation);
		l = tmp.getLength();
		// v is the same object as tmp, so l has to be read before the rescale; the pull grows
		// linearly with the gap.
		v = tmp;
		v.setLength(cSpring * l);
		d = TI.iFloatInterpolate(l, 1.0f, 1000.0f,
				cDamping, 1.0f, true);
		cCameramanBody.setDamping(0.0f, d, 0.0f, 0.95f);
		cCameramanBody.applyAcceleration(v);

		orientationTime = cOrientationTime;
		// The turn blend factor is frequency divided by orientationTime when orientationTime is
		// larger, e.g. 60 and 120 give 0.5; otherwise the camera turns fully in one update.
		if (orientationTime > engine.getFrequency()) {
			orientationTime = engine.getFrequency() / orientationTime;
		} else {
			orientationTime = 1.0f;
		}

		if (cReset) {
			cReset = false;
			endorientation = engine.createQuaternionLookingAt(actorLocation.diff(endlocation), null);
			cCameramanBody.setOrientation(endorientation, true);
			cCameramanBody.setLocation(endlocation, true);
			cCamera.setOrientation(endorientation);
			cCamera.setLocation(endlocation);
		} else {
			// The camera takes the sphere location read at the start of this call, before this
			// update's acceleration has moved the sphere.
			endorientation = engine.createQuaternionLookingAt(actorLocation.diff(cameramanlocation), null);
			cameramanorientation = cameraorientation.interpolated(endorientation, orientationTime);
			cCamera.setOrientation(cameramanorientation);
			cCamera.setLocation(cameramanlocation);
		}
	}

	public void reset() {
		cReset = true;
	}

	/**
	 * Moves the sphere to wherever the camera is now and cancels a pending snap, so following
	 * continues from the current view.
	 */
	public void resume() {
		cCameramanBody.setLocation(cCamera.getLocation(), true);
		cReset = false;
	}

	protected void finalize() throws Throwable {
		if (!disposed) {
			if (cBodyBody != null && cBodyBody.length != 0) {
				for (int i = 0; i < cBodyBodyCount; i++) {
					cBodyBody[i] = null;
				}
			}
			cBodyBody = null;
			cCameramanBody = null;
			cCamera = null;
			super.finalize();
		}
	}
}
