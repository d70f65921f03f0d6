/*
 * Physics body: it creates meshes, wheels and joints tied to itself. It sets and reads location,
 * orientation, velocity and spin, applies forces and torques, and tunes damping, mass and whether
 * it is enabled. Joint and wheel creators take a second body, b, along with their placement.
 */
package lanriLia.common;

public interface IBody extends I3ImpactObject {

	public abstract IMesh createMesh(String filename);

	public abstract ISkinMesh createSkinMesh(String filename);

	public abstract IMesh createBumpMesh(String filename, String bumpMapFilename, boolean hwBump);

	public abstract IMesh createShadowCasterMesh(String filename, float size);

	public abstract IWheel createWheel(IBody b, IVector3 attachPoint, IQuaternion orientation);

	public abstract IBallJoint createBallJoint(IBody b, IVector3 anchor);

	public abstract IHingeJoint createHingeJoint(IBody b, IVector3 anchor, IVector3 axis);

	public abstract ISliderJoint createSliderJoint(IBody b, IVector3 axis);

	/**
	 * There are two damping setters with different parameter sets: one uses a shared cutoff, the
	 * other separate linear and angular scales and thresholds.
	 */
	public abstract void setDamping(float cutoff, float linScale, float cutoffLin, float cutoffAng);
	
	public abstract void setDamping2(float linScale, float linThresh, float angScale, float angThresh);
	
	/**
	 * Directional damping takes per-axis factors and a speed cutoff, with separate setters for
	 * linear and angular motion.
	 */
	public abstract void setDirectionalLinearDamping(float x, float y, float z, float speedCutoff);
	
	public abstract void setDirectionalAngularDamping(float x, float y, float z, float speedCutoff);

	public abstract void setEnabled(boolean onoff);

	public abstract boolean isEnabled();

	/**
	 * Returns an int and takes dest and normal vectors in addition to the start, the end and
	 * maxDistance.
	 */
	public abstract int scan(IVector3 start, IVector3 end, float maxDistance,
			IVector3 dest, IVector3 normal);

	/**
	 * Each location and orientation setter and adder takes keepKmh; rotOrder names the order in
	 * which the Euler angles are applied.
	 */
	public abstract void setEulerOrientation(float yaw, float pitch, float roll, String rotOrder, boolean keepKmh);

	public abstract void setOrientation(IQuaternion orientation, boolean keepKmh);

	public abstract void setLocation(IVector3 location, boolean keepKmh);

	/**
	 * Location can be set and read in both a plain form and a CM form.
	 */
	public abstract void setLocationCM(IVector3 location, boolean keepKmh);

	public abstract void setSpin(IVector3 spin);

	public abstract void setVelocity(IVector3 velocity);
	
	public abstract void resetPhysics();

	public abstract IVector3 getLocationCM();

	public abstract IVector3 getCMOffset();

	public abstract IVector3 getLocation();

	public abstract IVector3 getPreviousLocation();

	public abstract IQuaternion getOrientation();

	public abstract float getYaw();

	public abstract float getPitch();

	public abstract float getRoll();

	public abstract float getKmh();

	public abstract IVector3 getVelocity();

	public abstract IVector3 getPointVelocity(IVector3 point);

	public abstract IVector3 getSpin();

	/**
	 * Spheres are counted by getSphereCount and fetched by id through getSphere.
	 */
	public abstract int getSphereCount();

	public abstract ISubPart getSphere(int id);

	public abstract boolean isEnteringMesh(IVector3 point, IMesh mesh);

	public abstract boolean isExitingMesh(IVector3 point, IMesh mesh);

	public abstract void applyForce(IVector3 force, IVector3 point);

	public abstract void applyAcceleration(IVector3 acceleration);

	public abstract void applyTorque(IVector3 torque);

	public abstract void applyAngularAcceleration(IVector3 angularAcceleration);

	public abstract void addLocation(IVector3 v, boolean keepKmh);

	public abstract void addEulerOrientation(float yaw, float pitch, float roll, String rotOrder, boolean keepKmh);

	public abstract void addOrientation(IQuaternion orientation, boolean keepKmh);

	public abstract void setMass(float mass);

}
