/*
 * Creates an IVector3 from its three float components.
 */
package lanriLia.common;

public interface IVector3Factory extends I3ImpactFactory {

	public IVector3 createVector3(float x, float y, float z);

}
