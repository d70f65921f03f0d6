/*
 * Holds one float that callers can change: the public field f, read and written through getValue
 * and setValue, starting at 0 by default.
 */
package lanriLia.base;

public class FloatRef {
	public float f;
	public FloatRef() {
		this(0);
	}
	
	public FloatRef(float f) {
		this.f = f;
	}
	
	public float getValue() {
		return f;
	}
	
	public void setValue(float f) {
		this.f = f;
	}
}
