package lanriLia.common;

/**
 * The factory interfaces here extend this marker and add their own create methods.
 */
public interface I3ImpactFactory {

	// does not contain methods

}
