package lanriLia.base;

/**
 * A class which gives access to native vertex data.
 */
public class NativeMeshVertex {
	static {
		Libraries.loadLibraries();
	}
	
	/**
	 * Native pointer supplied by the caller. This class neither allocates nor frees it.
	 */
	private int meshVertex;

	/**
	 * Creates an instance of this class and links it to the
	 * given native pointer.
	 * @param meshVertex the native pointer of the native MeshVertex
	 */
	public NativeMeshVertex(int meshVertex) {
		this.meshVertex = meshVertex;
	}

	/**
	 * The point's x, y, z as a <code>D3DXVector3</code>.
	 * @return The point
	 */
	public D3DXVector3 getP() {
		// Builds a new vector from three native reads. Changing the vector does not change native
		// data; use setP to write back.
		return new D3DXVector3(getPX(), getPY(), getPZ());
	}

	/**
	 * Sets the new point.
	 * @param p The new point
	 */
	public void setP(D3DXVector3 p) {
		// Writes each component with a separate native call.
		setPX(p.getX());
		setPY(p.getY());
		setPZ(p.getZ());
	}

	/**
	 * The normal in <code>D3DXVector3</code> form.
	 * @return The normal
	 */
	public D3DXVector3 getN() {
		// Also a detached copy; write it back with setN.
		return new D3DXVector3(getNX(), getNY(), getNZ());
	}

	/**
	 * Sets the new normal.
	 * @param n The new normal
	 */
	public void setN(D3DXVector3 n) {
		setNX(n.getX());
		setNY(n.getY());
		setNZ(n.getZ());
	}

	public native float getPX();
	public native float getPY();
	public native float getPZ();

	public native void setPX(float value);
	public native void setPY(float value);
	public native void setPZ(float value);

	/** The x component of the normal */
	public native float getNX();
	/** The y component of the normal */
	public native float getNY();
	/** The z component of the normal */
	public native float getNZ();

	/** The x component of the normal */
	public native void setNX(float value);
	/** The y component of the normal */
	public native void setNY(float value);
	/** The z component of the normal */
	public native void setNZ(float value);

	/** The u texture coordinate */
	public native float getU();

	/** The u texture coordinate */
	public native void setU(float value);
	
	/** The v texture coordinate */
	public native float getV();

	/** The v texture coordinate */
	public native void setV(float value);
	

	/**
	 * Shows the pointer in hex: for example, 4096 prints as [NativeMeshVertex 1000].
	 */
	public String toString() {
		return "[NativeMeshVertex " + Integer.toHexString(meshVertex) + "]";
	}
}
