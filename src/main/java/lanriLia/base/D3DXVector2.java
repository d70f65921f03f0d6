/*
 * Holds a 2D float vector with static arithmetic helpers that each build a new vector, except
 * plus, which returns its argument. Equality compares both components with float ==, and
 * serialization writes a string-keyed StorageStructure map as one object, the same way D3DXMatrix
 * does.
 */
package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class D3DXVector2 implements Externalizable {
    private static final long serialVersionUID = 1;
    public float x;
    public float y;
    private static final String KEY_X = "X";
    private static final String KEY_Y = "Y";

    public D3DXVector2() {
        this(0, 0);
    }

    public D3DXVector2(float x, float y) {
        setup(x, y);
    }

    void setup(float x, float y) {
        this.x = x;
        this.y = y;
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
    
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Returns the same instance, not a copy, so later writes to the result also change v.
     */
    public static D3DXVector2 plus(D3DXVector2 v) {
        return v;
    }

    public static D3DXVector2 minus(D3DXVector2 v) {
        return new D3DXVector2(-v.x, -v.y);
    }

    public static D3DXVector2 add(D3DXVector2 v1, D3DXVector2 v2) {
        return new D3DXVector2(v1.x + v2.x, v1.y + v2.y);
    }

    public static D3DXVector2 sub(D3DXVector2 v1, D3DXVector2 v2) {
        return new D3DXVector2(v1.x - v2.x, v1.y - v2.y);
    }

    public static D3DXVector2 mul(D3DXVector2 v, float f) {
        return new D3DXVector2(v.x * f, v.y * f);
    }

    /**
     * Multiplies by one reciprocal instead of dividing twice; for v=(2,4) and f=4, fInv=0.25 gives
     * (0.5,1). f=0 does not throw: fInv becomes infinity, and zero components turn into NaN.
     */
    public static D3DXVector2 div(D3DXVector2 v, float f) {
        float fInv = 1.0f / f;
        return new D3DXVector2(v.x * fInv, v.y * fInv);
    }

    /**
     * Null-tolerant comparison: two nulls are equal and a single null is not; otherwise both
     * components must match by ==.
     */
    public static boolean equal(D3DXVector2 v1, D3DXVector2 v2) {
        if (v1 == null && v2 == null) {
            return true;
        }
        if (v1 != null && v2 != null) {
            if (v1.x == v2.x && v1.y == v2.y) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof D3DXVector2)) {
            return false;
        }
        D3DXVector2 v = (D3DXVector2)obj;

        if (x == v.x && y == v.y) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Same 17/37 fold as the matrix hash, with -0 read as 0 to agree with equals; for (0,0) it
        // gives 37*17=629, then 37*629=23273.
        int result = 17;
        result = 37 * result + Float.floatToIntBits(x == 0 ? 0 : x);
        result = 37 * result + Float.floatToIntBits(y == 0 ? 0 : y);
        return result;
    }

    // Serialization
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        StorageStructure map = new PrimitiveHashMap(1);
        map.put(KEY_X, x);
        map.put(KEY_Y, y);
        oo.writeObject(map);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        StorageStructure map = (StorageStructure)oi.readObject();
        // Each component is looked up by its key with 0f passed as the fallback.
        x = map.get(KEY_X, 0f);
        y = map.get(KEY_Y, 0f);
    }
}
