package lanriLia.base;

import gr.talent.utils.storage.PrimitiveHashMap;
import gr.talent.utils.storage.StorageStructure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A class which contains the vertices of a face in a mesh.
 * Set and get methods are provided for every member of this
 * class to facilitate communication with native code via
 * JNA or JNI.
 */
public class MeshFace implements Externalizable {
	private static final long serialVersionUID = 1L;

	/** The index of the first vertex */ public short v0;
	/** The index of the second vertex */ public short v1;
	/** The index of the third vertex */ public short v2;
	
	private static final String KEY_V0 = "V0";
	private static final String KEY_V1 = "V1";
	private static final String KEY_V2 = "V2";
	
	/**
	 * Creates an instance of this class and sets the fields
	 * to 0.
	 */
	public MeshFace() {
		this((short) 0, (short) 0, (short) 0);
	}
	
	/**
	 * Creates an instance of this class and sets the fields
	 * to the specified values.
	 */
	public MeshFace(short v0, short v1, short v2) {
		setup(v0, v1, v2);
	}
	
	/**
	 * Package-private, so code in this package can refill an existing face.
	 */
	void setup(short v0, short v1, short v2) {
		this.v0 = v0;
		this.v1 = v1;
		this.v2 = v2;
	}
	
	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The index of the first vertex
	 */
	public short getV0() {
		return v0;
	}

	/**
	 * Setter for JNA and JNI purposes. 
	 * @param v0 The index of the first vertex
	 */
	public void setV0(short v0) {
		this.v0 = v0;
	}
	
	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The index of the second vertex
	 */
	public short getV1() {
		return v1;
	}
	
	/**
	 * Setter for JNA and JNI purposes. 
	 * @param v1 The index of the second vertex
	 */
	public void setV1(short v1) {
		this.v1 = v1;
	}
	
	/**
	 * Getter for JNA and JNI purposes. 
	 * @return The index of the third vertex
	 */
	public short getV2() {
		return v2;
	}
	
	/**
	 * Setter for JNA and JNI purposes. 
	 * @param v2 The index of the third vertex
	 */
	public void setV2(short v2) {
		this.v2 = v2;
	}


	/**
	 * Compares indices by position: (0,1,2) and (1,2,0) name the same corners but are unequal.
	 */
	public boolean equals(Object o) {
		if (o instanceof MeshFace) {
			MeshFace f = (MeshFace) o;
			
			if (v0 == f.v0 && v1 == f.v1 && v2 == f.v2) {
				return true;
			}

			return false;
		}
		return false;
	}
	
	/**
	 * Example for (1,2,3): 17*37+1 = 630, then 630*37+2 = 23312, then 23312*37+3 = 862547.
	 * Negative shorts lower the result.
	 */
	public int hashCode() {
		int result = 17;
		
		result = 37 * result + v0;
		result = 37 * result + v1;
		result = 37 * result + v2;
		
		return result;
	}

	/**
	 * The key strings V0, V1 and V2 are the stored format. Renaming them stops existing data from
	 * reading back.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
		StorageStructure map = new PrimitiveHashMap(1);
		
		map.put(KEY_V0, v0);
		map.put(KEY_V1, v1);
		map.put(KEY_V2, v2);

		oo.writeObject(map);
	}

	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		StorageStructure map = (StorageStructure) oi.readObject();
		
		// A key absent from the map reads as 0.
		v0 =  map.get(KEY_V0, (short) 0);
		v1 =  map.get(KEY_V1, (short) 0);
		v2 =  map.get(KEY_V2, (short) 0);
	}
}
