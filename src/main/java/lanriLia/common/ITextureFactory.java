package lanriLia.common;

/**
 * Loaded textures can be passed to IMesh.setTexture or ISprite.setTexture.
 */
public interface ITextureFactory extends I3ImpactFactory {
    
    /**
     * Gets texture object.
     *
     * @param filepath relative
     * @return the texture
     */
    public ITexture createTexture(String filepath);
    
}
