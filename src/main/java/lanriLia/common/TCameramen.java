/*
 * Provides one shared factory that builds each cameraman type by passing its arguments unchanged
 * to the matching constructor.
 */
package lanriLia.common;

public class TCameramen
extends T3ImpactObject
implements ICameramanFactory, I3ImpactObject {
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static TCameramen cameramen = null;

	public static ICameramanFactory getInstance() {
		if (cameramen == null) {
			cameramen = new TCameramen();
		}
		return cameramen;
	}

	public ICameramanFixed createCameramanFixed(ICamera camera, float radius, IBody sceneryBody[]) {
		return new TCameramanFixed(camera, radius, sceneryBody);
	}

	public ICameramanFixedSpot createCameramanFixedSpot(IVector3 location, float spring, float damping, float orientationTime) {
		return new TCameramanFixedSpot(location, spring, damping, orientationTime);
	}

	public ICameramanLookAtPointKeepDistance
	createCameramanLookAtPointKeepDistance(
	ICamera camera, float radius, float distance, float altitude,
	float spring, float damping, float orientationTime, IBody sceneryBody[]) {
		return new TCameramanLookAtPointKeepDistance(
				camera, radius, distance, altitude, spring, damping, orientationTime,
				sceneryBody);
	}

	/**
	 * Takes the same arguments as the non-fast variant; the returned object moves the camera only
	 * when update is called with the actor's location.
	 */
	public ICameramanLookAtPointKeepDistanceFast
	createCameramanLookAtPointKeepDistanceFast(
	ICamera camera, float radius, float distance, float altitude,
	float spring, float damping, float orientationTime, IBody sceneryBody[]) {
		return new TCameramanLookAtPointKeepDistanceFast(
				camera, radius, distance, altitude, spring, damping, orientationTime,
				sceneryBody);
	}

	/**
	 * offset is kept by reference and rotated by the actor's heading on each update, so it is
	 * expressed in the actor's level frame.
	 */
	public ICameramanLookAtPointKeepOffset createCameramanLookAtPointKeepOffset(
	ICamera camera, float radius, IVector3 offset,
	float spring, float damping, float orientationTime, IBody sceneryBody[]) {
		return new TCameramanLookAtPointKeepOffset(
				camera, radius, offset, spring, damping, orientationTime,
				sceneryBody);
	}

	/**
	 * location and lookat are in the body's frame; the two times become per-update blend factors
	 * measured against the engine frequency.
	 */
	public ICameramanOnBody createCameramanOnBody(
	ICamera camera, IBody body, IVector3 location, IVector3 lookat,
	float translationTime, float orientationTime) {
		return new TCameramanOnBody(camera, body, location, lookat,
				translationTime, orientationTime);
	}
}
