package lanriLia.common;

import lanriLia.base.Camera;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector2;
import lanriLia.base.D3DXVector3;
import lanriLia.base.Mesh;
import lanriLia.base.SkinMesh;
import lanriLia.base.TI;

/**
 * Class used to render the world to the scene.
 */
public class TCamera extends T3ImpactObject implements ICamera, I3ImpactObject
{
	/**
	 * Cached copy of the last setVisible value. The engine is never queried for it.
	 */
	protected boolean fVisible;
	
	/**
	 * A wrapped camera is assumed to be shown, so fVisible starts true.
	 */
	public TCamera(final Camera aCamera)
	{
		setData(aCamera);
		fVisible = true;
		if ( aCamera != null )
			TEngine.cameras.put(aCamera.hashCode(), this);
	}
	
	/**
	 * Return a new camera object rendering to the given screen area.
	 */
	public TCamera(final float aTop, final float aLeft, final float aWidth, final float aHeight)
	{
		// Arguments are forwarded in top, left, width, height order, which differs from the usual
		// x, y order.
		this(TI.iCameraCreate(aTop, aLeft, aWidth, aHeight));
	}
	
	/**
	 * Object destructor.
	 */
	protected void finalize() throws Throwable
	{
		// The native camera is destroyed, and super.finalize runs, only while the object is not
		// yet disposed.
		if ( !disposed )
		{
			if ( _data != null )
				TI.iCameraDestroy((Camera)_data);	
			super.finalize();
		}
	}
	
	/**
	 * Sets the camera location to (0, 3, -10), clears its orientation
	 * and sets the field of view to 60.
	 */
	public void reset()
	{
		// Goes through the public setters, so a disposed camera throws on the first call.
		setLocation(
			new TVector3(0.0f, 3.0f, -10.0f));
		setOrientation(
			new TQuaternion(0.0f, 0.0f, 0.0f, "xyz"));
		// The orientation above is zero rotation about every axis, so the camera ends up at its
		// default facing.
		setFov(60.000004f);
	}
	
	/**
	 * Sets the camera's screen area.
	 */
	public void setArea(final float aTop, final float aLeft, final float aWidth, final float aHeight)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraSet((Camera)_data, aTop, aLeft, aWidth, aHeight);
	}
	
	/**
	 * Sets the automatic buffer wipe for the camera.
	 */
	public void setAutoWipe(final int aBuffers)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraAutoWipeSet((Camera)_data, aBuffers);
	}
	
	/**
	 * Sets if the camera must render only the sprites and text 2D elements.
	 */
	public void setSpritesOnly(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		 // Makes the same native call as setOnlySpritesAndTextVisible; the two methods have the
		 // same effect.
		 TI.iCameraSpritesOnlySet((Camera)_data, aValue);
	}
	
	/**
	 * Set the zoom of the camera.
	 */
	public void setFov(final float aFov)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraFovSet((Camera)_data, aFov);
	}
	
	/**
	 * Get the zoom of the camera.
	 */
	public float getFov()
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		return TI.iCameraFov((Camera)_data);
	}
	
	/**
	 * Set the sight distance of the camera.
	 */
	public void setClipDistance(final float aDistance)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraClipDistanceSet((Camera)_data, aDistance);
	}
	
	/**
	 * Set the camera's orientation from Euler angles.
	 * @param <i>aRotX, aRotY, aRotZ</i> Values of rotations.
	 * @param <i>aOrder</i> Order of rotation among the three axis given X, Y and Z.
	 */
	public void setEulerOrientation(
		final float aRotX, final float aRotY, final float aRotZ, final String aOrder)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraEulerOrientationSet((Camera)_data, aRotX, aRotY, aRotZ, aOrder);
	}
	
	/**
	 * Set the camera's orientation.
	 */
	public void setOrientation(final IQuaternion aOrientation)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraOrientationSet((Camera)_data, getQuaternion(aOrientation));
	}
	
	/**
	 * Get the camera's orientation.
	 */
	public IQuaternion getOrientation()
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// A new output struct is filled on every call, so the returned object is not shared with
		// the camera.
		final D3DXQuaternion q1 = new D3DXQuaternion();
		TI.iCameraOrientation((Camera)_data, q1);
		return (new TQuaternion(q1));
	}
	
	/**
	 * Read the camera's location.
	 */
	public IVector3 getLocation()
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		final D3DXVector3 v1 = new D3DXVector3();
		TI.iCameraLocation((Camera)_data, v1);
		return (new TVector3(v1));
	}
	
	/**
	 * Set the camera's location.
	 */
	public void setLocation(final IVector3 aLocation)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraLocationSet((Camera)_data, getVector3(aLocation));
	}
	
	/**
	 * Set the camera's velocity.
	 */
	public void setVelocity(final IVector3 aVelocity)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraVelocitySet((Camera)_data, getVector3(aVelocity));
	}
	
	/**
	 * Show or hide the camera.
	 */
	public void setVisible(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// The flag is updated only after the native show or hide call returns, so it follows the
		// last completed call.
		if (aValue)
		{
			TI.iCameraShow((Camera)_data);
			fVisible = true;
		}
		else
		{
			TI.iCameraHide((Camera)_data);
			fVisible = false;
		}		
	}
	
	/**
	 * Returns whether the camera is shown.
	 */
	public boolean isVisible()
	{
		// Has no disposed check and reads only the cached flag, so it still answers after dispose.
		return fVisible;
	}
	
	/**
	 * Set the camera to look at a world location.
	 */
	public void lookAt(final IVector3 aLocation, final float aSpeed)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraLookAt((Camera)_data, getVector3(aLocation), aSpeed);
	}
	
	/**
	 * Show or hide all 3D elements from the camera.
	 * Only the 2D elements attached to the camera will be visible.
	 */
	public void setOnlySpritesAndTextVisible(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraSpritesOnlySet((Camera)_data, aValue);
	}
	
	/**
	 * Enable or disable the pre-render callback of the camera.
	 */
	public void setPreRenderCallbackEnabled(final boolean aValue)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		TI.iCameraPreRenderCallbackEnable((Camera)_data, aValue);
	}
	
	/**
	 * Project a world location to screen coordinates through this camera.
	 */
	public IVector2 getScreenLocation(final IVector3 aLocation)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		final D3DXVector2 v1 = new D3DXVector2();
		// The output vector comes first, then the world location, then the camera.
		TI.i3DLocationToScreen(v1, getVector3(aLocation), (Camera)_data);
		return (new TVector2(v1));
	}
	
	/**
	 * Returns true if the specified mesh is visible through this camera.
	 */
	public boolean isMeshVisible(final IMesh aMesh)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		// A null mesh throws NullPointerException from getData before the engine is called.
		return TI.iMeshVisible((Camera)_data, (Mesh)aMesh.getData());
	}
	
	/**
	 * Returns true if the specified mesh is picked through this camera.
	 */
	public boolean isMeshPicked(final IMesh aMesh)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		return TI.iMeshPicked((Camera)_data, (Mesh)aMesh.getData());
	}

	/**
	 * Returns true if the specified skin mesh is visible through this camera.
	 */
	public boolean isSkinMeshVisible(final ISkinMesh aSkinMesh)
	{
		if ( disposed )
			throw new NullPointerException("Object has been disposed");
		return TI.iSkinMeshVisible((Camera)_data, (SkinMesh)aSkinMesh.getData());
	}
}
