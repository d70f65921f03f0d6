/*
 * Wraps an int held in ptr, and two FloatSync objects are equal and hash alike exactly when their
 * ptr values match.
 */
package lanriLia.base;

public class FloatSync {
	int ptr;
	
	FloatSync(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof FloatSync) {
			if (((FloatSync) o).ptr == ptr) {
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
