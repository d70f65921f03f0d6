package lanriLia.common;

/**
 * Loads the six images that share one file prefix into a skybox.
 */
public interface ISkyBoxFactory extends I3ImpactFactory {
    
    /**
     * Creates a new skybox.
     *
     * @param prefix prefix to be appended to all six images,
     *      e.g. graphics/tournament_
     * @return the skybox
     */
    public ISkyBox createSkyBox(String prefix);
    
}
