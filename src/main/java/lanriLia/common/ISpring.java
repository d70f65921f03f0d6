package lanriLia.common;

/**
 * A spring between two bodies. It pulls the body set by setBody towards the body set by
 * setTargetBody, with its strength set by the spring factor and the damping.
 */
public interface ISpring extends I3ImpactObject {

    /**
     * Sets the body the spring is attached to.
     *
     * @param body the body
     * @param point the anchor point
     */
    public void setBody(IBody body, IVector3 point);

    /**
     * Sets the body the spring pulls towards.
     *
     * @param body the target body
     * @param point the anchor point
     */
    public void setTargetBody(IBody body, IVector3 point);

    /**
     * Gets the spring factor.
     *
     * @return the spring factor
     */
    public float getSpringFactor();

    /**
     * Sets the attractive force.
     *
     * @param value the spring factor
     */
    public void setSpringFactor(float value);

    /**
     * Gets the damping.
     */
    public float getDamping();

    /**
     * Sets the damping.
     */
    public void setDamping(float d);

    /**
     * Enables or disables the spring.
     * @param b true if active and false if not
     */
    public void setEnabled(boolean b);

}
