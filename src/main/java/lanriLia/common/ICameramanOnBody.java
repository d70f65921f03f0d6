/*
 * Cameraman whose update takes no arguments, alongside reset and resume.
 */
package lanriLia.common;

public interface ICameramanOnBody extends ICameraman {
	
	public abstract void update();

	public abstract void reset();
	
	public abstract void resume();
	
}
