/*
 * Wraps an int held in ptr, and SkinMesh objects are equal and hash alike exactly when their ptr
 * values match.
 */
package lanriLia.base;

public class SkinMesh {
	int ptr;
	
	SkinMesh(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof SkinMesh) {
			if (((SkinMesh) o).ptr == ptr) {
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
