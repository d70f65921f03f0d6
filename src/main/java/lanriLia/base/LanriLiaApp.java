/*
 * Lifecycle contract for an application, with init, run and exit hooks.
 */
package lanriLia.base;

public interface LanriLiaApp {

	public abstract void init();

	public abstract void run();

	public abstract void exit();

}
