/*
 * Creates the pair settings object for two bodies, a and b.
 */
package lanriLia.common;

public interface IBodyBodyFactory extends I3ImpactFactory {

	public abstract IBodyBody createBodyBody(IBody a, IBody b);

}
