/*
 * Wraps an int ptr as a value: instances are equal exactly when their ptr fields match, and ptr
 * serves directly as the hash code.
 */
package lanriLia.base;

public class BodyBody {
    int ptr;

    BodyBody(int ptr) {
        this.ptr = ptr;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BodyBody) {
            if (((BodyBody)obj).ptr == ptr) {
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
