package lanriLia.common;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lanriLia.base.D3DXVector4;

/**
 * Implementation for the 4-dimensional Vector object.
 */
public class TVector4 extends T3ImpactObject implements IVector4, I3ImpactObject, Externalizable
{
  // global class UID, for serialization and de-serialization
  private static final long serialVersionUID = 1L;

  // container keys
  private static final String KEY_FVALUE = "FVALUE";

  protected D3DXVector4 fValue;

  /**
   * Default constructor for the Vector4 object.
   */
  public TVector4()
  {
    fValue = new D3DXVector4();
    // The wrapper and the base class share this one vector object.
    _data = fValue;
  }

  /**
   * Constructor for the Vector4 object.
   * 
   * @param vector the Vector4 data.
   */
  public TVector4(D3DXVector4 vector)
  {
    // The given vector is stored without copying, so later setters write into the caller's
    // D3DXVector4.
    fValue = vector;
    _data = fValue;
  }

  /**
   * Constructor for the Vector4 object.
   * 
   * @param x the X coordinate.
   * @param y the Y coordinate.
   * @param z the Z coordinate.
   * @param w the W coordinate.
   */
  public TVector4(float x, float y, float z, float w)
  {
    // this() must run first so fValue exists before setXYZW writes into it.
    this();
    setXYZW(x, y, z, w);
  }

  /**
   * @return the vector data.
   */
  public Object getData()
  {
    // Once disposed, getData throws instead of returning the data.
    if (disposed) throw new NullPointerException("Object has been disposed");
    return _data;
  }

  /**
   * Set the vector data.
   * 
   * @param theData the vector data.
   */
  public void setData(Object theData)
  {
    super.setData(theData);
    // Any type other than D3DXVector4 fails this cast with ClassCastException. Null leaves fValue
    // null.
    fValue = (D3DXVector4)theData;
  }

  /**
   * Set the 4D coordinates for this vector.
   * 
   * @param x the X coordinate.
   * @param y the Y coordinate.
   * @param z the Z coordinate.
   * @param w the W coordinate.
   */
  public void setXYZW(float x, float y, float z, float w)
  {
    fValue.x = x;
    fValue.y = y;
    fValue.z = z;
    fValue.w = w;
  }

  /**
   * Set the 4D coordinates of this vector by copying another.
   * 
   * @param vector the source coordinates vector.
   */
  public void setVector(IVector4 vector)
  {
    // Copies through the interface getters, so the two vectors stay independent afterwards.
    fValue.x = vector.getX();
    fValue.y = vector.getY();
    fValue.z = vector.getZ();
    fValue.w = vector.getW();
  }

  /**
   * Set the coordinates for this vector from the components of a quaternion.
   * 
   * @param quaternion the source quaternion.
   */
  public void fromQuaternion(IQuaternion quaternion)
  {
    // The quaternion's raw x, y, z, w components are copied in the same order. Nothing is
    // normalized.
    fValue.x = quaternion.getX();
    fValue.y = quaternion.getY();
    fValue.z = quaternion.getZ();
    fValue.w = quaternion.getW();
  }

  /**
   * Get the X coordinate for this vector.
   */
  public float x()
  {
    return fValue.x;
  }

  /**
   * Get the Y coordinate for this vector.
   */
  public float y()
  {
    return fValue.y;
  }

  /**
   * Get the Z coordinate for this vector.
   */
  public float z()
  {
    return fValue.z;
  }
  
  /**
   * Get the W coordinate for this vector.
   */
  public float w()
  {
    return fValue.w;
  }
  
  /**
   * Get the X coordinate for this vector.
   */
  public float getX()
  {
    return fValue.x;
  }

  /**
   * Get the Y coordinate for this vector.
   */
  public float getY()
  {
    return fValue.y;
  }

  /**
   * Get the Z coordinate for this vector.
   */
  public float getZ()
  {
    return fValue.z;
  }
  
  /**
   * Get the W coordinate for this vector.
   */
  public float getW()
  {
    return fValue.w;
  }
  
