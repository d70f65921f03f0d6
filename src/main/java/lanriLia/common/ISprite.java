package lanriLia.common;

/**
 *
 * @publicApi
 */
public interface ISprite extends I3ImpactObject {

    /**
     * Hides or shows the sprite.
     */
    public void setVisible(boolean visible);

    /**
     * Sets sprite params.
     * @param vector sprite screen coordinates
     * @param angleDegrees degrees of rotation
     * @param scale sprite scale
     */
    public void setParams(IVector2 vector, float angleDegrees, IVector2 scale);

    /**
     * Rotates sprite.
     * @param angleDegrees degrees of rotation
     */
    public void setOrientation(float angleDegrees);

    /**
     * Sets sprite's location, in 3Impact screen coordinates.
     */
    public void setLocation(IVector2 vector);

    /**
     * Gets location of sprite.
     * @return location in 3Impact screen coordinates
     */
    public IVector2 getLocation();

    /**
     * Changes size of sprite.
     */
    public void setScale(IVector2 vector);

    /**
     * Sets the drawing priority of the sprite.
     *
     * @param priority the priority
     */
    public void setPriority(int priority);

    public void setRenderMode(int srcBlend, int destBlend);

    /**
     * Sets what color to draw sprite with.
     */
    public void setColor(float red, float green, float blue, float alpha);

    /**
     * Applies a loaded ITexture object, whereas changeTexture takes a file name. One texture can
     * be passed to several sprites this way.
     */
    public void setTexture(ITexture texture);

    /**
     * Reverts the effect of setTexture.
     */
    public void resetTexture();

    /**
     * Takes an ITexture object, as setTexture does.
     */
    public void swapTexture(ITexture texture);

    /**
     * Changes base texture of Sprite.
     * @param filename new path to file
     */
    public void changeTexture(String filename);

    /**
     * Sets the alpha texture of the sprite to a given file.
     * @param filename an alpha texture file
     */
    public void changeAlphaTexture(String filename);

    /**
     * Sets the texture filter level for the sprite
     * @param filterMode the mip filter mode
     */
    public void setMipFilterMode(int filterMode);

    /**
     * Same role as IMesh.setTextureMode, but for this sprite.
     */
    public void setTextureMode(int textureMode);

    /**
     * Gets whether the sprite is picked.
     * @return true if it is picked
     */
    public boolean isPicked();

    public void render(boolean startRendering);
}
