/*
 * Runs bodies, springs, contacts and joints in a live GameWindow. The simulation frequency is set
 * to 60 steps a second before the window opens, and the window is closed after each test. Body
 * state is mostly read or changed through GameWindow.call, so it happens on the loop thread
 * between steps. xAt pairs a location with the frame count from the same call, so expected
 * movement can be worked out from the frames that actually ran.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import lanriLia.base.D3DXVector3;
import lanriLia.base.Joint;
import lanriLia.base.TI;
import lanriLia.common.IBody;
import lanriLia.common.IBodyBody;
import lanriLia.common.IVector3;
import lanriLia.common.TBallJoint;
import lanriLia.common.TEngine;
import lanriLia.common.TQuaternion;
import lanriLia.common.TSpring;
import lanriLia.common.TVector3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 14 and 15: bodies moved by the simulation step of the app loop; contacts, joints, springs. */
class PhysicsTest {
	static final float FRQ = 60;
	final TEngine engine = TEngine.getInstance();
	GameWindow w;

	@BeforeEach
	void open() throws Exception {
		engine.setSimulationFrequency(FRQ);
		w = new GameWindow(null);
	}

	@AfterEach
	void close() throws Exception {
		w.close();
	}

	/** The body's x and the frame count, read between frames. */
	float[] xAt(IBody body) throws Exception {
		return w.call(() -> new float[] { body.getLocation().getX(), w.runs.get() });
	}

	@Test
	void bodiesMoveByTheirVelocityAndForces() throws Exception {
		IBody body = engine.createSphereBody(0.5f, 1);
		w.call(() -> {
			body.setLocation(new TVector3(1, 0, 0), true);
			body.setVelocity(new TVector3(3, 0, 0));
			return null;
		});
		float[] a = xAt(body);
		w.frames(20);
		float[] b = xAt(body);
		// Each frame moves the body by velocity/FRQ. For example, 20 frames at 3 units a second
		// move it 3·20/60 = 1. The test uses the measured frame difference, since more frames than
		// 20 may pass.
		assertEquals(3 * (b[1] - a[1]) / FRQ, b[0] - a[0], 1e-3, "velocity x time");
		float[] previous = w.call(() -> new float[] { body.getLocation().getX(), body.getPreviousLocation().getX() });
		// The previous location trails the current one by a single step: 3/60 = 0.05.
		assertEquals(previous[0] - 3 / FRQ, previous[1], 1e-4, "the location before the last step");
		// 3 units a second times 3.6 gives 10.8.
		assertEquals(3 * 3.6f, body.getKmh(), 1e-3);

		IBody light = engine.createSphereBody(0.5f, 1), heavy = engine.createSphereBody(0.5f, 2);
		// The same force is applied each frame to masses 1 and 2. Raw x values are compared, so
		// both bodies are taken to start at x = 0. Under a = F/m the heavier body covers half the
		// distance.
		w.eachFrame = () -> {
			light.applyForce(new TVector3(1, 0, 0), null);
			heavy.applyForce(new TVector3(1, 0, 0), null);
		};
		w.frames(30);
		w.eachFrame = null;
		float[] x = w.call(() -> new float[] { light.getLocation().getX(), heavy.getLocation().getX() });
		assertTrue(x[0] > 0);
		assertEquals(x[0] / 2, x[1], 1e-4, "twice the mass moves half as far");

		// Disabled on the loop thread; five frames later its x must be exactly unchanged.
		w.call(() -> { body.setEnabled(false); return null; });
		assertFalse(body.isEnabled());
		float[] c = xAt(body);
		w.frames(5);
		assertEquals(c[0], xAt(body)[0], "a disabled body stays put");

		w.call(() -> {
			body.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 90), true);
			return null;
		});
		// A 90° turn about y must read back as a yaw of 90.
		assertEquals(90, body.getYaw(), 1e-3);
		assertEquals(1, body.getSphereCount());
		assertEquals(0.5f, body.getSphere(0).getSphereRadius(), 1e-6);
	}

	@Test
	void springsContactsAndJoints() throws Throwable {
		IBody body = engine.createSphereBody(0.5f, 1);
		// The spring pulls the body's origin toward the fixed point (10,0,0), with no second body,
		// and starts with a factor of 0.75.
		TSpring spring = new TSpring(body, new TVector3(0, 0, 0), null, new TVector3(10, 0, 0));
		assertEquals(0.75f, spring.getSpringFactor());
		w.frames(30);
		float x = xAt(body)[0];
		assertTrue(x > 0 && x < 10, "pulled towards the target: " + x);
		spring.setEnabled(false);
		// The velocity is zeroed as well, so once the spring is off nothing should move the body.
		body.setVelocity(new TVector3(0, 0, 0));
		float[] stopped = xAt(body);
		w.frames(5);
		assertEquals(stopped[0], xAt(body)[0], 1e-6, "a disabled spring pulls no more");

		IBody a = engine.createSphereBody(1, 1), b = engine.createSphereBody(1, 1);
		// Spheres of radius 1 with centres 1.5 apart overlap. The contact point lies halfway, at x
		// = 0.75, and the normal points from b to a, along -x. At 3 apart the spheres no longer
		// touch.
		a.setLocation(new TVector3(0, 20, 0), true);
		b.setLocation(new TVector3(1.5f, 20, 0), true);
		IBodyBody contact = engine.createBodyBody(a, b);
		IVector3 at = new TVector3(), normal = new TVector3();
		assertFalse(contact.feedback(0, 0, at, normal, null, null, null, null), "feedback is off until enabled");
		contact.setFeedbackEnabled(0, 0, true);
		assertTrue(contact.feedback(0, 0, at, normal, null, null, null, null));
		assertEquals(-1, normal.getX(), 1e-6, "from the second body to the first");
		assertEquals(0.75f, at.getX(), 1e-6);
		b.setLocation(new TVector3(3, 20, 0), true);
		assertFalse(contact.feedback(0, 0, at, normal, null, null, null, null), "apart, no contact");

		// The anchor given at creation must read back through the native joint handle. After
		// dispose, the same handle must yield the zero vector.
		TBallJoint joint = (TBallJoint) engine.createBallJoint(a, b, new TVector3(1, 2, 3));
		Joint handle = (Joint) joint.getData();
		D3DXVector3 anchor = new D3DXVector3();
		TI.iJointBallLocation(handle, anchor);
		assertEquals(new D3DXVector3(1, 2, 3), anchor);
		joint.dispose();
		D3DXVector3 gone = new D3DXVector3();
		TI.iJointBallLocation(handle, gone);
		assertEquals(new D3DXVector3(), gone, "the disposed joint is destroyed");
	}
}
