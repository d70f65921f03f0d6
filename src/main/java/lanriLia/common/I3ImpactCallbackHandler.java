/*
 * Receives engine callbacks: Settings before init, then init, run, pre-render with the ICamera
 * concerned, exit, and post-exit with an int reason. It also counts as a factory type.
 */
package lanriLia.common;

import lanriLia.base.Settings;

public interface I3ImpactCallbackHandler extends I3ImpactFactory {

	public abstract void handlePreInit(Settings sett);

	public abstract void handleInit();

	public abstract void handleRun();

	public abstract void handlePreRender(ICamera camera);
	
	public abstract void handleExit();

	public abstract void handlePostExit(int reason);

}
