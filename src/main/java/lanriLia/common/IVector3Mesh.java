/*
 * A mesh bound to an IVector3 through setVector, with its own scale on each axis.
 */
package lanriLia.common;

public interface IVector3Mesh extends IMesh {

	void setVector(IVector3 vector3);

	float getScaleX();
	void setScaleX(float scaleX);
	float getScaleY();
	void setScaleY(float scaleY);
	float getScaleZ();
	void setScaleZ(float scaleZ);

}
