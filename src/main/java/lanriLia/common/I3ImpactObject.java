/*
 * Disposable engine object that carries one arbitrary user data object.
 */
package lanriLia.common;

public interface I3ImpactObject extends IDisposable {

	public abstract Object getData();

	public abstract void setData(Object o);

}
