/*
 * Holds a 4x4 float matrix as sixteen public fields named by row then column, with accessors,
 * element-wise equality and a hash code consistent with it. writeExternal packs every element into
 * a string-keyed StorageStructure map and writes that map as one object, and readExternal reads it
 * back and copies each entry into its field. Because Externalizable rebuilds an object through its
 * public no-arg constructor before calling readExternal, that constructor has to stay public.
 */
package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class D3DXMatrix implements Externalizable {
    /**
     * Java serialization checks this against the class that wrote the stream; changing it makes
     * previously written matrices unreadable.
     */
    private static final long serialVersionUID = 1;
    /**
     * Element _rc sits at row r, column c; hashCode folds the sixteen in _11, _12, ..., _44 order,
     * so reordering those lines changes every hash value.
     */
    public float _11;
    public float _12;
    public float _13;
    public float _14;
    public float _21;
    public float _22;
    public float _23;
    public float _24;
    public float _31;
    public float _32;
    public float _33;
    public float _34;
    public float _41;
    public float _42;
    public float _43;
    public float _44;
    /**
     * Map keys for serialization, one per element; readExternal finds values only by these
     * strings, so renaming a key breaks reading of data already written under the old one.
     */
    private static final String KEY_11 = "11";
    private static final String KEY_12 = "12";
    private static final String KEY_13 = "13";
    private static final String KEY_14 = "14";
    private static final String KEY_21 = "21";
    private static final String KEY_22 = "22";
    private static final String KEY_23 = "23";
    private static final String KEY_24 = "24";
    private static final String KEY_31 = "31";
    private static final String KEY_32 = "32";
    private static final String KEY_33 = "33";
    private static final String KEY_34 = "34";
    private static final String KEY_41 = "41";
    private static final String KEY_42 = "42";
    private static final String KEY_43 = "43";
    private static final String KEY_44 = "44";

    /**
     * All sixteen elements start at 0, which is not the identity matrix; deserialization also
     * calls this constructor before readExternal overwrites every field.
     */
    public D3DXMatrix() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Takes elements in row-major order, first _11 to _14, then _21 to _24 and so on; for example
     * the identity matrix is 1,0,0,0, 0,1,0,0, 0,0,1,0, 0,0,0,1.
     */
    public D3DXMatrix(float _11, float _12, float _13, float _14, float _21, float _22, float _23, float _24, float _31, float _32, float _33, float _34, float _41, float _42, float _43, float _44) {
        setup(_11, _12, _13, _14, _21, _22, _23, _24, _31, _32, _33, _34, _41, _42, _43, _44);
    }

    /**
     * Package-private bulk assignment used by the constructors; arguments map one-to-one onto
     * fields in row-major order.
     */
    void setup(float _11, float _12, float _13, float _14, float _21, float _22, float _23, float _24, float _31, float _32, float _33, float _34, float _41, float _42, float _43, float _44) {
        this._11 = _11;
        this._12 = _12;
        this._13 = _13;
        this._14 = _14;
        this._21 = _21;
        this._22 = _22;
        this._23 = _23;
        this._24 = _24;
        this._31 = _31;
        this._32 = _32;
        this._33 = _33;
        this._34 = _34;
        this._41 = _41;
        this._42 = _42;
        this._43 = _43;
        this._44 = _44;
    }

    /**
     * Each get_/set_ pair reads or writes one public field with no checks, so using the field
     * directly has the same effect.
     */
    public float get_11() {
        return _11;
    }

    public void set_11(float f) {
        _11 = f;
    }

    public float get_12() {
        return _12;
    }

    public void set_12(float f) {
        _12 = f;
    }

    public float get_13() {
        return _13;
    }

    public void set_13(float f) {
        _13 = f;
    }

    public float get_14() {
        return _14;
    }

    public void set_14(float f) {
        _14 = f;
    }

    public float get_21() {
        return _21;
    }

    public void set_21(float f) {
        _21 = f;
    }

    public float get_22() {
        return _22;
    }

    public void set_22(float f) {
        _22 = f;
    }

    public float get_23() {
        return _23;
    }

    public void set_23(float f) {
        _23 = f;
    }

    public float get_24() {
        return _24;
    }

    public void set_24(float f) {
        _24 = f;
    }

    public float get_31() {
        return _31;
    }

    public void set_31(float f) {
        _31 = f;
    }

    public float get_32() {
        return _32;
    }

    public void set_32(float f) {
        _32 = f;
    }

    public float get_33() {
        return _33;
    }

    public void set_33(float f) {
        _33 = f;
    }

    public float get_34() {
        return _34;
    }

    public void set_34(float f) {
        _34 = f;
    }

    public float get_41() {
        return _41;
    }

    public void set_41(float f) {
        _41 = f;
    }

    public float get_42() {
        return _42;
    }

    public void set_42(float f) {
        _42 = f;
    }

    public float get_43() {
        return _43;
    }

    public void set_43(float f) {
        _43 = f;
    }

    public float get_44() {
        return _44;
    }

    public void set_44(float f) {
        _44 = f;
    }

    /**
     * Compares all sixteen elements with float ==, so -0 equals 0, and any matrix holding a NaN is
     * not equal even to itself; a non-matrix or null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof D3DXMatrix) {
            D3DXMatrix m = (D3DXMatrix)obj;
            if ((_11 == m._11) && (_12 == m._12) && (_13 == m._13) && (_14 == m._14) &&
                (_21 == m._21) && (_22 == m._22) && (_23 == m._23) && (_24 == m._24) &&
                (_31 == m._31) && (_32 == m._32) && (_33 == m._33) && (_34 == m._34) &&
                (_41 == m._41) && (_42 == m._42) && (_43 == m._43) && (_44 == m._44)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Starts at 17 and folds in each element's float bits times 37, in row order, with -0 read
        // as 0 since equals counts them equal. Int overflow wraps silently.
        int result = 17;
        result = 37 * result + Float.floatToIntBits(_11 == 0 ? 0 : _11);
        result = 37 * result + Float.floatToIntBits(_12 == 0 ? 0 : _12);
        result = 37 * result + Float.floatToIntBits(_13 == 0 ? 0 : _13);
        result = 37 * result + Float.floatToIntBits(_14 == 0 ? 0 : _14);
        result = 37 * result + Float.floatToIntBits(_21 == 0 ? 0 : _21);
        result = 37 * result + Float.floatToIntBits(_22 == 0 ? 0 : _22);
        result = 37 * result + Float.floatToIntBits(_23 == 0 ? 0 : _23);
        result = 37 * result + Float.floatToIntBits(_24 == 0 ? 0 : _24);
        result = 37 * result + Float.floatToIntBits(_31 == 0 ? 0 : _31);
        result = 37 * result + Float.floatToIntBits(_32 == 0 ? 0 : _32);
        result = 37 * result + Float.floatToIntBits(_33 == 0 ? 0 : _33);
        result = 37 * result + Float.floatToIntBits(_34 == 0 ? 0 : _34);
        result = 37 * result + Float.floatToIntBits(_41 == 0 ? 0 : _41);
        result = 37 * result + Float.floatToIntBits(_42 == 0 ? 0 : _42);
        result = 37 * result + Float.floatToIntBits(_43 == 0 ? 0 : _43);
        result = 37 * result + Float.floatToIntBits(_44 == 0 ? 0 : _44);
        return result;
    }

    // Serialization
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Writes one map object holding all sixteen elements under their keys instead of sixteen
        // raw floats, so reading it back depends on the same StorageStructure classes being
        // present on the reading side.
        StorageStructure map = new PrimitiveHashMap(1);
        map.put(KEY_11, _11);
        map.put(KEY_12, _12);
        map.put(KEY_13, _13);
        map.put(KEY_14, _14);
        map.put(KEY_21, _21);
        map.put(KEY_22, _22);
        map.put(KEY_23, _23);
        map.put(KEY_24, _24);
        map.put(KEY_31, _31);
        map.put(KEY_32, _32);
        map.put(KEY_33, _33);
        map.put(KEY_34, _34);
        map.put(KEY_41, _41);
        map.put(KEY_42, _42);
        map.put(KEY_43, _43);
        map.put(KEY_44, _44);        
        oo.writeObject(map);
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        // The stream must hold the object writeExternal wrote; anything that is not a
        // StorageStructure fails this cast with ClassCastException.
        StorageStructure map = (StorageStructure)oi.readObject();
        // Each element is looked up by its key with 0f passed as the fallback, so the order of
        // these lookups need not match the order of the puts.
        _11 = map.get(KEY_11, 0f);
        _12 = map.get(KEY_12, 0f);
        _13 = map.get(KEY_13, 0f);
        _14 = map.get(KEY_14, 0f);
        _21 = map.get(KEY_21, 0f);
        _22 = map.get(KEY_22, 0f);
        _23 = map.get(KEY_23, 0f);
        _24 = map.get(KEY_24, 0f);
        _31 = map.get(KEY_31, 0f);
        _32 = map.get(KEY_32, 0f);
        _33 = map.get(KEY_33, 0f);
        _34 = map.get(KEY_34, 0f);
        _41 = map.get(KEY_41, 0f);
        _42 = map.get(KEY_42, 0f);
        _43 = map.get(KEY_43, 0f);
        _44 = map.get(KEY_44, 0f);        
    }
}
