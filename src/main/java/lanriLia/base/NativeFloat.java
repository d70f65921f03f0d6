/*
 * Holds a float in storage got from the native createFloat, with the int kept in ptr. The value is
 * read and written by native methods, and finalize hands ptr to freeFloat and then zeroes it.
 */
package lanriLia.base;

public class NativeFloat {
	private int ptr;
	
	static {
		Libraries.loadLibraries();
	}
	
	private native static int  createFloat();
	private native static void freeFloat(int ptr);

	public native float getValue();
	public native void  setValue(float f);
	
	public NativeFloat() {
		this(0);
	}
	
	public NativeFloat(float f) {
		// Allocation comes first so that setValue runs on a ptr already set.
		ptr = createFloat();
		setValue(f);
	}
	
	protected void finalize() throws Throwable {
		try {
			freeFloat(ptr);
			ptr = 0;
		}
		finally {
			super.finalize();
		}
	}
}
