/*
 * Wraps an int held in ptr, and two EnvMap objects are equal and hash alike exactly when their ptr
 * values match.
 */
package lanriLia.base;

public class EnvMap {
	int ptr;
	
	EnvMap(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof EnvMap) {
			if (((EnvMap) o).ptr == ptr) {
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
