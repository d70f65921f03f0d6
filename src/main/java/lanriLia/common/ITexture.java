package lanriLia.common;

/**
 * @publicApi
 */
public interface ITexture extends I3ImpactObject {

    /**
     * Converts the texture into a normal map.
     */
    public void makeNormalMap();

}
