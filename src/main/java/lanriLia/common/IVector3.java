/*
 * Declares the three-component float vector used across the package. It covers component access,
 * arithmetic that returns IVector3 so calls can chain, and conversions between world space and the
 * local frames of bodies, meshes and skinned meshes. Each conversion takes the IBody, IMesh or
 * ISkinMesh whose frame is meant, and each frame has both a Transform and a Rotate method. Length,
 * dot, cross and angle queries complete the set.
 */
package lanriLia.common;

//Vector 3-component

public interface IVector3 extends I3ImpactObject {

	void setXYZ(float x, float y, float z);
	void setVector(IVector3 vector3);

	float getX();
	float getY();
	float getZ();
	void setX(float value);
	void setY(float value);
	void setZ(float value);

	IVector3 add(IVector3 vector3);
	IVector3 sub(IVector3 vector3);
	IVector3 scale(float factor);
	IVector3 neg();
	IVector3 sum(IVector3 vector3);
	IVector3 diff(IVector3 vector3);
	IVector3 scaled(float factor);

	/**
	 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is IVector3.
	 */
	boolean equals(IVector3 vector3);

	//Helper functions

	//Body local coordinates to world coordinates.
	IVector3 bodyToWorldTransform(IBody body, int ignoreSubPartIndex);
	IVector3 bodyToWorldRotate(IBody body, int ignoreSubPartIndex);
	IVector3 worldToBodyTransform(IBody body);
	IVector3 worldToBodyRotate(IBody body);
	IVector3 rotate(IQuaternion quaternion);
	IVector3 rotateEuler(float rotationEuler_X, float rotationEuler_Y,
			float rotationEuler_Z, String euler_order);
	IVector3 meshToWorldRotate(IMesh mesh);
	IVector3 worldToMeshTransform(IMesh mesh);
	IVector3 worldToMeshRotate(IMesh mesh);
	IVector3 modelToBodyTransform(IBody body);
	IVector3 bodyToModelTransform(IBody body);
	IVector3 skinMeshToWorldTransform(ISkinMesh skinMesh);
	IVector3 skinMeshToWorldRotate(ISkinMesh skinMesh);
	IVector3 worldToSkinMeshTransform(ISkinMesh skinMesh);
	IVector3 worldToSkinMeshRotate(ISkinMesh skinMesh);

	IQuaternion getAngleQuaternion(IVector3 vector3, float factor);
	float getAngle(IVector3 vector3);
	float getLength();
	float getLengthSquared();
	float dot(IVector3 vector3);
	IVector3 cross(IVector3 vector3);
	void setLength(float value);

	IVector3 meshToWorldTransform(IMesh mesh);

	//Usual getters
	float x();
	float y();
	float z();

}
