/*
 * Creates a wheel that joins a main body and a wheel body.
 */
package lanriLia.common;

public interface IWheelFactory extends I3ImpactFactory {

	public IWheel createWheel(IBody mainBody, IBody wheelBody, IVector3 mainBodyLocation, IQuaternion wheelOrientation);

}
