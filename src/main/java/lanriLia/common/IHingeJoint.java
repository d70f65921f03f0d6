package lanriLia.common;

/**
 * A joint that rotates around an axis.
 * @publicApi
 */
public interface IHingeJoint extends IJoint {

    /**
     * Limits the hinge.
     */
    public void setStops(float lowStop, float highStop, float loExt, float hiExt);

    /**
     * Activates the hinge.
     * @param rotSpeed the speed to rotate around the axis
     * @param rotPower the energy to allow for rotation
     * @param stopPower the force to apply when limits are exceeded
     */
    public void setAMotor(float rotSpeed, float rotPower, float stopPower);

}
