package lanriLia.common;

/**
 * Use a joystick as input.
 *
 * @publicApi
 */
public interface IJoystick extends I3ImpactObject {
    
    /**
     * Gets name of the joystick. Is driver dependent.
     *
     * @return the name of the joystick
     */
    public String getName();

    /**
     * Checks whether a button is down.
     * @param button button number, start with zero
     * @return true if its down
     */
    public boolean isButtonDown(int button);

    /**
     * Checks whether a button is just clicked.
     * @param button button number, start with zero
     * @return true if its pressed
     */
    public boolean isButtonClicked(int button);

    /**
     * Waits until a button is released.
     *
     * @param button button number, start with zero
     */
    public void waitButtonUp(int button);

    /**
     * Waits for the stick to reach the center.
     *
     * @param seconds time to wait in seconds
     */
    public void waitAverageCenter(float seconds);

    /**
     * Gets X, Y and Z as read by joystick.
     *
     * @return the x reading
     */
    public float getX();

    /**
     * Y reading of the joystick, read the same way as getX.
     */
    public float getY();

    /**
     * Z reading of the joystick, read the same way as getX.
     */
    public float getZ();

    /**
     * Averages X readings over the given number of seconds, which smooths out jitter. See
     * waitAverageCenter.
     */
    public float getAverageX(float seconds);

    public float getAverageY(float seconds);

    public float getAverageZ(float seconds);

}
