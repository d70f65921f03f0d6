/*
 * Has the same three methods as the keep-distance cameraman but is a separate type.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepDistanceFast extends ICameraman {
	
	public abstract void update(IVector3 overrideLookAtPoint);

	public abstract void reset();
	
	public abstract void resume();
	
}
