package lanriLia.common;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.FloatRef;
import lanriLia.base.TI;

/** Quaternion wrapper around the native D3DXQuaternion. */
public class TQuaternion extends T3ImpactObject implements IQuaternion, I3ImpactObject, Externalizable {
	private static final long serialVersionUID = 1L;
	/**
	 * Always the same object as _data; every constructor and setData assign both, so changes
	 * through the setters show up in what getData returns.
	 */
	protected D3DXQuaternion fValue;
    
    /**
     * Shared by writeExternal and readExternal; changing it stops readExternal from finding the
     * quaternion in maps written with the old key.
     */
    static final private String KEY_FVALUE = "FVALUE";

    /** Creates a quaternion instance backed by a new D3DXQuaternion */	
    public TQuaternion() {
        this.fValue = new D3DXQuaternion();
        // Points _data at the same instance that the component setters modify, not at a copy.
        _data = this.fValue;
    }
    
    /** Creates instance of IQuaternion which is a wrapper for the native D3DXQuaternion */
    public TQuaternion(D3DXQuaternion value) {
        // Wraps the given instance without copying it, so writes through this wrapper are seen by
        // every other holder of value, and the other way round.
        this.fValue = value;
        _data = this.fValue;
    }

    /** Creates a Quaternion.
     * @param x x component of the Quaternion
     * @param y y component of the Quaternion
     * @param z z component of the Quaternion
     * @param w w component of the Quaternion
     */
    public TQuaternion(float x, float y, float z, float w) {
        // this() must run first so that fValue exists before setXYZW writes into it.
        this();
        setXYZW(x, y, z, w);
    }

    /** Creates a Quaternion out of an axis and an angle.
     * @param axis axis vector
     * @param angle angle of rotation about the axis
     * @see TQuaternion#setAxisAngle
     */
    public TQuaternion(IVector3 axis, float angle) {
        this.fValue = new D3DXQuaternion();
        // The engine writes the result into fValue in place.
        TI.iQuaternionFromAxisAngle(this.fValue, getVector3(axis), angle);
        _data = this.fValue;
    }

    /** Creates a Quaternion out of three Euler angles
     * @param xAngle angle of rotation about x-axis
     * @param yAngle angle of rotation about y-axis
     * @param zAngle angle of rotation about z-axis
     * @param rotOrder order of rotations, e.g. "xyz"
     */
    public TQuaternion(float xAngle, float yAngle, float zAngle, String rotOrder) {
        this.fValue = new D3DXQuaternion();
        TI.iQuaternionFromEulerAngles(this.fValue, xAngle, yAngle, zAngle, rotOrder);
        _data = this.fValue;
    }

    /** Creates a Quaternion oriented to look in the specified direction.
     * @param direction direction vector (x, y, z)
     * @param normal up vector, may be null
     */
    public TQuaternion(IVector3 direction, IVector3 normal) {
        this.fValue = new D3DXQuaternion();
        // A null normal goes to the engine as a null up vector, as getVector3 gives null for it.
        TI.iQuaternionLookAt(this.fValue, getVector3(direction), getVector3(normal));
        _data = this.fValue;
    }
    
    public Object getData() {        
        // Throws once disposed is set, instead of returning the stale quaternion.
        if (disposed) throw new NullPointerException("Object has been disposed");
        return this._data;
    }
    
    public void setData(Object data) {   
        // Run the base class first, then keep fValue on the same object; data must be a
        // D3DXQuaternion or the cast throws.
        super.setData(data);
        this.fValue = (D3DXQuaternion) data;        
    }   

    /** Sets the components of a Quaternion
     * @see TQuaternion#TQuaternion(float,float,float,float)
     */
    public void setXYZW(float x, float y, float z, float w) {
        this.fValue.x = x;
        this.fValue.y = y;
        this.fValue.z = z;
        this.fValue.w = w;
    }
    
    /** Sets the components of a Quaternion from another Quaternion */
    public void setQuaternion(IQuaternion value) {
        // Copies the four values, so later changes to value do not reach this quaternion.
        this.fValue.x = value.getX();
        this.fValue.y = value.getY();
        this.fValue.z = value.getZ();
        this.fValue.w = value.getW();
    }

    public void fromVector(IVector4 value) {        
        // Copies x, y, z and w as they are, with no normalisation.
        this.fValue.x = value.getX();
        this.fValue.y = value.getY();
        this.fValue.z = value.getZ();
        this.fValue.w = value.getW();        
    }


    /** Returns the x component of the Quaternion */
    public float x() {
        return this.fValue.x;
    }

    /** Returns the y component of the Quaternion */
    public float y() {
    	return this.fValue.y;
    }

    /** Returns the z component of the Quaternion */
    public float z() {
    	return this.fValue.z;
    }

    /** Returns the w component of the Quaternion */
    public float w() {
    	return this.fValue.w;
    }
    
    public float getX() {
    	return this.fValue.x;
    }

