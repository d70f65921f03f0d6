package lanriLia.common;

/**
 * An emitter attached to a particle.
 * Emitters flood new particles into the world.
 *
 * @publicApi
 */
public interface IParticleEmitter extends I3ImpactObject {
    
    public void emit(float newParticles, float secs);

    public void setLocation(IVector3 position);

    /**
     * spread widens each particle's direction around the given direction.
     */
    public void setDirection(IVector3 direction, IVector3 spread);

    /**
     * Each particle gets a speed between min and max.
     */
    public void setSpeed(float min, float max);

    /**
     * Sets the scale of particles.
     *
     * @param vector0 first scale
     * @param vector1 second scale
     */
    public void setScale(IVector2 vector0, IVector2 vector1);

}
