package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A class which contains vertex data. For caching purposes
 * this class implements <code>hashCode()</code> and <code>
 * equals()</code>
 */
public class MeshVertex implements Externalizable {
	private static final long serialVersionUID = 1L;
	
	/** The point */ public D3DXVector3 p;
	/** The normal */ public D3DXVector3 n;
	/** The texture coordinates */ public float u, v;

	private static final String KEY_P = "P";
	private static final String KEY_N = "N";
	private static final String KEY_U = "U";
	private static final String KEY_V = "V";

	/**
	 * Creates an instance of this class and initializes all
	 * its fields to 0.
	 */
	public MeshVertex() {
		// Constructors always give p and n their own fresh vectors.
		p = new D3DXVector3();
		n = new D3DXVector3();
		u = 0;
		v = 0;
	}
	
	/**
	 * Creates an exact copy of the given vertex.
	 * @param meshVertex The vertex to copy
	 */
	public MeshVertex(MeshVertex meshVertex) {
		// Throws NullPointerException if meshVertex or its p or n is null. The copy shares no
		// vector with the original.
		this(meshVertex.p, meshVertex.n, meshVertex.u, meshVertex.v);
	}
	
	/**
	 * Creates an instance of this class and initializes this
	 * vertex according to the given parameters.
	 * @param p The point
	 * @param n The normal
	 * @param u The u texture coordinate
	 * @param v The v texture coordinate
	 */
	public MeshVertex(D3DXVector3 p, D3DXVector3 n, float u, float v) {
		setup(p, n, u, v);
	}

	/**
	 * Copies the vector components, so callers may change the p and n they passed without
	 * affecting this vertex.
	 */
	void setup(D3DXVector3 p, D3DXVector3 n, float u, float v) {
		this.p = new D3DXVector3(p.x, p.y, p.z);
		this.n = new D3DXVector3(n.x, n.y, n.z);
		this.u = u;
		this.v = v;
	}
	
	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The point
	 */
	public D3DXVector3 getP() {
		// Returns the live vector, so changing the result changes this vertex. getN returns a copy
		// instead.
		return p;
	}

	/**
	 * Setter for JNA and JNI purposes. 
	 * @param p The new value of the point
	 */
	public void setP(D3DXVector3 p) {
		// Copies into the existing vector. The argument is not kept.
		this.p.x = p.x;
		this.p.y = p.y;
		this.p.z = p.z;
	}

	/**
	 * Getter for JNA and JNI purposes. 
	 * @return A copy of the normal
	 */
	public D3DXVector3 getN() {
		return new D3DXVector3(n.x, n.y, n.z);
	}

	/**
	 * Setter for JNA and JNI purposes. 
	 * @param n The new value of the normal
	 */
	public void setN(D3DXVector3 n) {
		this.n.x = n.x;
		this.n.y = n.y;
		this.n.z = n.z;
	}

	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The u texture coordinate
	 */
	public float getU() {
		return u;
	}

	/**
	 * Setter for JNA and JNI purposes. 
	 * @param u The new u texture coordinate
	 */
	public void setU(float u) {
		this.u = u;
	}

	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The v texture coordinate
	 */
	public float getV() {
		return v;
	}

	/**
	 * Setter for JNA and JNI purposes.
	 * @param v The new v texture coordinate
	 */
	public void setV(float v) {
		this.v = v;
	}
	

	/**
	 * Relies on D3DXVector3.equals, while hashCode relies on D3DXVector3.hashCode, so the two must
	 * agree.
	 */
	public boolean equals(Object o) {
		if (o instanceof MeshVertex) {
			MeshVertex mv = (MeshVertex) o;

			if (isEqual(p, mv.p) && isEqual(n, mv.n) && u == mv.u && v == mv.v) {
				return true;
			}
			
			return false;
		}
		return false;
	}
	
	/**
	 * Requires non-null p and n. equals, by contrast, tolerates null through isEqual.
	 */
	public int hashCode() {
		int result = 17;
		
		result = 37 * result + p.hashCode();
		result = 37 * result + n.hashCode();
		result = 37 * result + Float.floatToIntBits(u == 0 ? 0 : u);
		result = 37 * result + Float.floatToIntBits(v == 0 ? 0 : v);
		
		return result;
	}
	
	// handles null objects
	private static final boolean isEqual(Object o1, Object o2) {
		if (o1 == null) {
			if (o2 == null) {
				return true;
			}
			return false;
		}
		return o1.equals(o2);
	}
	

	/**
	 * The keys P, N, U and V form the stored layout. The vectors are written as objects inside the
	 * map.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
		StorageStructure map = new PrimitiveHashMap(1);
		
		map.put(KEY_P, p);
		map.put(KEY_N, n);
		map.put(KEY_U, u);
		map.put(KEY_V, v);

		oo.writeObject(map);
	}

	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		StorageStructure map = (StorageStructure) oi.readObject();
		
		// p and n are taken from the map as stored, without copying. A missing u or v reads as 0.
		p = (D3DXVector3) map.get(KEY_P);
		n = (D3DXVector3) map.get(KEY_N);
		u =  map.get(KEY_U, 0f);
		v =  map.get(KEY_V, 0f);
	}
}
