/*
 * Wraps an int ptr as a value: instances are equal exactly when their ptr fields match, and ptr is
 * returned unchanged as the hash code.
 */
package lanriLia.base;

public class Camera {
    int ptr;

    Camera(int ptr) {
        this.ptr = ptr;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Camera) {
            if (((Camera)obj).ptr == ptr) {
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
