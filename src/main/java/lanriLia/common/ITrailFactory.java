package lanriLia.common;

/**
 * Loads trails from an image file. Returns null when nothing was loaded.
 */
public interface ITrailFactory extends I3ImpactFactory {
    
    /**
     * Creates an trail object.
     *
     * @param filename the file path to the image file of the trail
     * @param maxAge the maximum for the trail
     * @return the trail object, or null if nothing was loaded
     */
    public ITrail createTrail(String filename, int maxAge);
    
}
