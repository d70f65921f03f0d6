/*
 * Subclasses implement preRender, which is given the frame count as an int.
 */
package lanriLia.base;

public abstract class PreRenderCallback {
	public abstract void preRender(int frameCount);
}
