package lanriLia.base;

/**
 * Mutable holder: the field i and the accessors read and write one value, which defaults to 0.
 */
public class IntRef {
	public int i;
	public IntRef() {
		this(0);
	}
	
	public IntRef(int i) {
		this.i = i;
	}
	
	public int getValue() {
		return i;
	}
	
	public void setValue(int i) {
		this.i = i;
	}
}
