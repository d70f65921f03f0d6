/*
 * Wraps an int held in ptr, and Font objects are equal and hash alike exactly when their ptr
 * values match.
 */
package lanriLia.base;

public class Font {
	int ptr;
	
	Font(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Font) {
			if (((Font) o).ptr == ptr) {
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
