package lanriLia.common;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lanriLia.base.D3DXPlane;
import lanriLia.base.D3DXVector3;
import lanriLia.base.TI;

/**
 * Component for Plane, based on T3Impact functions.
 */

public class TPlane extends T3ImpactObject implements IPlane, I3ImpactObject, Externalizable {

	//=================================================================
	//Fields
	//=================================================================
	
	private static final long serialVersionUID = 1L;
	
	protected D3DXPlane fValue;
	
	//Storage Keys. Used from StorageStructure implemenatations. (e.g PrimitiveHashMap)
	private static final String KEY_FVALUE="FVALUE";
	
	// ----Construction & destruction -------------------

	/**
	 * Default constructor
	 */
	public TPlane() {
		this.fValue =  new D3DXPlane(); 
		// fValue and _data refer to the same D3DXPlane, so changes through either are seen by
		// both.
		super._data = this.fValue; 
	}
	
	/**
	 * Constructor passing an existing T3Impact D3DXPlane 
	 * @param newPlane
	 */
	public TPlane(D3DXPlane newPlane) {
		
		// The caller's plane is stored by reference, not copied, so later setABCD calls change the
		// caller's object too.
		this.fValue =  newPlane; 
		super._data = this.fValue; 
	}
	
    /**
     * Constructs a TPlane with the specified coefficients.
     *
     * @param a
     *          Coefficient a in plane equation.
     * @param b
     *          Coefficient b in plane equation.
     * @param c
     *          Coefficient c in plane equation.
     * @param d
     *          Coefficient d in plane equation.
     */		
	public TPlane(float a, float b, float c, float d) {		

		// this() must run first to allocate fValue. Otherwise setABCD would throw
		// NullPointerException.
		this();
		
		//Initialize
		setABCD(a, b, c, d);		
	}
	
    /**
     * Constructs a TPlane using the specified point and direction vector.
     *
     * @param point
     *          A point in the plane.
     * @param direction
     *          A normalized vector orthogonal to the plane.
     * @see IVector3
     */			
	public TPlane(IVector3 point, IVector3 direction) {
		
		// this() allocates the plane, which TI then fills from the point and normal.
		this();
		
		//Construct a TPlane with the specified normal and point.
		TI.iPlaneFromPointNormal(this.fValue, getVector3(point),getVector3(direction));
	}
	
    /**
     * Constructs a TPlane passing through three specified points.
     *
     * @param point1
     *          First point of the plane.
     * @param point2
     *          Second point of the plane.
     * @param point3
     *          Third point of the plane.
     * @see IVector3
     */		
	public TPlane(IVector3 point1,IVector3 point2,IVector3 point3) {		
		this();
		
		// The plane is filled from the three points in place, in the object allocated by this().
		TI.iPlaneFromPoints(this.fValue,getVector3(point1),getVector3(point2),getVector3(point3));
	}

	// ---------------------------------------------------------
	// Abstract Methods Implementation
	// ---------------------------------------------------------

    /**
     * Get Entry data object.
     *
     * @return Entry data object.
     */
	@Override
	public Object getData() {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}
		
		// This returns the same object held in fValue, not a copy.
		return this._data;
	}
	
    /**
     * Set data object.
     *
     * @param data
     *        data object assigned to entry.
     */
	@Override
	public void setData(Object data) {
		super.setData(data);
		// This keeps fValue aliased to the new data. Anything other than a D3DXPlane throws
		// ClassCastException.
		this.fValue = (D3DXPlane) data;
	}
	
	/**
	 * Calculates the intersection point between this plane and a given line segment.
	 * 
	 * @param point1
	 * @param point2
	 * @see IVector3
	 * @return the intersection point between this plane and a given line segment, or null if there is none.
	 */
	public IVector3 getLineSegmentIntersection(IVector3 point1, IVector3 point2) {
		
		//Initialize
		D3DXVector3 intersectionPoint = new D3DXVector3();		
		
		//Calculates the intersection point between this plane and a given line segment.		
		if (TI.iPlaneLineIntersection(intersectionPoint, this.fValue, getVector3(point1), getVector3(point2))) {			
			return new TVector3(intersectionPoint);						
		}
		else {
			
			// No intersection is reported as null, so callers must check for null before use.
			return null;
		}										
	}


    /**
     * Sets the coefficients A, B, C and D of a T3Impact D3DXPlane.
     *
     * @param a
     *          The new coefficient A of the plane.
     * @param b
     *          The new coefficient B of the plane.
     * @param c
     *          The new coefficient C of the plane.
     * @param d
     *          The new coefficient D of the plane.
     */		
	public void setABCD(float a, float b, float c, float d) {
		
		// The coefficients are written into the shared plane object, so getData and any caller
		// holding the D3DXPlane see the change.
		this.fValue.a = a;
		this.fValue.b = b;
		this.fValue.c = c;
		this.fValue.d = d;				
	}	
	
	// ----Disposing ------------------------------------

	/**
	 * Releasing the resources allocated IPlane.
	 */
	@Override
	protected void finalize() throws Throwable {

		if (!disposed) {
		
			if (this.fValue != null) {	
				// Only the Java reference is dropped. No native destroy call is made for planes.
				this.fValue = null;
			}			
			super.finalize();
		}
	}

	//=================================================================
	// Implements Externalizable
	//=================================================================

    @Override
	public void writeExternal(ObjectOutput oo) throws IOException {
        // This writes one entry, so the map is sized for 1. readExternal must use the same
        // KEY_FVALUE key.
        StorageStructure map = new PrimitiveHashMap(1);        
        map.put(KEY_FVALUE, this.fValue);               
        oo.writeObject(map);
    }

    @Override
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException { 
        StorageStructure map = (StorageStructure) oi.readObject();
        // The value written by writeExternal is read back under the same key and cast to
        // D3DXPlane.
        super._data = this.fValue = (D3DXPlane)map.get(KEY_FVALUE);
    }

}
