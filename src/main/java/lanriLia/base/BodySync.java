/*
 * Wraps an int ptr as a value: two instances are equal exactly when their ptr fields match, and
 * that int is also the hash.
 */
package lanriLia.base;

public class BodySync {
    int ptr;

    BodySync(int ptr) {
        this.ptr = ptr;
    }

    public boolean equals(Object obj) {
        if (obj instanceof BodySync) {
            if (((BodySync)obj).ptr == ptr) {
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
