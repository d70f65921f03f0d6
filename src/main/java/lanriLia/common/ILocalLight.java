package lanriLia.common;

/**
 * An local light is a way to shine a colored light on objects that are
 * nearby. Unlike the DirectionalLight, it has a location and can move.
 * @publicApi
 */
public interface ILocalLight extends I3ImpactObject {

    /**
     * Sets where the light is located.
     * @param vector a location vector
     */
    public void setLocation(IVector3 vector);

    /**
     * Sets the color values of the light.
     * @param vector a color value vector, with xyzw as r,g,b,a
     */
    public void setColor(IVector4 vector);

}
