/*
 * Creates a camera from field of view, near and far clip distances, and nebula influence.
 */
package lanriLia.common;

public interface ICameraFactory extends I3ImpactFactory {

	public abstract ICamera createCamera(float fieldOfView, float nearClip,
			float farClip, float nebulaInfluence);

}
