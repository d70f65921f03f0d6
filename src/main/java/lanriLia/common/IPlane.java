package lanriLia.common;

/**
 * Used to create and manipulate planes.
 *
 * @publicApi
 */
public interface IPlane extends I3ImpactObject {
    
    /**
     * Determines where a line segment intersects this plane.
     * @param start start
     * @param end end
     * @return the intersection point
     */
    public IVector3 getLineSegmentIntersection(IVector3 start, IVector3 end);
}
