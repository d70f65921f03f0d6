package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.BodyBody;
import lanriLia.base.D3DXVector3;
import lanriLia.base.TI;

/**
 * Class for handling collisions between two bodies.
 */
public class TBodyBody extends T3ImpactObject implements IBodyBody, I3ImpactObject
{
	/**
	 * Wraps an existing native BodyBody. Every other method throws NullPointerException once the
	 * object is disposed.
	 */
	public TBodyBody(final BodyBody aBodyBody)
	{
		setData(aBodyBody);
	}
	
	/**
	 * Build a BodyBody object connecting the given bodies.
	 */
	public TBodyBody(final IBody aBody1, final IBody aBody2)
	{
		// Both bodies must carry native Body data, or the cast throws ClassCastException.
		this(TI.iBodyBodyCreate((Body)aBody1.getData(), (Body)aBody2.getData()));
	}
	
	/**
	 * Object destructor.
	 */
	protected void finalize() throws Throwable
	{
		// The native pair is destroyed, and super.finalize runs, only while the object is not yet
		// disposed.
		if ( !disposed )
		{
			if ( _data != null )
				TI.iBodyBodyDestroy((BodyBody)_data);
			super.finalize();
		}
	}
	
	/**
	 * Retrieve the collision information between the two bodies.
	 * Output vectors may be null.
	 * @param aBodyPartIdx1 Contact sub-part index of the first body.
	 * @param aBodyPartIdx2 Contact sub-part index of the second body.
	 * @param aOutLocation The contact location.
	 * @param aOutNormal The contact normal.
	 * @param aOutForce1 The force applied to the first body.
	 * @param aOutTorque1 The torque applied to the first body.
	 * @param aOutForce2 The force applied to the second body.
	 * @param aOutTorque2 The torque applied to the second body.
	 */
	public boolean feedback(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final IVector3 aOutLocation,
		final IVector3 aOutNormal, final IVector3 aOutForce1, final IVector3 aOutTorque1,
		final IVector3 aOutForce2, final IVector3 aOutTorque2)
	{
		// Dispose is reported as NullPointerException, the same check every method here makes
		// before touching _data.
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// A null output vector is passed on as null, so the caller can ask for only the values it
		// needs.
		D3DXVector3 v1 = aOutLocation != null ? getVector3(aOutLocation) : null;
		D3DXVector3 v2 = aOutNormal != null ? getVector3(aOutNormal) : null;
		D3DXVector3 v3 = aOutForce1 != null ? getVector3(aOutForce1) : null;
		D3DXVector3 v4 = aOutTorque1 != null ? getVector3(aOutTorque1) : null;
		D3DXVector3 v5 = aOutForce2 != null ? getVector3(aOutForce2) : null;
		D3DXVector3 v6 = aOutTorque2 != null ? getVector3(aOutTorque2) : null;
		// Returns the native result. Contact data is available only for sub-part pairs enabled
		// through setFeedbackEnabled.
		return TI.iBodyBodyFeedback(
			(BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, v1, v2, v3, v4, v5, v6);
	}
	
	/**
	 * Enable/disable the collision response between the two bodies.
	 */
	public void setCollisionResponseEnabled(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodyCollisionResponseEnable((BodyBody)_data, aValue);
	}
	
	/**
	 * Enable or disable the collision detection between the two bodies.
	 */
	public void setEnabled(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodyEnable((BodyBody)_data, aValue);
	}
	
	/**
	 * Enable/disable contact data to be stored for the given sub-parts.
	 */
	public void setFeedbackEnabled(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// Indices pick one sub-part of each body, in constructor order: the first index belongs to
		// the first body.
		TI.iBodyBodyFeedbackEnable((BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, aValue);
	}
	
	/**
	 * Changes the coefficient of friction for this object.
	 */
	public void setFriction(final float aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodyFrictionSet((BodyBody)_data, aValue);
	}
	
	/**
	 * Set the friction model for this object.
	 */
	public void setFrictionModel(final int aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodyFrictionModelSet((BodyBody)_data, aValue);
	}
	
	/**
	 * Set the restitution factor to generate bounces.
	 */
	public void setRestitution(final float aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodyRestitutionSet((BodyBody)_data, aValue);
	}
	
	/**
	 * Set the friction parameters for this object,
	 * split between the side direction and the rolling direction.
	 * @param aFrictionFactor0 Side friction.
	 * @param aSlipFactor0 Side slip factor.
	 * @param aFrictionFactor1 Rolling direction friction.
	 * @param aSlipFactor1 Rolling direction slip factor.
	 */
	public void setSplitFriction(
		final float aFrictionFactor0, final float aSlipFactor0,
		final float aFrictionFactor1, final float aSlipFactor1)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// Index 0 is the side direction and index 1 the rolling direction, for both friction and
		// slip.
		TI.iBodyBodySplitFrictionSet(
			(BodyBody)_data, aFrictionFactor0, aSlipFactor0, aFrictionFactor1, aSlipFactor1);
	}
	
	/**
	 * Changes the specified coefficient of friction for this object's sub-part.
	 */
	public void setSubPartFriction(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final float aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodySubpartFrictionSet((BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, aValue);
	}
	
	/**
	 * Set the friction model for this object's sub-part.
	 */
	public void setSubPartFrictionModel(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final int aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodySubpartFrictionModelSet((BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, aValue);
	}
	
	/**
	 * Set the restitution factor to generate bounces for this object's sub-part.
	 */
	public void setSubPartRestitution(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final float aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodySubpartRestitutionSet((BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, aValue);
	}
	
	/**
	 * Set the friction parameters for this individual object's sub-part,
	 * split between the side direction and the rolling direction.
	 * @param aFrictionFactor0 Side friction.
	 * @param aSlipFactor0 Side slip factor.
	 * @param aFrictionFactor1 Rolling direction friction.
	 * @param aSlipFactor1 Rolling direction slip factor.
	 */
	public void setSubPartSplitFriction(
		final int aBodyPartIdx1, final int aBodyPartIdx2, final float aFrictionFactor0,
		final float aSlipFactor0, final float aFrictionFactor1, final float aSlipFactor1)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iBodyBodySubpartSplitFrictionSet(
			(BodyBody)_data, aBodyPartIdx1, aBodyPartIdx2, aFrictionFactor0,
			aSlipFactor0, aFrictionFactor1, aSlipFactor1);
	}	
}
