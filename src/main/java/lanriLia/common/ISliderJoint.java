package lanriLia.common;

/**
 * Constrains an object's movement to an axis.
 *
 * @publicApi
 */
public interface ISliderJoint extends IJoint {

    /**
     * Limits sliding to between lowPos and highPos along the joint's axis.
     */
    public void setStops(float lowPos, float highPos, float lowVal,
            float highVal);

    /**
     * Applies force to sliding motor.
     *
     * @param targetSpeed target speed of the movement
     * @param forceIntensity force strength
     * @param fudgeFactor fudge factor
     */
    public void setForce(float targetSpeed, float forceIntensity, float fudgeFactor);

}
