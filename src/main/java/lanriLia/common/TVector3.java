package lanriLia.common;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lanriLia.base.Body;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.Mesh;
import lanriLia.base.SkinMesh;
import lanriLia.base.TI;

/**
 * Implementation for the 3-dimensional Vector object.
 */
public class TVector3 extends T3ImpactObject implements IVector3, I3ImpactObject, Externalizable
{
  // global class UID, for serialization and de-serialization
  private static final long serialVersionUID = 1L;

  // container keys
  private static final String KEY_FVALUE = "FVALUE";

  protected D3DXVector3 fValue;

  /**
   * Default constructor for the Vector3 object.
   */
  public TVector3()
  {
    // The wrapper and the base class share this one vector object, so getData hands out the same
    // instance the accessors read and write.
    fValue = new D3DXVector3();
    _data = fValue;
  }

  /**
   * Constructor for the Vector3 object.
   * 
   * @param vector the vector data.
   */
  public TVector3(D3DXVector3 vector)
  {
    // The given vector is stored without copying, so setters on this object write into the
    // caller's D3DXVector3 too.
    fValue = vector;
    _data = fValue;
  }

  /**
   * Constructor for the Vector3 object.
   * 
   * @param x the X coordinate.
   * @param y the Y coordinate.
   * @param z the Z coordinate.
   */
  public TVector3(float x, float y, float z)
  {
    // this() must run first so fValue exists before setXYZ writes into it. Without it setXYZ would
    // throw NullPointerException.
    this();
    setXYZ(x, y, z);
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
    // Any type other than D3DXVector3 fails this cast with ClassCastException. Null passes the
    // cast and leaves fValue null.
    fValue = (D3DXVector3)theData;
  }

  /**
   * Set the 3D coordinates for this vector.
   * 
   * @param x the X coordinate.
   * @param y the Y coordinate.
   * @param z the Z coordinate.
   */
  public void setXYZ(float x, float y, float z)
  {
    // Writes in place, so every holder of this D3DXVector3 sees the new coordinates.
    fValue.x = x;
    fValue.y = y;
    fValue.z = z;
  }