    public float getY() {
    	return this.fValue.y;
    }

    public float getZ() {
    	return this.fValue.z;
    }

    public float getW() {
    	return this.fValue.w;
    }
    
    public void setX(float value) {
    	this.fValue.x = value;
    }

    public void setY(float value) {
    	this.fValue.y = value;
    }

    public void setZ(float value) {
    	this.fValue.z = value;
    }

    public void setW(float value) {
    	this.fValue.w = value;
    }

    /** Returns the axis of the Quaternion */
    public IVector3 getAxis() {
        // getAxis and getAngle each run the full axis-angle conversion and drop the half they do
        // not return, so asking for both converts twice.
        D3DXVector3 axis = new D3DXVector3();
        FloatRef angle = new FloatRef();
        TI.iQuaternionToAxisAngle(this.fValue, axis, angle);
        return new TVector3(axis);        
    }

    /** Returns the angle of the Quaternion */
    public float getAngle() {
        D3DXVector3 axis = new D3DXVector3();
        FloatRef angle = new FloatRef();
        TI.iQuaternionToAxisAngle(this.fValue, axis, angle);
        return angle.getValue();
    }

    /** Sets the axis and the angle of the Quaternion */
    public void setAxisAngle(IVector3 axis, float angle) {
        TI.iQuaternionFromAxisAngle(this.fValue, getVector3(axis), angle);
    }    
    
    /** Interpolate the Quaternion with otherQuaternion with the factor specified
     * @param otherQuaternion other Quaternion
     * @param factor factor for interpolation between the two Quaternions
     * @return returns a new Quaternion with the result
     */
    public IQuaternion interpolated(IQuaternion otherQuaternion, float factor) {
        // Writes into a new quaternion; neither this nor otherQuaternion is changed.
        D3DXQuaternion q = new D3DXQuaternion();
        TI.iQuaternionInterpolate(q, this.fValue, getQuaternion(otherQuaternion), factor);
        return new TQuaternion(q);
    }

    /** Calculate the multiplication of the Quaternion and "multiplier"
     * It is NOT commutative!
     * 
     * @param multiplier quaternion to multiply
     * @return returns the new Quaternion with the result
     */
    public IQuaternion product(IQuaternion multiplier) {
        D3DXQuaternion q = new D3DXQuaternion();
        // This quaternion is the left operand and multiplier the right one; swapping them changes
        // the result.
        TI.iQuaternionMultiply(q, this.fValue, getQuaternion(multiplier));
        return new TQuaternion(q);
    }

    /** Returns the Quaternion as Euler angles. The result is a vec3, where the x value means the rotation around the
     * x-axis, y around the y-axis and z value means the rotation around z axis.
     * @return returns a vec3 with the result
     */
    public IVector3 getEulerAnglesXYZ() {
        FloatRef rotX = new FloatRef();
        FloatRef rotY = new FloatRef();
        FloatRef rotZ = new FloatRef();
        TI.iQuaternionToEulerAngles(this.fValue, rotX, rotY, rotZ);
        // The returned vector holds the angles in x, y, z order, whatever order the rotations were
        // set in.
        return new TVector3(rotX.getValue(), rotY.getValue(), rotZ.getValue());
    }
    
    /** Sets the Quaternion from Euler angles applied in "xyz" order */   
    public void setEulerAnglesXYZ(IVector3 eulerAnglesXYZ) {
        // Always uses the fixed "xyz" order; use setEulerAngles for any other order.
        this.setEulerAngles(eulerAnglesXYZ.getX(), eulerAnglesXYZ.getY(), eulerAnglesXYZ.getZ(), "xyz");
    }    
  
    /** Convert an Euler angle rotation to a Quaternion rotation using the given rotation order */   
    public IQuaternion setEulerAngles(float heading, float attitude, float bank, String rotOrder) {              
        // Changes this quaternion in place and returns it for chaining, unlike interpolated and
        // product, which return new objects.
        TI.iQuaternionFromEulerAngles(this.fValue, heading, attitude, bank, rotOrder);
        return this;
    }  
    
    protected void finalize() throws Throwable {
        // Only drops the reference; no TI destroy call is made for quaternions. Skipped entirely
        // when disposed is set.
        if (!disposed) {            
            this.fValue = null;             
            super.finalize();
        }
    }

	/**
	 * Deserialisation calls the public no-arg constructor first, then readExternal.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
		// Capacity 1, for the single key stored below.
		StorageStructure map = new PrimitiveHashMap(1);	
		
		map.put(KEY_FVALUE, this.fValue);	
		
		oo.writeObject(map);	
	}

	public void readExternal(ObjectInput oi) throws IOException,
			ClassNotFoundException {
		// The object read must be a StorageStructure or the cast throws ClassCastException.
		StorageStructure map = (StorageStructure) oi.readObject();
		_data = this.fValue = (D3DXQuaternion) map.get(KEY_FVALUE);
	}  
}
