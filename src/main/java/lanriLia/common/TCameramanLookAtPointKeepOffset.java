/*
 * Moves a camera on a physics sphere tied by an engine spring to a target point, the actor's
 * location plus a fixed offset turned with the actor's heading, and keeps the camera facing the
 * actor. The constructor creates the sphere and the spring at the camera's location and adds
 * zero-restitution, zero-friction contacts with the leading non-null scenery bodies. Each update
 * retargets the spring. It then either snaps camera and sphere to the target when cReset is set,
 * or copies the sphere's location to the camera and blends its orientation.
 */
package lanriLia.common;

public class TCameramanLookAtPointKeepOffset
extends TCameraman
implements ICameramanLookAtPointKeepOffset, I3ImpactObject {
	protected boolean cReset;
	protected ICamera cCamera;
	protected IBody cCameramanBody;
	protected ISpring cCameramanSpring;
	protected IVector3 cOffset;
	protected float cSpring;
	protected float cDamping;
	protected float cOrientationTime;
	protected IBodyBody cBodyBody[];
	protected int cBodyBodyCount;

	private IEngine engine = TEngine.getInstance();

	public TCameramanLookAtPointKeepOffset() {
		cReset = true;
		cCamera = null;
		cCameramanBody = null;
		cCameramanSpring = null;
		cBodyBody = null;
	}

	public TCameramanLookAtPointKeepOffset(
		ICamera camera, float radius, IVector3 offset, float spring, float damping,
		float orientationTime, IBody sceneryBody[]) {
		cCamera = camera;
		cOffset = offset;
		cSpring = spring;
		cDamping = damping;
		cOrientationTime = orientationTime;
		cCameramanBody = engine.createSphereBody(radius, 1.0f);
		cCameramanBody.setDamping(0.0f, cDamping, 0.0f, 0.95f);
		IVector3 v = cCamera.getLocation();
		cCameramanBody.setLocation(v, true);
		// The spring hooks the sphere at its local origin and initially targets the camera's own
		// location.
		cCameramanSpring = engine.createSpring(cCameramanBody,
				engine.createVector3(0.0f, 0.0f, 0.0f), null, v);
		cCameramanSpring.setSpringFactor(cSpring);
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
		cCameramanSpring.setEnabled(true);
	}

	public void update(IVector3 actorLocation, IQuaternion actorOrientation) {
		float orientationTime, angle;
		IQuaternion cameramanorientation, endorientation,
					cameraorientation = cCamera.getOrientation();
		IVector3 cameramanlocation = cCameramanBody.getLocation(),
				 localZ = engine.createVector3(0.0f, 0.0f, 1.0f),
				 v, endlocation;

		// Heading: the actor's forward (local Z) is flattened onto the XZ plane and measured
		// against world Z, with the sign taken from X. An actor facing +X gives +pi/2, and one
		// facing -X gives -pi/2.
		v = localZ.rotate(actorOrientation);
		v.setY(0.0f);
		angle = v.getAngle(localZ);
		if (v.getX() < 0.0f) {
			angle = -angle;
		}

		// Rotating only about Y ignores the actor's pitch and roll, so the offset stays level. The
		// heading is in radians and rotateEuler takes degrees.
		v = cOffset.rotateEuler(0.0f,(float) Math.toDegrees(angle),0.0f,"xyz");
		endlocation = v.sum(actorLocation);
		// The target is a world point with no body, recomputed on every update so the spring
		// chases a moving actor.
		cCameramanSpring.setTargetBody(null, endlocation);

		// The turn blend factor is frequency divided by orientationTime when orientationTime is
		// larger, e.g. 60 and 240 give 0.25; otherwise it is 1.
		orientationTime = cOrientationTime;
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
			endorientation = engine.createQuaternionLookingAt(actorLocation.diff(cameramanlocation), null);
			cameramanorientation = cameraorientation.interpolated(endorientation, orientationTime);
			cCamera.setOrientation(cameramanorientation);
			cCamera.setLocation(cameramanlocation);
		}
	}

	public void reset() {
		cReset = true;
	}

	public void resume() {
		cCameramanBody.setLocation(cCamera.getLocation(), true);
		cReset = false;
	}

	protected void finalize() throws Throwable {
		if (!disposed) {
			cCameramanSpring = null;
			if (cBodyBody != null && cBodyBody.length != 0) {
				for (int i = 0; i < cBodyBodyCount; i++) {
					cBodyBody[i] = null;
				}
			}
			cBodyBody = null;
			cCameramanBody = null;
			cCamera = null;
			cOffset = null;
		}
		super.finalize();
	}
}
