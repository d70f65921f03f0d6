package lanriLia.common;

/**
 * Creates emitters for an existing trail. Returns null when creation fails.
 */
public interface ITrailEmitterFactory extends I3ImpactFactory {
    
    /**
     * Creates an trail emitter object.
     *
     * @param trail an trail object previously allocated
     * @return the emitter object, or null if emitter could not be created
     */
    public ITrailEmitter createTrailEmitter(ITrail trail);
    
}
