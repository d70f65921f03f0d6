package lanriLia.common;

/**
 * A particle system.
 *
 * @publicApi
 */
public interface IParticle extends I3ImpactObject {

    /**
     * Tells particle that it should cast
     * environment map effect on other objects.
     */
    public void addToEnvironmentMapCaster();

    /**
     * Removes this particle from the environment map casters.
     */
    public void removeFromEnvironmentMapCaster();

    /**
     * Creates an emitter.
     * @return a new emitter
     */
    public IParticleEmitter createParticleEmitter();

    /**
     * Sets rendering mode
     * @param value mode value
     */
    public void setRenderMode(int value);

    /**
     * Sets lifetime of emitted particles
     * @param secondsPerParticle a float value
     */
    public void setLifeTime(float secondsPerParticle);

    /**
     * Sets air resistance of particles
     * @param value air resistance
     */
    public void setAirResistance(float value);

    /**
     * Sets gravity of particles
     * @param vector gravity vector
     */
    public void setGravity(IVector3 vector);

    /**
     * Sets the color of the particle system moving between two vectors.
     */
    public void setColor(IVector3 startColor, IVector3 endColor);

    /**
     * Sets visibility.
     * @param value true if visible
     */
    public void setVisible(boolean value);

    /**
     * Removes all particles from scene.
     */
    public void reset();

}
