/*
 * Declares the four-component float vector: component access, arithmetic returning IVector4, and
 * fromQuaternion to set it from an IQuaternion.
 */
package lanriLia.common;

//Vector 4-component

public interface IVector4 extends I3ImpactObject {

	void setXYZW(float x, float y, float z, float w);
	void setVector(IVector4 vector4);
	void fromQuaternion(IQuaternion quaternion);

	float getX();
	float getY();
	float getZ();
	float getW();
	void setX(float value);
	void setY(float value);
	void setZ(float value);
	void setW(float value);

	IVector4 add(IVector4 vector4);
	IVector4 sub(IVector4 vector4);
	IVector4 scale(float factor);
	IVector4 neg();
	IVector4 sum(IVector4 vector4);
	IVector4 diff(IVector4 vector4);
	IVector4 scaled(float factor);

	/**
	 * Overloads Object.equals, so it is picked only for arguments whose static type is IVector4.
	 */
	boolean equals(IVector4 vector4);

	//Usual getters
	float x();
	float y();
	float z();
	float w();

}
