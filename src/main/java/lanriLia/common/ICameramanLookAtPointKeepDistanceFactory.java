/*
 * Creates a keep-distance cameraman with the same parameter types as the ICameramanFactory
 * creator, its spring and damping named as location values.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepDistanceFactory extends I3ImpactFactory {
	
	public ICameramanLookAtPointKeepDistance createCameramanLookAtPointKeepDistance(
			ICamera camera, float locationSpring, float locationDamping, float minDistance, float maxDistance,
			float offsetHeight, float orientationSpring, IBody[] bodies);

}
