package lanriLia.common;

/**
 * A physics joint connects two bodies together.
 * @publicApi
 */
public interface IJoint extends I3ImpactObject {
}
