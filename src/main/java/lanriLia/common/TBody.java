/*
 * Wraps an engine Body handle kept in _data and turns each IBody call into the matching TI
 * function. IVector3 and IQuaternion arguments are unwrapped to their lanriLia.base values, and
 * TI's results are wrapped back into TVector3, TQuaternion, TSubPart or TMesh. A body comes from
 * an existing handle, from a checked file name, or as a sphere of given radius and mass. Every
 * overridden method that calls TI itself throws NullPointerException once disposed is set, and the
 * create methods hand this body to the joint, wheel and mesh wrappers.
 */
package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.Mesh;
import lanriLia.base.TI;

public class TBody extends T3ImpactObject implements IBody, I3ImpactObject {

	public TBody(Body body) {
		setData(body);
	}

	/**
	 * checkFilename runs before TI sees the name, so a missing file fails with
	 * E3ImpactFileNotFoundException instead of reaching iBodyCreate.
	 */
	public TBody(String filename) {
		this(TI.iBodyCreate(checkFilename(filename)));
	}

	/**
	 * Asks TI for a sphere body of the given radius and mass; no file is involved.
	 */
	public TBody(float radius, float mass) {
		this(TI.iBodySphereCreate(radius, mass));
	}

	/**
	 * Applies the same file check as the one-argument constructor, then calls iBodySGCreate with
	 * an explicit mass.
	 */
	public TBody(String filename, float mass) {
		this(TI.iBodySGCreate(checkFilename(filename), mass));
	}

	/**
	 * The native body is destroyed only while disposed is false and the handle is non-null.
	 * super.finalize then sets disposed, so a second dispose neither destroys the body again nor
	 * reaches TI.
	 */
	protected void finalize() throws Throwable {
		if (!disposed) {
			if (_data != null) TI.iBodyDestroy((Body)_data);
			super.finalize();
		}
	}

	/**
	 * Passes the three angles and the order string straight to TI, together with the flag for
	 * resetting the remembered previous orientation.
	 */
	@Override
	public void addEulerOrientation(float rotationEuler_X,
			float rotationEuler_Y, float rotationEuler_Z, String euler_order,
			boolean resetMemorizedPreviousOrientation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyEulerOrientationAdd((Body)_data,
					rotationEuler_X, rotationEuler_Y, rotationEuler_Z, euler_order,
					resetMemorizedPreviousOrientation);
	}

	/**
	 * The vector is unwrapped with getVector3, so an IVector3 that is not a TVector3 reaches TI as
	 * null; the same holds for every vector argument in this class.
	 */
	@Override
	public void addLocation(IVector3 metersPerSecond,
			boolean resetMemorizedPreviousLocation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyLocationAdd((Body)_data,
					TBody.getVector3(metersPerSecond),
					resetMemorizedPreviousLocation);
	}

	/**
	 * Quaternions are unwrapped with getQuaternion, which likewise yields null for anything but a
	 * TQuaternion.
	 */
	@Override
	public void addOrientation(IQuaternion rotationPerSecond,
			boolean resetMemorizedPreviousOrientation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyOrientationAdd((Body)_data,
					TBody.getQuaternion(rotationPerSecond),
					resetMemorizedPreviousOrientation);
	}

