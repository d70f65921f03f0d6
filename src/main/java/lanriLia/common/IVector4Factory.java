/*
 * Creates an IVector4 from its four float components.
 */
package lanriLia.common;

public interface IVector4Factory extends I3ImpactFactory {

	public IVector4 createVector4(float x, float y, float z, float w);

}
