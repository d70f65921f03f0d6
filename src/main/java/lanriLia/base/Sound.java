/*
 * Sound handle holding an int ptr; equals and hashCode depend on ptr alone, nothing else.
 */
package lanriLia.base;

public class Sound {

	int ptr;
	
	Sound(int ptr) {
		this.ptr = ptr;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Sound) {
			if (((Sound) o).ptr == ptr)
				return true;
			else
				return false;
		} else
			return false;
	}
	
	public int hashCode() {
		return ptr;
	}
	
}
