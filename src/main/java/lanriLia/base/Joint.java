/*
 * Wraps an int held in ptr, and Joint objects are equal and hash alike exactly when their ptr
 * values match.
 */
package lanriLia.base;

public class Joint {
	int ptr;
	
	Joint(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Joint) {
			if (((Joint) o).ptr == ptr) {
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
