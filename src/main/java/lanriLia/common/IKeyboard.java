package lanriLia.common;

/**
 * The keyboard object. Use key codes to read input.
 * @publicApi
 */
public interface IKeyboard extends I3ImpactObject {
    
    /**
     * Gets whether a key is current held down.
     * @param keyCode key code to check, see Windows key code values
     * @return true if its down
     */
    public boolean keyDown(int keyCode);

    /**
     * Gets whether a key is currently down, but was not down
     * during the previous check -- thus telling whether the key
     * is being clicked instead of just held.
     * @param keyCode key code to check, see Windows key code values
     * @return true if it was clicked
     */
    public boolean keyClick(int keyCode);

    /**
     * Prevents execution of code until key is up.
     * @param keyCode key code to check, see Windows key code values
     */
    public void keyUpWait(int keyCode);

}
