/*
 * A vector mesh that exposes a separate projection mesh for each axis.
 */
package lanriLia.common;

public interface IVector3AxesMesh extends IVector3Mesh {

	public IVector3Mesh getProjectionX();
	public IVector3Mesh getProjectionY();
	public IVector3Mesh getProjectionZ();

}
