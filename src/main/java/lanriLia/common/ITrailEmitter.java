package lanriLia.common;

/**
 * Make trails in the world.
 *
 * @publicApi
 */
public interface ITrailEmitter extends I3ImpactObject {

    /**
     * Emits trails.
     *
     * @param amount number of new trails
     * @param seconds life span of trail in seconds
     */
    public void emit(float amount, float seconds);

    /**
     * Cuts the trail, so that the next emission starts a new segment.
     */
    public void cut();

    /**
     * Updates the location.
     * @param vector x,y,z position
     */
    public void setLocation(IVector3 vector);

    /**
     * Sets the emitter's orientation as a quaternion; its position is set separately by
     * setLocation.
     */
    public void setOrientation(IQuaternion orientation);

    /**
     * Sets the size of the trails
     * @param scale size in world units
     */
    public void setScale(float scale);

}
