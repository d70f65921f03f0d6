package lanriLia.common;

/**
 * Creates fonts drawn through the given camera. Returns null when nothing could be created.
 */
public interface IFontFactory extends I3ImpactFactory {
    
    /**
     * Creates a new font.
     *
     * @param filename file to use
     * @param cam camera to use
     * @return the font object, or null if nothing was created
     */
    public IFont createFont(String filename, ICamera cam);
    
}