	@Override
	public void applyAcceleration(IVector3 acceleration) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyAccelerationApply((Body)_data, TBody.getVector3(acceleration));
	}

	@Override
	public void applyAngularAcceleration(IVector3 angularAcceleration) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyAngularAccelerationApply((Body)_data, TBody.getVector3(angularAcceleration));
	}

	/**
	 * Both the force and the point it acts at are unwrapped and passed together in one TI call.
	 */
	@Override
	public void applyForce(IVector3 force, IVector3 forcePoint) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyForceApply((Body)_data, TBody.getVector3(force), TBody.getVector3(forcePoint));
	}

	@Override
	public void applyTorque(IVector3 torque) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyTorqueApply((Body)_data, TBody.getVector3(torque));
	}

	/**
	 * Passes this wrapper as the first body; the joint constructor unwraps it to its Body handle
	 * together with secondBody.
	 */
	@Override
	public IBallJoint createBallJoint(IBody secondBody, IVector3 locationAbsolute) {
		return new TBallJoint(this, secondBody, locationAbsolute);
	}

	@Override
	public IHingeJoint createHingeJoint(IBody secondBody,
			IVector3 axisLocation, IVector3 axisOrientation) {
		return new THingeJoint(this, secondBody, axisLocation, axisOrientation);
	}

	@Override
	public ISliderJoint createSliderJoint(IBody secondBody, IVector3 axisOrientation) {
		return new TSliderJoint(this, secondBody, axisOrientation);
	}

	/**
	 * Like the joint methods, the wheel is built by its own wrapper's constructor, with this body
	 * as the main body.
	 */
	@Override
	public IWheel createWheel(IBody wheelBody, IVector3 mainBodyLocation,
			IQuaternion wheelOrientation) {
		return new TWheel(this, wheelBody, mainBodyLocation, wheelOrientation);
	}

	/**
	 * TMesh receives this body along with the file name and does the loading itself.
	 */
	@Override
	public IMesh createMesh(String filename) {
		return new TMesh(filename, this);
	}

	@Override
	public ISkinMesh createSkinMesh(String filename) {
		return new TSkinMesh(filename, this);
	}

	@Override
	public IMesh createBumpMesh(String filename, String bumpMapFilename,
			boolean convert) {
		return new TMesh(filename, bumpMapFilename, convert, this);
	}

	/**
	 * Unlike the other create methods, this one calls TI directly. The file is checked first, then
	 * TI builds the shadow caster mesh from this body's handle and the extrusion, and TMesh wraps
	 * the resulting handle.
	 */
	@Override
	public IMesh createShadowCasterMesh(String filename, float extrusion) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return new TMesh(TI.iMeshBodyShadowCasterCreate(
					checkFilename(filename), (Body)_data, extrusion));
	}

	@Override
	public IVector3 getCMOffset() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			// A new vector is handed to TI, and the wrapper is built from TI's return value.
			return new TVector3(TI.iBodyCMOffset((Body)_data, new D3DXVector3()));
		}
	}

	@Override
	public float getKmh() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyKmh((Body)_data);
	}

	/**
	 * Follows getCMOffset: it passes a fresh vector and wraps what TI returns, so each call yields
	 * a new TVector3.
	 */
	@Override
	public IVector3 getLocation() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			return new TVector3(TI.iBodyLocation((Body)_data, new D3DXVector3()));
		}
	}

	@Override
	public IVector3 getLocationCM() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			return new TVector3(TI.iBodyLocationCM((Body)_data, new D3DXVector3()));
		}
	}

	/**
	 * Same fresh-object pattern as getLocation, using a new D3DXQuaternion.
	 */
	@Override
	public IQuaternion getOrientation() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			return new TQuaternion(TI.iBodyOrientation((Body)_data, new D3DXQuaternion()));
		}
	}

	/**
	 * Pitch, roll and yaw come back from TI as plain floats with no conversion here.
	 */
	@Override
	public float getPitch() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyPitch((Body)_data);
	}

	/**
	 * The body point is unwrapped for TI, and the result is the fresh vector passed in, wrapped
	 * after the call; TI's return value is not used.
	 */
	@Override
	public IVector3 getPointVelocity(IVector3 bodypoint) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			D3DXVector3 velocity = new D3DXVector3();
			TI.iBodyPointVelocity((Body)_data, TBody.getVector3(bodypoint), velocity);
			return new TVector3(velocity);
		}
	}

	/**
	 * Same fresh-vector pattern as getLocation, reading TI's previous location.
	 */
	@Override
	public IVector3 getPreviousLocation() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			return new TVector3(TI.iBodyPreviousLocation((Body)_data, new D3DXVector3()));
		}
	}

	@Override
	public float getRoll() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyRoll((Body)_data);
	}

	@Override
	public int getSphereCount() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodySphereCount((Body)_data);
	}

	/**
	 * Each call wraps TI's sphere in a new TSubPart, so two calls with one index give distinct
	 * wrapper objects.
	 */
	@Override
	public ISubPart getSphere(int index) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return new TSubPart(TI.iBodySphere((Body)_data, index));
	}

	/**
	 * Like getPointVelocity, wraps the vector it handed to TI rather than a return value;
	 * getVelocity below does the same.
	 */
	@Override
	public IVector3 getSpin() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			D3DXVector3 spin = new D3DXVector3();
			TI.iBodySpin((Body)_data, spin);
			return new TVector3(spin);
		}
	}

	@Override
	public IVector3 getVelocity() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else {
			D3DXVector3 velocity =  new D3DXVector3();
			TI.iBodyVelocity((Body)_data, velocity);
			return new TVector3(velocity);
		}
	}

	@Override
	public float getYaw() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyYaw((Body)_data);
	}

	/**
	 * Reports TI's body status, the state that setEnabled switches.
	 */
	@Override
	public boolean isEnabled() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyStatus((Body)_data);
	}

	/**
	 * The mesh's handle is obtained by casting getData to Mesh, so the mesh must wrap a Mesh or
	 * the cast fails.
	 */
	@Override
	public boolean isEnteringMesh(IVector3 bodyObjectsPoint, IMesh mesh) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyEnteringMesh((Body)_data, TBody.getVector3(bodyObjectsPoint), (Mesh)mesh.getData());
	}

	/**
	 * Same argument handling as isEnteringMesh, asking the exiting question instead.
	 */
	@Override
	public boolean isExitingMesh(IVector3 bodyObjectsPoint, IMesh mesh) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyExitingMesh((Body)_data, TBody.getVector3(bodyObjectsPoint), (Mesh)mesh.getData());
	}

	@Override
	public void resetPhysics() {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyPhysicsReset((Body)_data);
	}

	/**
	 * contactPoint and contactNormal are unwrapped to the caller's own backing vectors, not
	 * copies, so any values TI writes into them show up in the caller's IVector3 objects. The int
	 * result comes straight from TI.
	 */
	@Override
	public int scan(IVector3 scanOrigin, IVector3 scanDirection,
			float scanRadius, IVector3 contactPoint, IVector3 contactNormal) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			return TI.iBodyScan((Body)_data, TBody.getVector3(scanOrigin),
					TBody.getVector3(scanDirection), scanRadius,
					TBody.getVector3(contactPoint), TBody.getVector3(contactNormal));
	}

	@Override
	public void setDamping(float maxSpeed, float linearDampingFactor,
			float maxSpin, float angularDampingFactor) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyDampingSet((Body)_data, maxSpeed, linearDampingFactor, maxSpin, angularDampingFactor);
	}

	/**
	 * Takes the same four arguments as setDamping but goes to a separate TI function.
	 */
	@Override
	public void setDamping2(float maxSpeed, float linearDampingFactor,
			float maxSpin, float angularDampingFactor) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyDamping2Set((Body)_data, maxSpeed, linearDampingFactor, maxSpin, angularDampingFactor);
	}

	/**
	 * The directional variants take one damping factor per axis under a single spin cap here, or a
	 * single speed cap in setDirectionalLinearDamping.
	 */
	@Override
	public void setDirectionalAngularDamping(float maxSpin,
			float angularDampingFactorX, float angularDampingFactorY,
			float angularDampingFactorZ) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyDirectionalAngularDampingSet((Body)_data, maxSpin,
					angularDampingFactorX, angularDampingFactorY, angularDampingFactorZ);
	}

	@Override
	public void setDirectionalLinearDamping(float maxSpeed,
			float linearDampingFactorX, float linearDampingFactorY,
			float linearDampingFactorZ) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyDirectionalLinearDampingSet((Body)_data, maxSpeed,
					linearDampingFactorX, linearDampingFactorY, linearDampingFactorZ);
	}

	/**
	 * The flag picks between two TI calls, iBodyEnable and iBodyDisable, instead of passing the
	 * boolean through.
	 */
	@Override
	public void setEnabled(boolean flag) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else if (flag)
			TI.iBodyEnable((Body)_data);
		else
			TI.iBodyDisable((Body)_data);
	}

	/**
	 * Takes the same arguments as addEulerOrientation but calls TI's Set function, not the Add
	 * one.
	 */
	@Override
	public void setEulerOrientation(float rotationEuler_X,
			float rotationEuler_Y, float rotationEuler_Z, String euler_order,
			boolean resetMemorizedPreviousOrientation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyEulerOrientationSet((Body)_data,
					rotationEuler_X, rotationEuler_Y, rotationEuler_Z, euler_order,
					resetMemorizedPreviousOrientation);
	}

	@Override
	public void setLocation(IVector3 location, boolean resetMemorizedPreviousLocation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyLocationSet((Body)_data, TBody.getVector3(location),
					resetMemorizedPreviousLocation);
	}

	/**
	 * The setter paired with getLocationCM; it goes to a separate TI function from setLocation but
	 * has the same reset flag.
	 */
	@Override
	public void setLocationCM(IVector3 location, boolean resetMemorizedPreviousLocation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyLocationCMSet((Body)_data, TBody.getVector3(location),
					resetMemorizedPreviousLocation);
	}

	/**
	 * The mass is forwarded unchecked; no range test happens here.
	 */
	@Override
	public void setMass(float mass) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyMassSet((Body)_data, mass);
	}

	@Override
	public void setOrientation(IQuaternion orientation,
			boolean resetMemorizedPreviousOrientation) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyOrientationSet((Body)_data, TBody.getQuaternion(orientation),
					resetMemorizedPreviousOrientation);
	}

	/**
	 * The spin vector is unwrapped the same way as in the other setters, and setVelocity below
	 * follows the same pattern.
	 */
	@Override
	public void setSpin(IVector3 spin) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodySpinSet((Body)_data, TBody.getVector3(spin));
	}

	@Override
	public void setVelocity(IVector3 velocity) {
		if (disposed)
			throw new NullPointerException("Object has been disposed");
		else
			TI.iBodyVelocitySet((Body)_data, TBody.getVector3(velocity));
	}

}
