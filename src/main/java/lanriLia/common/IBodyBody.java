/*
 * Settings for a pair of bodies: restitution, friction, friction model and split friction, each
 * set for the whole pair or for one subpart pair, plus feedback queries and switches for enabling
 * the pair and its collision response.
 */
package lanriLia.common;

public interface IBodyBody extends I3ImpactObject {

	public abstract void setRestitution(float restitution);

	public abstract void setFriction(float friction);

	public abstract void setFrictionModel(int model);

	public abstract void setSplitFriction(float linearBodyA, float linearBodyB, 
			float angularBodyA, float angularBodyB);

	/**
	 * Subpart variants take subPartA and subPartB indices before the same values the whole-pair
	 * setters take.
	 */
	public abstract void setSubPartRestitution(int subPartA, int subPartB, float restitution);
	
	public abstract void setSubPartFriction(int subPartA, int subPartB, float friction);
	
	public abstract void setSubPartFrictionModel(int subPartA, int subPartB, int model);
	
	public abstract void setSubPartSplitFriction(int subPartA, int subPartB, float linearBodyA, float linearBodyB, 
			float angularBodyA, float angularBodyB);
	
	public abstract void setFeedbackEnabled(int subPartA, int subPartB, boolean enabled);
	
	/**
	 * Takes a subpart pair and six dst vectors, and returns a boolean.
	 */
	public abstract boolean feedback(int subPartA, int subPartB, IVector3 dstPosition, IVector3 dstNormal, 
			IVector3 dstForce, IVector3 dstTorque, IVector3 dstVelocityA, IVector3 dstVelocityB);
	
	public abstract void setEnabled(boolean enabled);
	
	public abstract void setCollisionResponseEnabled(boolean enabled);

}