  /**
   * Set the 3D coordinates of this vector by copying another.
   * 
   * @param vector the source coordinates vector.
   */
  public void setVector(IVector3 vector)
  {
    // Copies through the interface getters, so any IVector3 works as the source and the two stay
    // independent afterwards. Passing this vector itself changes nothing.
    fValue.x = vector.getX();
    fValue.y = vector.getY();
    fValue.z = vector.getZ();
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
   * Add b to this and return the result in this.
   */
  public IVector3 add(IVector3 b)
  {
    // This is the mutating counterpart of sum. It returns this so calls chain, e.g.
    // v.add(a).scale(2f).
    _data = fValue = D3DXVector3.add(fValue, getVector3(b));
    return this;
  }
  
  /**
   * Subtract b from this and return the result in this.
   */
  public IVector3 sub(IVector3 b)
  {
    // This is the mutating counterpart of diff. The result is this minus b, not b minus this.
    _data = fValue = D3DXVector3.sub(fValue, getVector3(b));
    return this;
  }

  /**
   * Scale this by f and return the result in this.
   */
  public IVector3 scale(float f)
  {
    // This is the mutating counterpart of scaled. With f = 0 every coordinate becomes zero.
    _data = fValue = D3DXVector3.mul(fValue, f);
    return this;
  }

  /**
   * Return the negated value of this in a new TVector3 instance.
   */
  public IVector3 neg()
  {
    // This vector is left unchanged; only the returned instance holds the negation.
    return new TVector3(D3DXVector3.minus(fValue));
  }

  /**
   * Return the sum of this and b in a new TVector3 instance.
   */
  public IVector3 sum(IVector3 b)
  {
    return new TVector3(D3DXVector3.add(fValue, getVector3(b)));
  }

  /**
   * Return the difference of this and b in a new TVector3 instance.
   */
  public IVector3 diff(IVector3 b)
  {
    return new TVector3(D3DXVector3.sub(fValue, getVector3(b)));
  }

  /**
   * Scale this by f and return the scaled vector in a new TVector3 instance.
   */
  public IVector3 scaled(float f)
  {
    return new TVector3(D3DXVector3.mul(fValue, f));
  }

  /**
   * Return true if this equals to the given vector.
   */
  public boolean equals(IVector3 v)
  {
    // The comparison is delegated to D3DXVector3.equals, which receives the raw vector of v.
    return fValue.equals(getVector3(v));
  }

  /**
   * Return true if this equals to the given vector.
   */
  public boolean equals(Object v)
  {
    // Null and objects that are not IVector3 give false, because instanceof is false for them.
    if (v instanceof IVector3) return fValue.equals(getVector3((IVector3)v));
    return false;
  }

  /**
   * Return the hash code of this instance.
   * Implementation for the Object.hashCode method.
   */
  public int hashCode()
  {
    // For example, a vector hash of 2 gives 17 + 74 = 91. Large values wrap silently in int
    // arithmetic. Equal vectors get equal hashes only if D3DXVector3 keeps its own equals and
    // hashCode consistent.
    return 17 + 37 * fValue.hashCode();
  }

  /**
   * Get the space angle, between this and vector2, in radians.
   * This function does not perform error checking!
   * 
   * @param vector2 the 2nd vector.
   * @return the angle in radians.
   */
  public float getAngle(IVector3 vector2)
  {
    return TI.iVectorsAngle(fValue, getVector3(vector2));
  }

  /**
   * For the given factor [0;1], get the angle circle interpolated between this and vDest, as a quaternion.
   * This function does not perform error checking!
   * 
   * @param vDest the destination vector.
   * @param factor the interpolation factor.
   * @return the circle interpolated angle.
   */
  public IQuaternion getAngleQuaternion(IVector3 vDest, float factor)
  {
    D3DXQuaternion rotation = new D3DXQuaternion();
    // The destination vector is passed before this vector, the reverse of the receiver order in
    // the method signature.
    TI.iVectorsAngleToQuaternion(rotation, getVector3(vDest), fValue, factor);
    return new TQuaternion(rotation);
  }

  /**
   * Translate the vector coordinates to the model-to-world matrix meshes.
   * transform = body Model to world.
   * 
   * @param body source body.
   * @return the transformed translated vector.
   */
  public IVector3 bodyToModelTransform(IBody body)
  {
    // Like the other transform and rotate methods below, this fills a fresh output vector and
    // leaves this vector unchanged. The argument's data must be a Body, or the cast throws
    // ClassCastException.
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorBodyToModelTransform(transformedCoords, fValue, (Body)body.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Rotate the vector coordinates to the model matrix of a body world.
   * 
   * @param body source body.
   * @param mode the rotation mode.
   * @return the rotation of the vector.
   */
  public IVector3 bodyToWorldRotate(IBody body, final int mode)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorBodyToWorldRotate(transformedCoords, fValue, (Body)body.getData(), mode);
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates to the model-to-world matrix of a body world.
   * This function creates a new Vector3 object.
   * 
   * @param body source body.
   * @param mode the translation mode.
   * @return the transformed translated vector.
   */
  public IVector3 bodyToWorldTransform(IBody body, final int mode)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorBodyToWorldTransform(transformedCoords, fValue, (Body)body.getData(), mode);
    return new TVector3(transformedCoords);
  }

  /**
   * The cross product of two vectors.
   * 
   * @param vector2 the second vector.
   * @return new vector with the result of the cross product.
   */
  public IVector3 cross(IVector3 vector2)
  {
    D3DXVector3 crossResult = new D3DXVector3();
    TI.iVectorCross(crossResult, fValue, getVector3(vector2));
    return new TVector3(crossResult);
  }

  /**
   * The dot product of two vectors.
   * 
   * @param vector2 the second vector.
   * @return the dot product value.
   */
  public float dot(IVector3 vector2)
  {
    return TI.iVectorDot(fValue, getVector3(vector2));
  }

  /**
   * Rotate a vector using an orientation defined by Euler angles.
   * 
   * @param rotX rotation on x axis.
   * @param rotY rotation on y axis.
   * @param rotZ rotation on z axis.
   * @param rotOrder Euler order rotation.
   * @return the rotation of the vector.
   */
  public IVector3 rotateEuler(float rotX, float rotY, float rotZ, String rotOrder)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorEulerRotate(transformedCoords, fValue, rotX, rotY, rotZ, rotOrder);
    return new TVector3(transformedCoords);
  }

  /**
   * Get the length of this vector.
   */
  public float getLength()
  {
    return TI.iVectorLength(fValue);
  }

  /**
   * Get the squared length of this vector.
   */
  public float getLengthSquared()
  {
    return TI.iVectorLengthSq(fValue);
  }

  /**
   * Rotate any vector to a mesh's orientation, where Vector3's origin is (0.0, 0.0, 0.0).
   * This function creates a new Vector3 object.
   * 
   * @param mesh the destination mesh.
   * @return the rotation of the vector.
   */
  public IVector3 meshToWorldRotate(IMesh mesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorMeshToWorldRotate(transformedCoords, fValue, (Mesh)mesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates to the mesh-to-world matrix of a mesh.
   * 
   * @param mesh the destination mesh.
   * @return the transformed translated vector.
   */
  public IVector3 meshToWorldTransform(IMesh mesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorMeshToWorldTransform(transformedCoords, fValue, (Mesh)mesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates from the model-to-world matrix meshes.
   * transform = body Model to world inverse.
   * 
   * @param body the source body.
   * @return the transformed translated vector.
   */
  public IVector3 modelToBodyTransform(IBody body)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorModelToBodyTransform(transformedCoords, fValue, (Body)body.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Rotate a 3D vector using a Quaternion object.
   * 
   * @param rotation the quaternion rotation.
   * @return the rotated vector.
   */
  public IVector3 rotate(IQuaternion rotation)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorRotate(transformedCoords, fValue, getQuaternion(rotation));
    return new TVector3(transformedCoords);
  }

  /**
   * Set the length of this to the given length,
   * but do not change the direction. This is a vector in-place operation.
   */
  public void setLength(float length)
  {
    // The same vector is passed as both source and destination, which is what makes this an
    // in-place change.
    TI.iVectorLengthSet(fValue, fValue, length);
  }

  /**
   * Rotate a vector to the skin mesh's world orientation, where Vector3's origin is (0.0, 0.0, 0.0).
   * This function creates a new Vector3 object.
   * 
   * @param skinmesh destination skin mesh.
   * @return the rotated vector.
   */
  public IVector3 skinMeshToWorldRotate(ISkinMesh skinmesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorSkinMeshToWorldRotate(transformedCoords, fValue, (SkinMesh)skinmesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates to a skin mesh's world matrix.
   * 
   * @param skinmesh destination skin mesh.
   * @return the translated vector.
   */
  public IVector3 skinMeshToWorldTransform(ISkinMesh skinmesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorSkinMeshToWorldTransform(transformedCoords, fValue, (SkinMesh)skinmesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Rotate a vector to the world orientation, where the vector's origin is at the location of a body.
   * This function creates a new Vector3 object.
   * 
   * @param body the origin body.
   * @return the rotated vector.
   */
  public IVector3 worldToBodyRotate(IBody body)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToBodyRotate(transformedCoords, fValue, (Body)body.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates from the world matrix of a body.
   * 
   * @param body the origin body.
   * @return the translated vector.
   */
  public IVector3 worldToBodyTransform(IBody body)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToBodyTransform(transformedCoords, fValue, (Body)body.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Rotate a vector to the world orientation, where the vector's origin is at the location of a mesh.
   * This function creates a new Vector3 object.
   * 
   * @param mesh the origin mesh.
   * @return the rotated vector.
   */
  public IVector3 worldToMeshRotate(IMesh mesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToMeshRotate(transformedCoords, fValue, (Mesh)mesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates from the world matrix of a mesh.
   * 
   * @param mesh the origin mesh.
   * @return the translated vector.
   */
  public IVector3 worldToMeshTransform(IMesh mesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToMeshTransform(transformedCoords, fValue, (Mesh)mesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Rotate a vector to the world orientation, where the vector's origin is at the location of a skin mesh.
   * This function creates a new Vector3 object.
   * 
   * @param skinmesh the source skin mesh.
   * @return the rotated vector.
   */
  public IVector3 worldToSkinMeshRotate(ISkinMesh skinmesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToSkinMeshRotate(transformedCoords, fValue, (SkinMesh)skinmesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Translate the vector coordinates from the world matrix of a skin mesh.
   * 
   * @param skinmesh the source skin mesh.
   * @return the translated vector.
   */
  public IVector3 worldToSkinMeshTransform(ISkinMesh skinmesh)
  {
    D3DXVector3 transformedCoords = new D3DXVector3();
    TI.iVectorWorldToSkinMeshTransform(transformedCoords, fValue, (SkinMesh)skinmesh.getData());
    return new TVector3(transformedCoords);
  }

  /**
   * Release Vector3 pointer.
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
    // The value is stored under KEY_FVALUE, and readExternal reads the same key. Renaming the key
    // breaks reading of streams written earlier.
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
    // Java serialization creates the object through the public no-arg constructor before calling
    // this method, so fValue is replaced here, not filled in.
    StorageStructure map = (StorageStructure)oi.readObject();
    _data = fValue = (D3DXVector3)map.get(KEY_FVALUE);
  }
}
