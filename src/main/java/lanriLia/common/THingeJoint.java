/*
 * Builds a hinge joint between two bodies through TI, then sets its motor and angle stops on the
 * stored Joint handle. TJoint destroys the handle on finalization.
 */
package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.Joint;
import lanriLia.base.TI;

public class THingeJoint extends TJoint implements IHingeJoint, I3ImpactObject
{
	public THingeJoint(Joint hingeJoint)
	{
		setData(hingeJoint);
	}
	
	public THingeJoint(IBody body, IBody secondBody, IVector3 absoluteAnchor, IVector3 axis)
	{
		// Both bodies must be non-null, since getData is called on each before the engine sees
		// them.
		this(TI.iJointHingeCreate((Body) body.getData(), (Body) secondBody.getData(), getVector3(absoluteAnchor), getVector3(axis)));
	}

	public void setAMotor(float speed, float maxStrength, float maxDirectionCorrectionStrength)
	{
		if (disposed) throw new NullPointerException("Object has been disposed");

		TI.iJointHingeAMotorSet((Joint) _data, speed, maxStrength, maxDirectionCorrectionStrength);
	}

	public void setStops(float lowerAngle, float higherAngle, float stopStrength, float useStopsAxis)
	{
		if (disposed) throw new NullPointerException("Object has been disposed");

		TI.iJointHingeStopsSet((Joint) _data, lowerAngle, higherAngle, stopStrength, useStopsAxis);
	}
}
