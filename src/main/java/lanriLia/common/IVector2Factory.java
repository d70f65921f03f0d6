/*
 * Creates a 2D vector from x and y; IEngine declares the same creator.
 */
package lanriLia.common;

public interface IVector2Factory extends I3ImpactFactory {
    
    public IVector2 createVector2(float x, float y);

}
