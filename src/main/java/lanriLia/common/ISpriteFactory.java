package lanriLia.common;

/**
 * Sprites are 2D objects drawn with the given camera. Returns null when the image cannot be
 * loaded.
 */
public interface ISpriteFactory extends I3ImpactFactory {
    
    /**
     * Creates a new sprite, which can be used as a 2D object.
     *
     * @param filename path to image file
     * @param camera the camera to use
     * @return the sprite, or null if sprite could not be loaded
     */
    public ISprite createSprite(String filename, ICamera camera);
    
}
