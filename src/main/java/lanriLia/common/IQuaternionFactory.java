/*
 * Builds quaternions from four components, an axis and an angle in degrees, Euler angles with a
 * rotation order, or a source point and a look target; IEngine declares the same four creators.
 */
package lanriLia.common;

/**
 * Quaternion factory.
 */
public interface IQuaternionFactory extends I3ImpactFactory {
    public IQuaternion createQuaternion(float x, float y, float z, float w);
    
    public IQuaternion createQuaternionFromAxisAngle(IVector3 axis, float angleDegrees);
    
    /**
     * rotOrder is the rotation order string.
     */
    public IQuaternion createQuaternionFromEulerAngles(
            float x,
            float y,
            float z,
            String rotOrder);
    
    public IQuaternion createQuaternionLookingAt(IVector3 source, IVector3 look);
}
