/*
 * Unlike the keep-distance kinds, its update also takes a point orientation quaternion with the
 * override look-at point.
 */
package lanriLia.common;

public interface ICameramanLookAtPointKeepOffset extends ICameraman {
	
	public abstract void update(IVector3 overrideLookAtPoint, IQuaternion pointOrientation);

	public abstract void reset();
	
	public abstract void resume();
	
}
