package lanriLia.base;

/**
 * A class which contains the vertices of a face in a mesh.
 * Set and get methods are provided for every member in this
 * class to facilitate communication with native code via
 * JNI.
 */
public class NativeMeshFace {
	static {
		Libraries.loadLibraries();
	}
	
	/**
	 * Holds a native pointer that this class neither allocates nor frees. The native face must
	 * outlive this object.
	 */
	private int meshFace;
	
	/**
	 * Creates a <code>NativeMeshFace</code> instance linked to the
	 * given native pointer.
	 * @param meshFace The native pointer of the native MeshFace
	 */
	public NativeMeshFace(int meshFace) {
		this.meshFace = meshFace;
	}

	/**
	 * Returns the index of the first vertex.
	 * @return The index of the first vertex
	 */
	public native short getV0();
	/**
	 * Returns the index of the second vertex.
	 * @return The index of the second vertex
	 */
	public native short getV1();
	/**
	 * Returns the index of the third vertex.
	 * @return The index of the third vertex
	 */
	public native short getV2();

	/**
	 * Sets the first vertex index.
	 * @param v0 The vertex index
	 */
	public native void setV0(short v0);
	/**
	 * Sets the second vertex index.
	 * @param v1 The vertex index
	 */
	public native void setV1(short v1);
	/**
	 * Sets the third vertex index.
	 * @param v2 The vertex index
	 */
	public native void setV2(short v2);

	/**
	 * Sets the first vertex index.
	 * @param v0 The vertex index
	 */
	public void setV0(int v0) {
		// Narrows to short, so values outside -32768..32767 wrap: for example, 40000 becomes
		// -25536.
		setV0((short) v0);
	}
	
	/**
	 * Sets the second vertex index.
	 * @param v1 The vertex index
	 */
	public void setV1(int v1) {
		setV1((short) v1);
	}
	
	/**
	 * Sets the third vertex index.
	 * @param v2 The vertex index
	 */
	public void setV2(int v2) {
		setV2((short) v2);
	}

	/**
	 * Sets the three vertex indices.
	 * @param v0 The first vertex index
	 * @param v1 The second vertex index
	 * @param v2 The third vertex index
	 */
	public void setVertices(short v0, short v1, short v2) {
		// Each index is written by a separate native call, in the order v0, v1, v2.
		setV0(v0);
		setV1(v1);
		setV2(v2);
	}
	
	/**
	 * Sets the three vertex indices.
	 * @param v0 The first vertex index
	 * @param v1 The second vertex index
	 * @param v2 The third vertex index
	 */
	public void setVertices(int v0, int v1, int v2) {
		// Casts directly to short, so it wraps the same way as the single int setters.
		setV0((short) v0);
		setV1((short) v1);
		setV2((short) v2);
	}
	
	/**
	 * Shows the pointer in hex: for example, 255 prints as [NativeMeshFace ff].
	 */
	public String toString() {
		return "[NativeMeshFace " + Integer.toHexString(meshFace) + "]";
	}
}
