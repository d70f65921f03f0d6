/*
 * Wraps an engine ball joint handle held in _data and forwards each setting or query to the
 * matching TI call. It is built either around an existing Joint or by having TI create a ball
 * joint between two bodies at an absolute point. Every method first checks the disposed flag and
 * throws NullPointerException once the object is disposed.
 */
package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.D3DXVector3;
import lanriLia.base.Joint;
import lanriLia.base.TI;

public class TBallJoint extends TJoint implements IBallJoint, I3ImpactObject {

	public TBallJoint(Joint ballJoint) {
		setData(ballJoint);
	}

	/**
	 * Unwraps both bodies to their Body handles and the point to its D3DXVector3, creates the
	 * joint through TI, then chains to the wrapping constructor.
	 */
	public TBallJoint(IBody body, IBody secondBody, IVector3 locationAbsolute) {
		this(TI.iJointBallCreate(
				(Body)body.getData(),
				(Body)secondBody.getData(),
				TBody.getVector3(locationAbsolute)));
	}

	@Override
	public IVector3 getLocation() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			// This fresh vector goes to TI and is then wrapped as it stands after the call.
			D3DXVector3 location = new D3DXVector3();
			TI.iJointBallLocation((Joint)_data, location);
			return new TVector3(location);
		}
	}

	/**
	 * The three motor setters differ only in which TI function they call, one per axis.
	 */
	@Override
	public void setAMotorX(float targetSpin, float torqueIntensity,
			float fudgeFactor) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallXAMotorSet((Joint)_data, targetSpin, torqueIntensity, fudgeFactor);
	}

	@Override
	public void setAMotorY(float targetSpin, float torqueIntensity,
			float fudgeFactor) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallYAMotorSet((Joint)_data, targetSpin, torqueIntensity, fudgeFactor);
	}

	@Override
	public void setAMotorZ(float targetSpin, float torqueIntensity,
			float fudgeFactor) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallZAMotorSet((Joint)_data, targetSpin, torqueIntensity, fudgeFactor);
	}

	@Override
	public void setOrientation(IQuaternion orientation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallOrientationSet((Joint)_data, TBody.getQuaternion(orientation));
	}

	/**
	 * Each stop setter forwards its angle range, strength and hardness to that axis's own TI
	 * function.
	 */
	@Override
	public void setStopsX(float minAngle, float maxAngle, float stopStrength,
			float stopHardness) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallXStopsSet((Joint)_data, minAngle, maxAngle, stopStrength, stopHardness);
	}

	@Override
	public void setStopsY(float minAngle, float maxAngle, float stopStrength,
			float stopHardness) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallYStopsSet((Joint)_data, minAngle, maxAngle, stopStrength, stopHardness);
	}

	@Override
	public void setStopsZ(float minAngle, float maxAngle, float stopStrength,
			float stopHardness) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iJointBallZStopsSet((Joint)_data, minAngle, maxAngle, stopStrength, stopHardness);
	}

}
