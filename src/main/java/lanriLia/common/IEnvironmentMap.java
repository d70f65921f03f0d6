package lanriLia.common;

/**
 * An environment map is the name of a reflection created for an object.
 * @publicApi
 */
public interface IEnvironmentMap extends I3ImpactObject {

    public void setFocus(IVector3 location);

    /**
     * Controls how often the map is refreshed from the scene.
     */
    public void setUpdateRate(float speed);

}
