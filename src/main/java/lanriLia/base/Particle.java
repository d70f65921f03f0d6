/*
 * Wraps an int held in ptr, and two Particle objects are equal and hash alike exactly when their
 * ptr values match.
 */
package lanriLia.base;

public class Particle {
	int ptr;
	
	Particle(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Particle) {
			if (((Particle) o).ptr == ptr) {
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
