package lanriLia.common;

/**
 *
 * @publicApi
 */
public interface IPlaneFactory extends I3ImpactFactory {
    
    /**
     * Creates a plane from a point and a normal.
     *
     * @param point vector of a point on plane
     * @param normal a vector perpendicular to plane
     * @return a new plane
     */
    public IPlane createPlaneFromPointNormal(IVector3 point, IVector3 normal);

    /**
     * Creates a plane from three points.
     *
     * @param x first point
     * @param y second point
     * @param z third point
     * @return a new plane
     */
    public IPlane createPlaneFromPoints(IVector3 x, IVector3 y, IVector3 z);

}
