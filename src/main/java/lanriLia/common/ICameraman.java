package lanriLia.common;

/**
 * Most cameraman types extend this; ICameramanFixed extends I3ImpactObject directly.
 */
public interface ICameraman extends I3ImpactObject {

	// does not contain methods
	
}
