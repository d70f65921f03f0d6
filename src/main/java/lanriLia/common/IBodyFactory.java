/*
 * Builds a body from a model name, from a sphere group with a mass, or as one sphere.
 */
package lanriLia.common;

public interface IBodyFactory extends I3ImpactFactory {

	public abstract IBody createBody(String modelName);

	public abstract IBody createSphereGroupBody(String modelName, float mass);

	public abstract IBody createSphereBody(float radius, float mass);

}
