/*
 * Base for the wrapper classes. It holds the wrapped engine handle in _data and a disposed flag,
 * and provides static helpers that unwrap wrapper vectors, quaternions and planes to their
 * lanriLia.base values. Subclass finalize methods chain into this one, and dispose runs that
 * chain.
 */
package lanriLia.common;

import lanriLia.base.D3DXPlane;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector2;
import lanriLia.base.D3DXVector3;
import lanriLia.base.D3DXVector4;
import lanriLia.base.TI;

public class T3ImpactObject implements I3ImpactObject {

	protected boolean disposed;
	protected Object _data;

	public Object getData() {
		return _data;
	}

	public void setData(Object theData) {
		_data = theData;
	}

	/**
	 * Sets disposed only on the first pass, so any later call, including one through dispose, does
	 * nothing more here.
	 */
	protected void finalize() throws Throwable {
		if (!disposed) {
			super.finalize();
			disposed = true;
		}
	}

	/**
	 * Each unwrapper returns null for any implementation other than the matching T-class;
	 * otherwise it returns that wrapper's own fValue object, not a copy.
	 */
	public static D3DXVector2 getVector2(IVector2 vector2) {
		return (vector2 instanceof TVector2) ? ((TVector2)vector2).fValue : null;
	}

	public static D3DXVector3 getVector3(IVector3 vector3) {
		return (vector3 instanceof TVector3) ? ((TVector3)vector3).fValue : null;
	}

	public static D3DXVector4 getVector4(IVector4 vector4) {
		return (vector4 instanceof TVector4) ? ((TVector4)vector4).fValue : null;
	}

	public static D3DXQuaternion getQuaternion(IQuaternion quaternion) {
		return (quaternion instanceof TQuaternion) ? ((TQuaternion)quaternion).fValue : null;
	}

	public static D3DXPlane getPlane(IPlane plane) {
		return (plane instanceof TPlane) ? ((TPlane)plane).fValue : null;
	}

	/**
	 * Returns the name unchanged so it can sit inline inside constructor arguments; a file TI
	 * reports as absent raises E3ImpactFileNotFoundException.
	 */
	protected static String checkFilename(String fileName) {
		if (!TI.iFileExists(fileName))
			throw new E3ImpactFileNotFoundException(fileName);
		return fileName;
	}

	@Override
	public void dispose() throws Throwable {
		finalize();
	}

}
