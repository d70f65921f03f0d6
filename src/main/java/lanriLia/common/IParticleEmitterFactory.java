package lanriLia.common;

/**
 * Creates emitters for an existing particle system. Returns null when creation fails.
 */
public interface IParticleEmitterFactory extends I3ImpactFactory {
    
    /**
     * Creates an particle emitter object.
     *
     * @param particle an particle object previously allocated
     * @return the emitter object, or null if emitter could not be created
     */
    public IParticleEmitter createParticleEmitter(IParticle particle);
    
}
