/*
 * An engine object whose callback handler can be read and replaced.
 */
package lanriLia.common;

public interface I3ImpactCallbackSource extends I3ImpactObject {

	public abstract I3ImpactCallbackHandler getCallbackHandler();

	public abstract void setCallbackHandler(I3ImpactCallbackHandler cb);

}
