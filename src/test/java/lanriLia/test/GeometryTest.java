/*
 * Checks the engine's vector, quaternion, plane and camera math against values worked out by hand,
 * and sets the lights without reading anything back. The two assert helpers compare within EPS.
 * assertRotation counts q and -q as equal, since both stand for one rotation. No test opens a game
 * window: each works on the instance that TEngine.getInstance() returns.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import lanriLia.common.IBody;
import lanriLia.common.ICamera;
import lanriLia.common.IPlane;
import lanriLia.common.IQuaternion;
import lanriLia.common.IVector2;
import lanriLia.common.IVector3;
import lanriLia.common.TCamera;
import lanriLia.common.TEngine;
import lanriLia.common.TQuaternion;
import lanriLia.common.TVector3;
import lanriLia.common.TVector4;

import org.junit.jupiter.api.Test;

/** Jobs 7, 8 and 10: 3D math through the engine, cameras and lights. */
class GeometryTest {
	/**
	 * Tolerance for every float comparison here; it absorbs rounding in trig-based rotations,
	 * where for example cos 90° is not exactly zero in float.
	 */
	static final float EPS = 1e-4f;
	final TEngine engine = TEngine.getInstance();

	/**
	 * Compares all three components in one assertion, so a failure shows the whole vector, with
	 * the vector's own toString as the message.
	 */
	static void assertVector(float x, float y, float z, IVector3 v) {
		assertArrayEquals(new float[] { x, y, z }, new float[] { v.getX(), v.getY(), v.getZ() }, EPS, v.toString());
	}

	/** The same rotation: q or -q. */
	static void assertRotation(IQuaternion expected, IQuaternion q) {
		// For unit quaternions this 4D dot product is the cosine of half the angle between the two
		// rotations. Its absolute value is 1 exactly when they match, whichever sign each has.
		// Both inputs are taken to be unit length.
		float dot = expected.getX() * q.getX() + expected.getY() * q.getY() + expected.getZ() * q.getZ() + expected.getW() * q.getW();
		assertEquals(1, Math.abs(dot), EPS);
	}

	@Test
	void vectorMath() {
		// A 3-4-5 vector: length 5, squared 25, and its dot with (1,2,2) is 3·1 + 0·2 + 4·2 = 11.
		TVector3 v = new TVector3(3, 0, 4);
		assertEquals(5, v.getLength(), EPS);
		assertEquals(25, v.getLengthSquared(), EPS);
		assertEquals(11, v.dot(new TVector3(1, 2, 2)), EPS);
		// x cross y gives +z, as in a right-handed cross product.
		assertVector(0, 0, 1, new TVector3(1, 0, 0).cross(new TVector3(0, 1, 0)));
		// getAngle returns radians and ignores length, so (0,0,2) is still perpendicular to +x and
		// the result is π/2.
		assertEquals(Math.PI / 2, new TVector3(1, 0, 0).getAngle(new TVector3(0, 0, 2)), EPS);
		// +90 degrees about y turns +z to +x.
		assertVector(1, 0, 0, new TVector3(0, 0, 1).rotate(new TQuaternion(new TVector3(0, 1, 0), 90)));
		// The Euler form with only a 90° turn about y must match the axis-angle rotation on the
		// line above.
		assertVector(1, 0, 0, new TVector3(0, 0, 1).rotateEuler(0, 90, 0, "xyz"));
		// setLength keeps the direction: (3,0,4) is scaled by 10/5 to (6,0,8).
		v.setLength(10);
		assertVector(6, 0, 8, v);
		// From +z to +z the resulting quaternion leaves +z unchanged. From +z to +x, with the same
		// final argument 1, it carries +z onto +x.
		assertVector(0, 0, 1, new TVector3(0, 0, 1).rotate(new TVector3(0, 0, 1).getAngleQuaternion(new TVector3(0, 0, 1), 1)));
		assertVector(1, 0, 0, new TVector3(0, 0, 1).rotate(new TVector3(0, 0, 1).getAngleQuaternion(new TVector3(1, 0, 0), 1)));
	}

