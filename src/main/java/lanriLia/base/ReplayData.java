/*
 * Wraps an int held in ptr, and two ReplayData objects are equal and hash alike exactly when their
 * ptr values match.
 */
package lanriLia.base;

public class ReplayData {
	int ptr;
	
	ReplayData(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof ReplayData) {
			if (((ReplayData) o).ptr == ptr) {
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
