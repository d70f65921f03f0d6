package lanriLia.common;

/**
 * Lists connected joysticks. Valid indices run from 0 to getJoystickCount() - 1.
 */
public interface IJoysticks extends I3ImpactFactory {
    
    /**
     * Gets number of connected joysticks.
     *
     * @return the number of joysticks
     */
    public int getJoystickCount();

    /**
     * Gets a joystick by its listing position.
     *
     * @param index 0=first joystick, 1=2nd, etc
     * @return the joystick
     */
    public IJoystick getJoystick(int index);

}
