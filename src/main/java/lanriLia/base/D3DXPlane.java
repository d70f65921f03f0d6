/*
 * Holds the four coefficients of a plane equation as public floats, compared component by
 * component and hashed consistently with that comparison. The fields are read and written directly
 * or through the accessors, and both constructors route through setup. Serialization stores the
 * coefficients as a keyed map, so readExternal depends only on the key names, not on field order.
 */
package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A plane a*x + b*y + c*z + d = 0.
 */
public class D3DXPlane implements Externalizable {
    private static final long serialVersionUID = 1;
    public float a;
    public float b;
    public float c;
    public float d;
    private static final String KEY_A = "A";
    private static final String KEY_B = "B";
    private static final String KEY_C = "C";
    private static final String KEY_D = "D";

    /**
     * Externalizable deserialization creates the object through this public no-argument
     * constructor before readExternal fills it in; until then the plane is all zeros.
     */
    public D3DXPlane() {
        this(0, 0, 0, 0);
    }

    public D3DXPlane(float a, float b, float c, float d) {
        setup(a, b, c, d);
    }

    /**
     * Package-private, so other classes in lanriLia.base can overwrite all four coefficients in
     * one call.
     */
    void setup(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public float getA() {
        return a;
    }

    public void setA(float a) {
        this.a = a;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getC() {
        return c;
    }

    public void setC(float c) {
        this.c = c;
    }

    public float getD() {
        return d;
    }

    public void setD(float d) {
        this.d = d;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof D3DXPlane)) {
            return false;
        }
        D3DXPlane v = (D3DXPlane)obj;

        // Comparison uses ==, so 0.0 and -0.0 count as equal and a NaN coefficient makes the
        // planes unequal; a null argument fails the instanceof test and gives false.
        if (a == v.a && b == v.b && c == v.c && d == v.d) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 17;
        // Folding -0.0 into 0 keeps the hash in line with equals, since floatToIntBits gives the
        // two zeros different bits; for a = 0 this step yields 37 * 17 + 0 = 629.
        result = 37 * result + Float.floatToIntBits(a == 0 ? 0 : a);
        result = 37 * result + Float.floatToIntBits(b == 0 ? 0 : b);
        result = 37 * result + Float.floatToIntBits(c == 0 ? 0 : c);
        result = 37 * result + Float.floatToIntBits(d == 0 ? 0 : d);
        return result;
    }

    // Serialization
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        StorageStructure map = new PrimitiveHashMap(1);
        map.put(KEY_A, a);
        map.put(KEY_B, b);
        map.put(KEY_C, c);
        map.put(KEY_D, d);
        oo.writeObject(map);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        StorageStructure map = (StorageStructure)oi.readObject();
        // Keys missing from the map read as 0.
        a = map.get(KEY_A, 0f);
        b = map.get(KEY_B, 0f);
        c = map.get(KEY_C, 0f);
        d = map.get(KEY_D, 0f);
    }
}
