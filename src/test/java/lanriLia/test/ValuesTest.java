/*
 * Checks the vector, quaternion, plane, matrix and mesh-vertex values: that sum, diff, scaled and
 * neg return new values and leave the receiver as it was, that chained add, sub and scale change
 * the receiver and its getData, that equal values hash alike, and that the values shown survive
 * Java serialization. roundTrip writes a value to an in-memory byte stream and reads it back for
 * the serialization test to compare.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lanriLia.base.D3DXMatrix;
import lanriLia.base.D3DXPlane;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector2;
import lanriLia.base.D3DXVector3;
import lanriLia.base.D3DXVector4;
import lanriLia.base.MeshVertex;
import lanriLia.common.TPlane;
import lanriLia.common.TQuaternion;
import lanriLia.common.TVector2;
import lanriLia.common.TVector3;
import lanriLia.common.TVector4;

import org.junit.jupiter.api.Test;

/** Job 6: vector and matrix values, with Java serialization. */
class ValuesTest {

	/**
	 * readObject returns Object and the cast to T is erased, so a wrong type would fail only at
	 * the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	static <T> T roundTrip(T value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the output stream before toByteArray flushes its buffered data; reading earlier
		// could find the stream cut short.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}

	@Test
	void arithmeticAndEquality() {
		TVector3 a = new TVector3(1, 2, 3), b = new TVector3(4, 5, 6);
		assertEquals(new TVector3(5, 7, 9), a.sum(b));
		assertEquals(new TVector3(-3, -3, -3), a.diff(b));
		assertEquals(new TVector3(2, 4, 6), a.scaled(2));
		assertEquals(new TVector3(-1, -2, -3), a.neg());
		assertEquals(new TVector3(1, 2, 3), a, "sum, diff and scaled leave the vector as it was");
		// Worked through: (1,2,3)+(4,5,6)=(5,7,9), minus (1,1,1) gives (4,6,8), halved gives
		// (2,3,4), so all three calls act on a itself.
		a.add(b).sub(new TVector3(1, 1, 1)).scale(.5f);
		assertEquals(new D3DXVector3(2, 3, 4), a.getData(), "add, sub and scale change getData too");
		assertEquals(new D3DXVector2(2, 3), new TVector2(1, 2).add(new TVector2(3, 4)).scale(.5f).getData());
		assertEquals(new D3DXVector4(2, 2, 2, 2), new TVector4(3, 4, 5, 6).sub(new TVector4(1, 2, 3, 4)).getData());
		a = new TVector3(1, 2, 3);
		assertTrue(a.equals(a));
		assertNotEquals(a, b);
		assertEquals(a.hashCode(), new TVector3(1, 2, 3).hashCode());
		// Negating (0,-1) gives x = -0.0f, so this pair checks that equals treats 0 and -0 alike.
		D3DXVector2 zero = new D3DXVector2(0, 1), negated = D3DXVector2.minus(new D3DXVector2(0, -1));
		assertEquals(zero, negated);
		assertEquals(zero.hashCode(), negated.hashCode(), "0 and -0 hash alike, as equals counts them equal");
		// Set.of looks up by hashCode before equals, so this passes only if the negated vector's
		// -0 in x hashes like 0.
		assertTrue(java.util.Set.of(new TVector3(0, -1, -2)).contains(new TVector3(0, 1, 2).neg()));
		assertEquals(new TVector2(4, 6), new TVector2(1, 2).sum(new TVector2(3, 4)));
		assertEquals(new TVector4(2, 2, 2, 2), new TVector4(3, 4, 5, 6).diff(new TVector4(1, 2, 3, 4)));
		assertNotEquals(new TVector4(1, 2, 3, 4), new TVector4(1, 2, 3, 5));
		assertEquals(new D3DXVector3(1, 2, 3), D3DXVector3.sub(D3DXVector3.add(new D3DXVector3(1, 2, 3),
				new D3DXVector3(1, 1, 1)), new D3DXVector3(1, 1, 1)));
	}

	@Test
	void serializationRoundTrip() throws Exception {
		assertEquals(new TVector3(1.5f, -2, 3), roundTrip(new TVector3(1.5f, -2, 3)));
		TQuaternion q = roundTrip(new TQuaternion(0.1f, 0.2f, 0.3f, 0.9f));
		assertArrayEquals(new float[] { 0.1f, 0.2f, 0.3f, 0.9f }, new float[] { q.getX(), q.getY(), q.getZ(), q.getW() });
		assertEquals(new D3DXQuaternion(0.1f, 0.2f, 0.3f, 0.9f), q.getData());
		TPlane p = roundTrip(new TPlane(0, 1, 0, -2));
		// The plane 0x+1y+0z-2=0 holds at y=2, so the segment from y=0 to y=4 meets it at (0,2,0).
		assertEquals(new TVector3(0, 2, 0), p.getLineSegmentIntersection(new TVector3(0, 0, 0), new TVector3(0, 4, 0)));
		assertEquals(new D3DXPlane(0, 1, 0, -2), p.getData(), "getData gives the coefficients read back");
		assertEquals(new D3DXVector3(1.5f, -2, 3), roundTrip(new TVector3(1.5f, -2, 3)).getData());
		D3DXMatrix m = new D3DXMatrix(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
		D3DXMatrix n = roundTrip(m);
		assertEquals(m, n);
		// Reads one field of the copy directly, besides equals, expecting the last of the sixteen
		// values given.
		assertEquals(16, n._44);
		MeshVertex v = new MeshVertex(new D3DXVector3(1, 2, 3), new D3DXVector3(0, 1, 0), 0.25f, 0.75f);
		MeshVertex w = roundTrip(v);
		assertEquals(v, w);
		// The normal held inside the vertex is checked on its own, so the nested vector's values
		// are confirmed as read back.
		assertEquals(new D3DXVector3(0, 1, 0), w.getN());
	}
}
