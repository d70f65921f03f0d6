/*
 * Represents a four-component float vector (x, y, z, w) whose fields are public and also exposed
 * through getters and setters. The static minus, add, sub and mul helpers compute new vectors
 * component-wise, w included. Equality and hashing compare the raw component values, and
 * Externalizable support stores them in one map keyed by letter.
 */
package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A 4D float vector. The static arithmetic helpers build a new vector and leave their arguments
 * unchanged.
 */
public class D3DXVector4 implements Externalizable {
    private static final long serialVersionUID = 1;
    public float x;
    public float y;
    public float z;
    public float w;
    private static final String KEY_X = "X";
    private static final String KEY_Y = "Y";
    private static final String KEY_Z = "Z";
    private static final String KEY_W = "W";

    /**
     * Java deserialization of an Externalizable calls this public no-argument constructor and then
     * readExternal; before reading, the vector is (0, 0, 0, 0).
     */
    public D3DXVector4() {
        this(0, 0, 0, 0);
    }

    public D3DXVector4(float x, float y, float z, float w) {
        setup(x, y, z, w);
    }

    void setup(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public static D3DXVector4 minus(D3DXVector4 v) {
        return new D3DXVector4(-v.x, -v.y, -v.z, -v.w);
    }

    public static D3DXVector4 add(D3DXVector4 v1, D3DXVector4 v2) {
        return new D3DXVector4(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z, v1.w + v2.w);
    }

    /**
     * Subtracts v2 from v1 per component, w included: sub((4, 3, 2, 1), (1, 1, 1, 1)) is (3, 2, 1,
     * 0).
     */
    public static D3DXVector4 sub(D3DXVector4 v1, D3DXVector4 v2) {
        return new D3DXVector4(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z, v1.w - v2.w);
    }

    /**
     * w is scaled like the other components: mul((1, 2, 3, 1), 2) gives (2, 4, 6, 2).
     */
    public static D3DXVector4 mul(D3DXVector4 v, float f) {
        return new D3DXVector4(v.x * f, v.y * f, v.z * f, v.w * f);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof D3DXVector4)) {
            return false;
        }
        D3DXVector4 v = (D3DXVector4)obj;

        // Exact float comparison with ==: 0.0 equals -0.0, and any NaN component makes the result
        // false.
        if (x == v.x && y == v.y && z == v.z && w == v.w) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 17;
        // Starting from 17, each component adds its bits after the running value is multiplied by
        // 37, so the order of components affects the hash; -0.0 is folded to 0 to stay consistent
        // with equals.
        result = 37 * result + Float.floatToIntBits(x == 0 ? 0 : x);
        result = 37 * result + Float.floatToIntBits(y == 0 ? 0 : y);
        result = 37 * result + Float.floatToIntBits(z == 0 ? 0 : z);
        result = 37 * result + Float.floatToIntBits(w == 0 ? 0 : w);
        return result;
    }

    // Serialization
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        // The map carries the four components under the keys X, Y, Z and W, which readExternal
        // looks up by name.
        StorageStructure map = new PrimitiveHashMap(1);
        map.put(KEY_X, x);
        map.put(KEY_Y, y);
        map.put(KEY_Z, z);
        map.put(KEY_W, w);
        oo.writeObject(map);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        StorageStructure map = (StorageStructure)oi.readObject();
        // Keys missing from the map read as 0.
        x = map.get(KEY_X, 0f);
        y = map.get(KEY_Y, 0f);
        z = map.get(KEY_Z, 0f);
        w = map.get(KEY_W, 0f);
    }
}
