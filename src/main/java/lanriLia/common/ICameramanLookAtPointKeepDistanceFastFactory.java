/*
 * Creates the fast keep-distance cameraman with the same parameter list as the non-fast factory
 * method.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepDistanceFastFactory extends I3ImpactFactory {
	
	public ICameramanLookAtPointKeepDistanceFast createCameramanLookAtPointKeepDistanceFast(
			ICamera camera, float locationSpring, float locationDamping, float minDistance, float maxDistance,
			float offsetHeight, float orientationSpring, IBody[] bodies);

}
