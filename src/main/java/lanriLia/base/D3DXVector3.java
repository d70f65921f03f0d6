/*
 * Represents a three-component float vector with direct field access, accessors, and static
 * helpers that combine vectors component by component into fresh instances. equals and hashCode
 * both treat the components as plain floats with signed zeros folded together. Serialization
 * writes the components into one keyed map object and reads them back by key.
 */
package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A 3D float vector. The static arithmetic helpers build a new vector and leave their arguments
 * unchanged.
 */
public class D3DXVector3 implements Externalizable {
    private static final long serialVersionUID = 1;
    public float x;
    public float y;
    public float z;
    private static final String KEY_X = "X";
    private static final String KEY_Y = "Y";
    private static final String KEY_Z = "Z";

    public D3DXVector3() {
        this(0, 0, 0);
    }

    public D3DXVector3(float x, float y, float z) {
        setup(x, y, z);
    }

    /**
     * Package-private entry point used by both constructors; other lanriLia.base classes can reuse
     * it to reset a vector in place.
     */
    void setup(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

    public static D3DXVector3 minus(D3DXVector3 v) {
        return new D3DXVector3(-v.x, -v.y, -v.z);
    }

    public static D3DXVector3 add(D3DXVector3 v1, D3DXVector3 v2) {
        return new D3DXVector3(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }

    /**
     * Returns v1 minus v2, so argument order matters: sub((1, 2, 3), (0, 2, 5)) gives (1, 0, -2).
     * A null argument throws NullPointerException on the field access.
     */
    public static D3DXVector3 sub(D3DXVector3 v1, D3DXVector3 v2) {
        return new D3DXVector3(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }

    /**
     * Scales every component by f; f = 0 gives the zero vector and f = -1 gives the same result as
     * minus.
     */
    public static D3DXVector3 mul(D3DXVector3 v, float f) {
        return new D3DXVector3(v.x * f, v.y * f, v.z * f);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof D3DXVector3)) {
            return false;
        }
        D3DXVector3 v = (D3DXVector3)obj;

        if (x == v.x && y == v.y && z == v.z) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 17;
        // The ternary maps -0.0 to 0 because equals treats the two zeros as the same value but
        // floatToIntBits does not.
        result = 37 * result + Float.floatToIntBits(x == 0 ? 0 : x);
        result = 37 * result + Float.floatToIntBits(y == 0 ? 0 : y);
        result = 37 * result + Float.floatToIntBits(z == 0 ? 0 : z);
        return result;
    }

    // Serialization
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        StorageStructure map = new PrimitiveHashMap(1);
        map.put(KEY_X, x);
        map.put(KEY_Y, y);
        map.put(KEY_Z, z);
        oo.writeObject(map);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        // Exactly one object, the map written by writeExternal, is read; a stream holding anything
        // else fails the cast with ClassCastException.
        StorageStructure map = (StorageStructure)oi.readObject();
        // Keys missing from the map read as 0.
        x = map.get(KEY_X, 0f);
        y = map.get(KEY_Y, 0f);
        z = map.get(KEY_Z, 0f);
    }
}
