/*
 * Creates a fixed-spot cameraman from a location, springs and damping; it needs no camera.
 */
package lanriLia.common;

public interface ICameramanFixedSpotFactory extends I3ImpactFactory {
	
	public ICameramanFixedSpot createCameramanFixedSpot(
			IVector3 location, float locationSpring, float damping, float orientationSpring);
	
}
