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
     * @param forceAxis1
     * @param forceAxis2
     * @param forceAxis3
     */
    public void setForce(float forceAxis1, float forceAxis2, float forceAxis3);

}
