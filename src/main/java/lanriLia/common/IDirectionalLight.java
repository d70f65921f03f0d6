package lanriLia.common;

/**
 * The directional light in the current World.
 * @publicApi
 */
public interface IDirectionalLight extends I3ImpactObject {

    /**
     * Sets the light's direction and its color in one call; the color has four components.
     */
    public void setDirectionAndColor(IVector3 direction, IVector4 color);

}
