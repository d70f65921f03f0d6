package lanriLia.common;

/**
 * A skybox is a six-sided cube that is by default rendered around
 * the borders of the scene. They are typically textured with scenery
 * such as skies, space, and interiors.
 * @publicApi
 */
public interface ISkyBox extends I3ImpactObject {

    public void setVisible(boolean value);

    /**
     * Tints the skybox with three color floats and no alpha.
     */
    public void setColor(float red, float green, float blue);

}
