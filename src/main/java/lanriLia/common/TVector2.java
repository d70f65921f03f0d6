/*
 * Mutable 2D vector whose storage is a D3DXVector2 held in fValue and mirrored in the inherited
 * _data. add, sub and scale replace that storage with the computed result and return this. neg,
 * sum, diff and scaled leave this vector untouched and return a new TVector2. Serialization writes
 * the storage vector inside a PrimitiveHashMap under KEY_FVALUE and reads it back into both
 * fields.
 */
package lanriLia.common;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lanriLia.base.D3DXVector2;

public class TVector2 extends T3ImpactObject 
    implements IVector2,I3ImpactObject,Externalizable {
    private static final long serialVersionUID = 1L;
    /**
     * fValue and _data must refer to the same object. Every constructor, setData, add, sub, scale
     * and readExternal assign both.
     */
    protected D3DXVector2 fValue;
    private static final String KEY_FVALUE="FVALUE";
    public TVector2() {
        fValue=new D3DXVector2();
        _data=fValue;
    }
    /**
     * Adopts v without copying it, so later changes to v show through this vector, and changes
     * here show in v.
     */
    public TVector2(D3DXVector2 v) {
        fValue=v;
        _data=fValue;
    }
    public TVector2(float x,float y) {
        // this() allocates the storage vector before setXY writes into it.
        this();
        setXY(x,y);
    }
    @Override public Object getData() {
        // Only getData checks disposed; the accessors and arithmetic read fValue directly.
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        return _data;
    }
    @Override public void setData(Object theData) {
        super.setData(theData);
        // The cast requires a D3DXVector2 and keeps fValue in step with the data set by
        // super.setData.
        fValue=(D3DXVector2)theData;
    }
    public void setXY(float x,float y) {
        fValue.x=x;
        fValue.y=y;
    }
    public void setVector(IVector2 v) {
        fValue.x=v.getX();
        fValue.y=v.getY();
    }
    public float x() {
        return fValue.x;
    }
    public float y() {
        return fValue.y;
    }
    public float getX() {
        return fValue.x;
    }
    public float getY() {
        return fValue.y;
    }
    public void setX(float x) {
        fValue.x=x;
    }
    public void setY(float y) {
        fValue.y=y;
    }
    public IVector2 add(IVector2 b) {
        // Rebinds both fields to the result of D3DXVector2.add and returns this, so calls chain.
        // By contrast, sum returns a new TVector2 and leaves this one as it was.
        _data=fValue=D3DXVector2.add(fValue,TVector2.getVector2(b));
        return this;
    }
    public IVector2 sub(IVector2 b) {
        _data=fValue=D3DXVector2.sub(fValue,TVector2.getVector2(b));
        return this;
    }
    public IVector2 scale(float scalar) {
        _data=fValue=D3DXVector2.mul(fValue,scalar);
        return this;
    }
    public IVector2 neg() {
        // Unlike add, sub and scale, this does not change the vector in place.
        return new TVector2(D3DXVector2.minus(fValue));
    }
    public IVector2 sum(IVector2 b) {
        return new TVector2(D3DXVector2.add(fValue,TVector2.getVector2(b)));
    }
    public IVector2 diff(IVector2 b) {
        return new TVector2(D3DXVector2.sub(fValue,TVector2.getVector2(b)));
    }
    public IVector2 scaled(float scalar) {
        return new TVector2(D3DXVector2.mul(fValue,scalar));
    }
    public boolean equals(IVector2 v) {
        // Equality is decided by D3DXVector2.equals on the storage vectors. The Object overload
        // returns false for anything that is not an IVector2.
        return fValue.equals(getVector2(v));
    }
    @Override 
    public boolean equals(Object v) {
        if (v instanceof IVector2)
            return fValue.equals(getVector2((IVector2)v));
        else 
            return false;
    }
    @Override 
    public int hashCode() {
        // Derived from the storage vector's hash, so for example a storage hash of 5 gives
        // 17+37*5=202. Vectors that are equal under D3DXVector2 get equal hashes.
        return 17+37*fValue.hashCode();
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        if (!disposed) {
            fValue=null;
            super.finalize();
        }
    }
    //----Serialization interface implementation: custom way----//
    public void writeExternal(ObjectOutput oo) throws IOException {
        // The storage vector is written as the single KEY_FVALUE entry of one map object, and
        // readExternal expects exactly that layout.
        StorageStructure map=new PrimitiveHashMap(1);
        map.put(KEY_FVALUE,fValue);
        oo.writeObject(map);
    }
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        StorageStructure map=(StorageStructure)oi.readObject();
        // Assigns both fields, so _data matches the restored vector.
        _data=fValue=(D3DXVector2)map.get(KEY_FVALUE);
    }
}
