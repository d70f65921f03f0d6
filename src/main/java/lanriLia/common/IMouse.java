package lanriLia.common;

/**
 * The mouse receives input via the 3D rendering window.
 * @publicApi
 */
public interface IMouse extends I3ImpactObject {
    
    /**
     * Sets the resolution of the mouse.
     * @param res the resolution
     */
    public void setResolution(int res);

    /**
     * Gets whether a button on the mouse is currently held down.
     * @param button number of button, first is zero
     * @return true if its down
     */
    public boolean isButtonDown(int button);

    /**
     * Gets whether a button on the mouse is currently clicked,
     * which is different than being held down.
     * @param button number of button, first is zero
     * @return true if it was clicked
     */
    public boolean isButtonClicked(int button);

    /**
     * Prevents program from executing until unpressed.
     * @param button number of button, first is zero
     */
    public void waitButtonUp(int button);

    /**
     * Location of mouse cursor.
     * @return screen X position
     */
    public float getX();

    /**
     * Location of mouse cursor.
     * @return screen Y position
     */
    public float getY();

    /**
     * Gets the Z value (mouse wheel).
     */
    public float getZ(boolean relative);

    /**
     * Sets the Z value.
     * @param z position
     */
    public void setZ(float z);

    /**
     * Sets whether the system cursor is visible.
     * @param value true if visible
     */
    public void setSystemCursorVisible(boolean value);

    /**
     * Restarts tracking at a given position.
     * @param vector position to center cursor at
     */
    public void reset(IVector2 vector);

}
