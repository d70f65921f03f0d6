/*
 * Interface for a four-component orientation value that can be set whole, per component, from an
 * axis and an angle in degrees, or from Euler angles, and combined with other quaternions through
 * interpolation and products.
 */
package lanriLia.common;

/**
 * A quaternion, used for orientations.
 */
public interface IQuaternion extends I3ImpactObject {
    
    public void setXYZW(float x, float y, float z, float w);

    public void setQuaternion(IQuaternion quaternion);

    public void fromVector(IVector4 vector);

    public float getX();

    public float getY();

    public float getZ();

    public float getW();

    public void setX(float x);

    public void setY(float y);

    public void setZ(float z);

    public void setW(float w);

    public IVector3 getAxis();

    public float getAngle();

    public void setAxisAngle(IVector3 axis, float degrees);

    public IQuaternion interpolated(IQuaternion quaternion, float factor);

    public IQuaternion product(IQuaternion quaternion);

    public IVector3 getEulerAnglesXYZ();

    /**
     * Takes all three angles in one IVector3 and has no rotation order, unlike setEulerAngles,
     * which takes separate floats plus an order string and returns an IQuaternion.
     */
    public void setEulerAnglesXYZ(IVector3 vector);

    /**
     * Angles are in degrees and rotOrder gives the rotation order, as in IMesh.setEulerOrientation.
     */
    public IQuaternion setEulerAngles(float x, float y, float z, String rotOrder);

    /**
     * A second set of component getters alongside getX() to getW().
     */
    public float x();

    public float y();

    public float z();

    public float w();

}
