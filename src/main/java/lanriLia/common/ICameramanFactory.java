/*
 * Gathers the creators for six cameraman kinds in one factory. Several of these kinds also have a
 * single-method factory interface whose parameter types match.
 */
package lanriLia.common;

public interface ICameramanFactory extends I3ImpactFactory {
	
	/**
	 * Most creators here take an ICamera and an IBody array; createCameramanFixedSpot takes
	 * neither, only a location.
	 */
	public ICameramanLookAtPointKeepDistance createCameramanLookAtPointKeepDistance(
			ICamera camera, float spring, float damping, float minDistance,
			float maxDistance, float offsetHeight, float orientationSpring,
			IBody[] bodies);
	
	public ICameramanLookAtPointKeepOffset createCameramanLookAtPointKeepOffset(
			ICamera camera, float spring, IVector3 offsetLocation,
			float damping, float orientationSpring, float orientationDamping,
			IBody[] bodies);
	
	public ICameramanFixedSpot createCameramanFixedSpot(
			IVector3 location, float spring, float damping, float orientationSpring);

	/**
	 * The returned ICameramanFixed extends I3ImpactObject directly, while all the other results
	 * extend ICameraman.
	 */
	public ICameramanFixed createCameramanFixed(ICamera camera,
			float orientationSpring, IBody[] bodies);

	public ICameramanOnBody createCameramanOnBody(
			ICamera camera, IBody body, IVector3 location,
			IVector3 lookAtOffset, float damping, float orientationSpring);

	/**
	 * Takes the same parameter list as createCameramanLookAtPointKeepDistance but returns the Fast
	 * variant.
	 */
	public ICameramanLookAtPointKeepDistanceFast createCameramanLookAtPointKeepDistanceFast(
			ICamera camera, float spring, float damping, float minDistance,
			float maxDistance, float offsetHeight, float orientationSpring,
			IBody[] bodies);
	
}
