/*
 * Creates a fixed cameraman from a camera, a location spring and an IBody array.
 */
package lanriLia.common;

public interface ICameramanFixedFactory extends I3ImpactFactory {
	
	public ICameramanFixed createCameramanFixed(ICamera camera,
			float locationSpring, IBody[] bodies);

}
