/*
 * Holds a camera at a point fixed in a body's frame, aimed at another body-frame point with the
 * body's up as the roll reference. The camera eases toward both on each update unless a reset
 * forces a snap. No physics is involved: location and orientation are blended directly from the
 * camera's current values.
 */
package lanriLia.common;

public class TCameramanOnBody
extends TCameraman
implements ICameramanOnBody, I3ImpactObject {
	protected ICamera cCamera;
	protected IBody cBody;
	protected boolean cReset;
	protected IVector3 cLocation;
	protected IVector3 cLookAt;
	protected float cTranslationTime;
	protected float cOrientationTime;

	private IEngine engine = TEngine.getInstance();

	public TCameramanOnBody() {
		cCamera = null;
		cBody = null;
	}

	public TCameramanOnBody(ICamera camera, IBody body,
							IVector3 location, IVector3 lookat,
							float translationTime, float orientationTime) {
		cCamera = camera;
		cReset = true;
		cBody = body;
		cLocation = location;
		cLookAt = lookat;
		cTranslationTime = translationTime;
		cOrientationTime = orientationTime;
	}

	public void update() {
		float translationTime, orientationTime;
		IQuaternion cameramanorientation, endorientation,
					cameraorientation = cCamera.getOrientation();
		IVector3 endlocation, lookat, tilt,
				 cameramanlocation,
				 cameralocation = cCamera.getLocation();
		endlocation = cLocation.bodyToWorldTransform(cBody, 0);

		lookat = cLookAt.bodyToWorldTransform(cBody, 0);
		// tilt is the body's local Y expressed in world coordinates and serves as the up hint, so
		// the camera rolls with the body.
		tilt = engine.createVector3(0.0f, 1.0f, 0.0f).bodyToWorldRotate(cBody, 0);

		translationTime = cTranslationTime;
		if (translationTime > engine.getFrequency()) {
			translationTime = engine.getFrequency() / translationTime;
		} else {
			translationTime = 1.0f;
		}
		// The camera moves by a fraction of the gap: camera at (0,0,0), goal (10,0,0) and factor
		// 0.5 give (5,0,0); a factor of 1 lands on the goal.
		cameramanlocation = cameralocation.sum(endlocation.diff(cameralocation).scaled(translationTime));

		orientationTime = cOrientationTime;
		if (orientationTime > engine.getFrequency()) {
			orientationTime = engine.getFrequency() / orientationTime;
		} else {
			orientationTime = 1.0f;
		}

		// The aim is computed from the goal location, not from the blended location.
		endorientation = engine.createQuaternionLookingAt(lookat.diff(endlocation), tilt);
		cameramanorientation = cameraorientation.interpolated(endorientation, orientationTime);
		if (cReset) {
			cReset = false;
			cCamera.setOrientation(endorientation);
			cCamera.setLocation(endlocation);
		} else {
			cCamera.setOrientation(cameramanorientation);
			cCamera.setLocation(cameramanlocation);
		}
	}

	public void reset() {
		cReset = true;
	}

	public void resume() {
		cReset = false;
	}

	protected void finalize() throws Throwable {
		if (!disposed) {
			cCamera = null;
			cBody = null;
			cLocation = null;
			cLookAt = null;
			super.finalize();
		}
	}
}
