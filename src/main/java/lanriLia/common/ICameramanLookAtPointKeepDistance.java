/*
 * Cameraman with update, reset and resume, where update takes an override look-at point.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepDistance extends ICameraman {
	
	public abstract void update(IVector3 overrideLookAtPoint);

	public abstract void reset();
	
	public abstract void resume();
	
}
