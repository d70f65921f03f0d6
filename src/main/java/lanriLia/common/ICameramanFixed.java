/*
 * Cameraman whose update takes an override look-at point; it also has reset and resume, and
 * locationAdd with its springs and a snap distance.
 */
package lanriLia.common;

public interface ICameramanFixed extends I3ImpactObject {
	
	public abstract void update(IVector3 overrideLookAtPoint);

	public abstract void reset();
	
	public abstract void resume();
	
	public abstract void locationAdd(IVector3 v, float spring, float orientationSpring, float snapDistance);
	
}
