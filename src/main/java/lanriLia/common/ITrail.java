package lanriLia.common;

/**
 * A trail is a line object drawn behind its emitters.
 * @publicApi
 */
public interface ITrail extends I3ImpactObject {

    /**
     * Tells trail that it should cast
     * environment map effect on other objects.
     */
    public void addToEnvironmentMapCaster();

    /**
     * Removes this trail from the environment map casters.
     */
    public void removeFromEnvironmentMapCaster();

    /**
     * Creates an emitter.
     * @return a new emitter
     */
    public ITrailEmitter createTrailEmitter();

    /**
     * Sets rendering mode
     * @param value mode value
     */
    public void setRenderMode(int value);

    /**
     * Sets lifetime of emitted trails
     * @param value a float value
     */
    public void setLifeTime(float value);

    /**
     * Sets the color of the trail moving between two vectors.
     */
    public void setColor(IVector3 startColor, IVector3 endColor);

    /**
     * Sets visibility.
     * @param value true if visible
     */
    public void setVisible(boolean value);

    /**
     * Removes all trails from scene.
     */
    public void reset();

}
