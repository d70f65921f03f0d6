/*
 * Checks that each kind of cameraman, given the moving actor every frame, leaves the camera at the
 * expected offset from the actor and, where asked, facing it. A GameWindow is opened before each
 * test with a camera 20 units back along z and a sphere body as the actor, and follow runs the
 * shared move-then-settle scenario and returns the camera's offset from the actor.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import lanriLia.common.IBody;
import lanriLia.common.ICamera;
import lanriLia.common.ICameramanFactory;
import lanriLia.common.ICameramanFixed;
import lanriLia.common.ICameramanLookAtPointKeepDistance;
import lanriLia.common.ICameramanLookAtPointKeepDistanceFast;
import lanriLia.common.ICameramanLookAtPointKeepOffset;
import lanriLia.common.ICameramanOnBody;
import lanriLia.common.IVector3;
import lanriLia.common.TCameramen;
import lanriLia.common.TEngine;
import lanriLia.common.TQuaternion;
import lanriLia.common.TVector3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 9: each cameraman, updated every frame with an actor that moves, brings its camera where it should be. */
class CameramenTest {
	final TEngine engine = TEngine.getInstance();
	final ICameramanFactory cameramen = TCameramen.getInstance();
	GameWindow w;
	ICamera camera;
	IBody actor;

	@BeforeEach
	void open() throws Exception {
		// Fixing the frequency at 60 ties the frame counts below to time: 30 frames are half a
		// second, 120 are two seconds.
		engine.setSimulationFrequency(60);
		w = new GameWindow(null);
		camera = engine.createCamera(0, 0, 1, 1);
		camera.setLocation(new TVector3(0, 0, -20));
		actor = engine.createSphereBody(0.5f, 1);
	}

	@AfterEach
	void close() throws Exception {
		// The per-frame update is cleared before closing so the cameraman is not driven while the
		// window shuts down.
		w.eachFrame = null;
		w.close();
	}

	/** The actor runs along +x for half a second, stops, and the cameraman has two seconds to settle. */
	IVector3 follow(Runnable update) throws Exception {
		// At 4 units per second for 30 frames the actor travels 2 units along x before stopping.
		w.call(() -> { actor.setVelocity(new TVector3(4, 0, 0)); return null; });
		w.eachFrame = update;
		w.frames(30);
		w.call(() -> { actor.setVelocity(new TVector3(0, 0, 0)); return null; });
		w.frames(120);
		return w.call(() -> camera.getLocation().diff(actor.getLocation()));
	}

	void assertLooksAtActor() throws Exception {
		// Turns the forward axis (0, 0, 1) by the camera's orientation and dots it with the unit
		// vector from camera to actor; the result is the cosine of the angle between them, so 1
		// within 0.01 means the camera points at the actor.
		float facing = w.call(() -> new TVector3(0, 0, 1).rotate(camera.getOrientation())
				.dot(actor.getLocation().diff(camera.getLocation()).scaled(1 / actor.getLocation().diff(camera.getLocation()).getLength())));
		assertEquals(1, facing, 0.01, "the camera looks at the actor");
	}

	@Test
	void keepDistance() throws Exception {
		// The test reads 10 as the distance and 3 as the altitude the cameraman keeps; the other
		// arguments are not checked here.
		ICameramanLookAtPointKeepDistance man = cameramen.createCameramanLookAtPointKeepDistance(camera, 0.5f, 10, 3, 30, 8, 0, null);
		IVector3 offset = follow(() -> man.update(actor.getLocation()));
		assertEquals(3, offset.getY(), 0.2, "at the altitude");
		assertEquals(10, offset.getLength(), 0.2, "at the distance");
		assertLooksAtActor();
	}

	@Test
	void keepDistanceFast() throws Exception {
		ICameramanLookAtPointKeepDistanceFast man = cameramen.createCameramanLookAtPointKeepDistanceFast(camera, 0.5f, 10, 3, 20, 8, 0, null);
		IVector3 offset = follow(() -> man.update(actor.getLocation()));
		assertEquals(3, offset.getY(), 0.2);
		assertEquals(10, offset.getLength(), 0.2);
	}

	@Test
	void keepOffsetBehindTheActor() throws Exception {
		w.call(() -> { actor.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 90), true); return null; });
		ICameramanLookAtPointKeepOffset man = cameramen.createCameramanLookAtPointKeepOffset(camera, 0.5f, new TVector3(0, 2, -6), 30, 8, 0, null);
		IVector3 offset = follow(() -> man.update(actor.getLocation(), actor.getOrientation()));
		// The actor faces +x, so six metres behind it is -x.
		assertArrayEquals(new float[] { -6, 2, 0 }, new float[] { offset.getX(), offset.getY(), offset.getZ() }, 0.3f);
	}

	@Test
	void fixedSpots() throws Exception {
		ICameramanFixed man = cameramen.createCameramanFixed(camera, 0.5f, null);
		man.locationAdd(new TVector3(0, 5, -10), 30, 8, 0);
		man.locationAdd(new TVector3(40, 5, -10), 30, 8, 0);
		w.eachFrame = () -> man.update(actor.getLocation());
		w.frames(2);
		// With the actor at the origin, the spot at x = 0 is nearer than the one at x = 40.
		assertEquals(0, w.call(() -> camera.getLocation().getX()), 0.01, "at the spot nearest the actor");
		// Moving the actor to x = 30 puts it 10 from the second spot and 30 from the first, so the
		// camera should move to (40, 5, -10).
		w.call(() -> { actor.setLocation(new TVector3(30, 0, 0), true); return null; });
		w.frames(30);
		IVector3 at = w.call(() -> camera.getLocation());
		assertArrayEquals(new float[] { 40, 5, -10 }, new float[] { at.getX(), at.getY(), at.getZ() }, 0.1f);
		assertLooksAtActor();
	}

	@Test
	void onBody() throws Exception {
		w.call(() -> { actor.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 90), true); return null; });
		ICameramanOnBody man = cameramen.createCameramanOnBody(camera, actor, new TVector3(0, 1, -4), new TVector3(0, 0, 5), 0, 0);
		IVector3 offset = follow(() -> man.update());
		// The tolerance is 0.01, far tighter than for the other cameramen, since the test expects
		// a camera mounted on the body to follow it without lag.
		assertArrayEquals(new float[] { -4, 1, 0 }, new float[] { offset.getX(), offset.getY(), offset.getZ() }, 0.01f);
	}
}
