/*
 * Wraps an int held in ptr, and two Emitter objects are equal and hash alike exactly when their
 * ptr values match.
 */
package lanriLia.base;

public class Emitter {
	int ptr;
	
	Emitter(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Emitter) {
			if (((Emitter) o).ptr == ptr) {
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}
	
	public int hashCode() {
		return ptr;
	}
}