  /**
   * Set the X coordinate for this vector.
   * 
   * @param x the X coordinate.
   */
  public void setX(float x)
  {
    fValue.x = x;
  }

  /**
   * Set the Y coordinate for this vector.
   * 
   * @param y the Y coordinate.
   */
  public void setY(float y)
  {
    fValue.y = y;
  }

  /**
   * Set the Z coordinate for this vector.
   * 
   * @param z the Z coordinate.
   */
  public void setZ(float z)
  {
    fValue.z = z;
  }

  /**
   * Set the W coordinate for this vector.
   * 
   * @param w the W coordinate.
   */
  public void setW(float w)
  {
    fValue.w = w;
  }
  
  /**
   * Add b to this and return the result in this.
   */
  public IVector4 add(IVector4 b)
  {
    // This is the mutating counterpart of sum. It returns this so calls can be chained.
    _data = fValue = D3DXVector4.add(fValue, getVector4(b));
    return this;
  }
  
  /**
   * Subtract b from this and return the result in this.
   */
  public IVector4 sub(IVector4 b)
  {
    _data = fValue = D3DXVector4.sub(fValue, getVector4(b));
    return this;
  }
  
  /**
   * Scale this by f and return the result in this.
   */
  public IVector4 scale(float f)
  {
    _data = fValue = D3DXVector4.mul(fValue, f);
    return this;
  }
  
  /**
   * Return the negated value of this in a new TVector4 instance.
   */
  public IVector4 neg()
  {
    // This vector is left unchanged; only the returned instance holds the negation.
    return new TVector4(D3DXVector4.minus(fValue));
  }
  
  /**
   * Return the sum of this and b in a new TVector4 instance.
   */
  public IVector4 sum(IVector4 b)
  {
    return new TVector4(D3DXVector4.add(fValue, getVector4(b)));
  }
  
  /**
   * Return the difference of this and b in a new TVector4 instance.
   */
  public IVector4 diff(IVector4 b)
  {
    return new TVector4(D3DXVector4.sub(fValue, getVector4(b)));
  }
  
  /**
   * Scale this by f and return the scaled vector in a new TVector4 instance.
   */
  public IVector4 scaled(float f)
  {
    return new TVector4(D3DXVector4.mul(fValue, f));
  }
  
  /**
   * Return true if this equals to the given vector.
   */
  public boolean equals(IVector4 v)
  {
    return fValue.equals(getVector4(v));
  }

  /**
   * Return true if this equals to the given vector.
   */
  public boolean equals(Object v)
  {
    // Null and objects that are not IVector4 give false.
    if (v instanceof IVector4) return fValue.equals(getVector4((IVector4)v));
    return false;
  }

  /**
   * Return the hash code of this instance.
   * Implementation for the Object.hashCode method.
   */
  public int hashCode()
  {
    // For example, a vector hash of 2 gives 17 + 74 = 91. Overflow wraps silently.
    return 17 + 37 * fValue.hashCode();
  }

  /**
   * Release Vector4 pointer.
   */
  protected void finalize() throws Throwable
  {
    // A disposed object skips both clearing fValue and the base finalizer.
    if (!disposed) {
      fValue = null;
      super.finalize();
    }
  }

  /**
   * Serialization implementation.
   * 
   * @inheritDoc
   */
  public void writeExternal(ObjectOutput oo) throws IOException
  {
    // The value is stored under KEY_FVALUE, and readExternal must read the same key.
    StorageStructure map = new PrimitiveHashMap(1);
    map.put(KEY_FVALUE, fValue);
    oo.writeObject(map);
  }

  /**
   * De-serialization implementation.
   * 
   * @inheritDoc
   */
  public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException
  {
    // The public no-arg constructor has already run, so fValue is replaced here.
    StorageStructure map = (StorageStructure)oi.readObject();
    _data = fValue = (D3DXVector4)map.get(KEY_FVALUE);
  }
}
