/*
 * Wraps an int ptr as a value: two instances are equal exactly when their ptr fields match, and
 * ptr itself is the hash code.
 */
package lanriLia.base;

public class Body {
    int ptr;

    Body(int ptr) {
        this.ptr = ptr;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Body) {
            if (((Body)obj).ptr == ptr) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return ptr;
    }
}
