package lanriLia.common;

/**
 * Factory for environment maps.
 */
public interface IEnvironmentMapFactory extends I3ImpactFactory {
    
    /**
     * Creates a new environment map.
     * @param filename path to the environment map texture
     * @return the new environment map, or null if creation failed
     */
    public IEnvironmentMap createEnvironmentMap(String filename);

    
}
