/*
 * Creates a keep-offset cameraman from a camera, an offset location, location and orientation
 * springs and damping, and an IBody array.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepOffsetFactory extends I3ImpactFactory {
	
	public ICameramanLookAtPointKeepOffset createCameramanLookAtPointKeepOffset(
			ICamera camera, float locationSpring, IVector3 offsetLocation,
			float locationDamping, float orientationSpring,
			float orientationDamping, IBody[] bodies);

}
