/*
 * Checks the engine's scalar helpers against worked values, and checks over 200 draws that the
 * random helpers stay within their bounds.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import lanriLia.base.FloatRef;
import lanriLia.base.IntRef;
import lanriLia.base.NativeFloat;
import lanriLia.common.TEngine;

import org.junit.jupiter.api.Test;

/** Job 5: scalar helpers through the engine. */
class ScalarsTest {
	final TEngine engine = TEngine.getInstance();

	@Test
	void clampInterpolateTendAndAdd() {
		// Values above, below and inside [0,5] come back as 5, 0 and 3.
		assertEquals(5, engine.floatClamp(new FloatRef(7), 0, 5));
		assertEquals(0, engine.floatClamp(new FloatRef(-1), 0, 5));
		assertEquals(3, engine.floatClamp(new FloatRef(3), 0, 5));
		assertEquals(10, engine.intClamp(new IntRef(12), 0, 10));
		// 5 on [0,10] maps onto [100,200] as 150. 15 lies beyond the range: clamped it stays at
		// 200, unclamped the line goes on to 250.
		assertEquals(150, engine.floatInterpolate(5, 0, 10, 100, 200, false));
		assertEquals(200, engine.floatInterpolate(15, 0, 10, 100, 200, true));
		assertEquals(250, engine.floatInterpolate(15, 0, 10, 100, 200, false), "unclamped, the line goes on");
		NativeFloat f = new NativeFloat(2.5f);
		// floatAdd changes the NativeFloat in place and returns the new value: 2.5 + 1 = 3.5.
		assertEquals(3.5f, engine.floatAdd(f, 1));
		assertEquals(3.5f, f.getValue());
		// floatTendTo moves f at most 1 toward 10, so 3.5 becomes 4.5, while 9.5 stops at 10.
		assertEquals(4.5f, engine.floatTendTo(f, 10, 1));
		assertEquals(10, engine.floatTendTo(new NativeFloat(9.5f), 10, 1), "a step never goes past the target");
		assertEquals(2.5f, engine.floatAbs(-2.5f));
	}

	@Test
	void randomWithinBounds() {
		for (int i = 0; i < 200; i++) {
			float r = engine.floatRand(-2, 3);
			// Both bounds are accepted, so the ranges are treated as inclusive at each end.
			assertTrue(r >= -2 && r <= 3, "floatRand " + r);
			int n = engine.intRand(4, 6);
			assertTrue(n >= 4 && n <= 6, "intRand " + n);
			float s = engine.signRand();
			assertTrue(s == 1 || s == -1, "signRand " + s);
		}
	}
}
