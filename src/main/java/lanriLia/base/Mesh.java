/*
 * Wraps an int held in ptr, and Mesh objects are equal and hash alike exactly when their ptr
 * values match.
 */
package lanriLia.base;

public class Mesh {
	int ptr;
	
	Mesh(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Mesh) {
			if (((Mesh) o).ptr == ptr) {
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