	@Test
	void framesOfBodiesAndMeshes() {
		// The body sits at (10,0,0), turned 90° about y, so body-local +z maps to world +x.
		// (0,0,2) becomes (2,0,0) by rotation alone and (12,0,0) once the location is added. The
		// world-to-body calls undo this back to (0,0,2).
		IBody body = engine.createSphereBody(1, 1);
		body.setLocation(new TVector3(10, 0, 0), true);
		body.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 90), true);
		IVector3 world = new TVector3(0, 0, 2).bodyToWorldTransform(body, 0);
		assertVector(12, 0, 0, world);
		assertVector(2, 0, 0, new TVector3(0, 0, 2).bodyToWorldRotate(body, 0));
		assertVector(0, 0, 2, world.worldToBodyTransform(body));
		assertVector(0, 0, 2, new TVector3(2, 0, 0).worldToBodyRotate(body));
	}

	@Test
	void quaternionMath() {
		// The axis need not be unit length: (0,0,2) comes back as (0,0,1), and the angle comes
		// back in degrees.
		IQuaternion q = new TQuaternion(new TVector3(0, 0, 2), 60);
		assertVector(0, 0, 1, q.getAxis());
		assertEquals(60, q.getAngle(), EPS);

		// Building from Euler angles and reading them back round-trips (10,20,30) in xyz order.
		IQuaternion e = new TQuaternion(10, 20, 30, "xyz");
		assertVector(10, 20, 30, e.getEulerAnglesXYZ());
		// setEulerAngles with the order written "XYZ" must give the same rotation as the "xyz"
		// constructor, up to sign.
		assertRotation(e, new TQuaternion(0, 0, 0, "xyz").setEulerAngles(10, 20, 30, "XYZ"));
		// "zyx" turns about z first, so +z stays where the y turn then sends it.
		assertVector(1, 0, 0, new TVector3(0, 0, 1).rotate(new TQuaternion(0, 90, 90, "zyx")));

		// Interpolation between 0° and 90° about y: the halfway point is 45°, and the ends 0 and 1
		// give back the two inputs.
		IQuaternion none = new TQuaternion(new TVector3(0, 1, 0), 0), quarter = new TQuaternion(new TVector3(0, 1, 0), 90);
		assertRotation(new TQuaternion(new TVector3(0, 1, 0), 45), none.interpolated(quarter, 0.5f));
		assertRotation(none, none.interpolated(quarter, 0));
		assertRotation(quarter, none.interpolated(quarter, 1));

		// The product turns by this quaternion, then by the multiplier: 90 about x sends +y to +z,
		// then 90 about y sends it on to +x; the other way round +y goes to +z.
		IQuaternion xQuarter = new TQuaternion(new TVector3(1, 0, 0), 90);
		// Swapping the operands changes the result, so the product is order-sensitive.
		assertVector(1, 0, 0, new TVector3(0, 1, 0).rotate(xQuarter.product(quarter)));
		assertVector(0, 0, 1, new TVector3(0, 1, 0).rotate(quarter.product(xQuarter)));

		// With a null second vector, the direction (0,5,0) still turns +z onto +y, so the
		// direction's length has no effect.
		assertVector(0, 1, 0, new TVector3(0, 0, 1).rotate(new TQuaternion(new TVector3(0, 5, 0), null)));
		// With (0,1,0) as the second vector, the direction (1,1,0) still carries +z onto the
		// normalised direction (√0.5, √0.5, 0).
		IQuaternion look = new TQuaternion(new TVector3(1, 1, 0), new TVector3(0, 1, 0));
		assertVector((float) Math.sqrt(0.5), (float) Math.sqrt(0.5), 0, new TVector3(0, 0, 1).rotate(look));
		// A zero-length direction must not produce NaN, for example through a division by zero
		// during normalisation.
		IQuaternion zero = new TQuaternion(new TVector3(0, 0, 0), null);
		assertFalse(Float.isNaN(zero.getW()), "a zero direction still gives a finite quaternion");
	}

	@Test
	void planes() {
		// Three points with y = 1 span the plane y = 1. The segment from y = 5 to y = -3 crosses
		// it at x = 2, z = 3. The segment from y = 5 to y = 2 never reaches y = 1, so the result
		// is null.
		IPlane ground = engine.createPlaneFromPoints(new TVector3(0, 1, 0), new TVector3(0, 1, 1), new TVector3(1, 1, 0));
		assertVector(2, 1, 3, ground.getLineSegmentIntersection(new TVector3(2, 5, 3), new TVector3(2, -3, 3)));
		assertNull(ground.getLineSegmentIntersection(new TVector3(0, 5, 0), new TVector3(0, 2, 0)), "the segment stops short");
		// The plane x = 4 built from a point and a normal; the segment from x = 0 to x = 8 crosses
		// it halfway, at (4,1,1).
		IPlane wall = engine.createPlaneFromPointNormal(new TVector3(4, 0, 0), new TVector3(1, 0, 0));
		assertVector(4, 1, 1, wall.getLineSegmentIntersection(new TVector3(0, 1, 1), new TVector3(8, 1, 1)));
	}

	@Test
	void cameras() {
		// After the 90° turn about y the camera looks along +x, as in vectorMath, so (11,2,3), ten
		// units straight ahead, must project to the centre (0.5, 0.5).
		ICamera camera = engine.createCamera(0, 0, 1, 1);
		camera.setLocation(new TVector3(1, 2, 3));
		camera.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 90));
		((TCamera) camera).setFov(45);
		assertVector(1, 2, 3, camera.getLocation());
		assertRotation(new TQuaternion(new TVector3(0, 1, 0), 90), camera.getOrientation());
		assertEquals(45, ((TCamera) camera).getFov(), EPS);
		IVector2 ahead = camera.getScreenLocation(new TVector3(11, 2, 3));
		assertEquals(0.5f, ahead.getX(), EPS);
		assertEquals(0.5f, ahead.getY(), EPS);
		IVector2 above = camera.getScreenLocation(new TVector3(11, 3, 3));
		// Screen y grows downward: a point one unit higher in world y gets a smaller screen y.
		assertTrue(above.getY() < 0.5f, "a point above the axis is higher on the screen");

		// From (1,2,3), looking at (1,2,-7) means facing -z, so +z turned by the new orientation
		// is (0,0,-1).
		camera.lookAt(new TVector3(1, 2, -7), 0);
		assertVector(0, 0, -1, new TVector3(0, 0, 1).rotate(camera.getOrientation()));
		((TCamera) camera).reset();
		// reset puts the camera at (0,3,-10) with a 60° field of view, replacing the values set
		// above.
		assertVector(0, 3, -10, camera.getLocation());
		assertEquals(60, ((TCamera) camera).getFov(), 1e-3);
		camera.setVisible(false);
		assertFalse(camera.isVisible());
	}

	@Test
	void lights() {
		// These calls change shared light settings. The test only checks that they complete.
		engine.getDirectionalLight().setDirectionAndColor(new TVector3(0, -1, 0), new TVector4(1, 1, 1, 1));
		engine.getLocalLight(0).setLocation(new TVector3(1, 2, 3));
		engine.getLocalLight(0).setColor(new TVector4(1, 0, 0, 1));
	}
}
