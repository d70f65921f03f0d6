package lanriLia.common;

/**
 * Describe a part of a bigger object, kind of like a regiment
 * being part of an army.
 *
 * @publicApi
 */
public interface ISubPart extends I3ImpactObject {

    /**
     * Center of the bounding sphere.
     * @return the center
     */
    public IVector3 getSphereCenter();

    /**
     * Radius of the bounding sphere.
     * @return the radius
     */
    public float getSphereRadius();

}
