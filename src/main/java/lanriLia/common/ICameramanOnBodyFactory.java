package lanriLia.common;

/**
 * The cameraman on an actor.
 * @publicApi
 */
public interface ICameramanOnBodyFactory extends I3ImpactFactory {
    
    /**
     * Creates a new Cameraman.
     *
     * @param camera a previously created ICamera to use
     * @param actor the body to be followed
     * @param offset the offset from the body, in local coordinates
     * @param focus the focus point, in local coordinates
     * @param speed how fast the cameraman follows the actor, use zero for instant follow
     * @param angleRotation how the cameraman matches the orientation of the actor
     * @return a new cameraman
     */
    public ICameramanOnBody createCameramanOnBody(
            ICamera camera,
            IBody actor,
            IVector3 offset,
            IVector3 focus,
            float speed,
            float angleRotation);

}
