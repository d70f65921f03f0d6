/*
 * Creates a spring linking two bodies, each with its own anchor point.
 */
package lanriLia.common;

public interface ISpringFactory extends I3ImpactFactory {
    public ISpring createSpring(
            IBody mainBody,
            IVector3 mainBodyAnchor,
            IBody targetBody,
            IVector3 targetBodyAnchor);
    
}
