/*
 * Camera: viewport area, auto-wipe, field of view and clip distance, placement and orientation,
 * and visibility. It also has queries that map world points to the screen and test meshes and skin
 * meshes for visibility or picking.
 */
package lanriLia.common;

public interface ICamera extends I3ImpactObject {

	public abstract void reset();

	/**
	 * Area bounds are given as left, right, bottom and top, the same order the sprite and mouse
	 * constants use.
	 */
	public abstract void setArea(float left, float right,
			float bottom, float top);

	public abstract void setAutoWipe(int autoWipe);

	public abstract void setSpritesOnly(boolean spritesOnly);

	public abstract void setFov(float fov);

	public abstract float getFov();

	public abstract void setClipDistance(float clipDistance);

	public abstract void setEulerOrientation(float yaw, float pitch, float roll, String rotOrder);

	public abstract void setOrientation(IQuaternion orientation);

	public abstract IQuaternion getOrientation();

	public abstract IVector3 getLocation();

	public abstract void setLocation(IVector3 location);

	public abstract void setVelocity(IVector3 velocity);

	public abstract void setVisible(boolean visible);

	public abstract boolean isVisible();

	public abstract void lookAt(IVector3 loc, float roll);

	/**
	 * Pairs with I3ImpactCallbackHandler.handlePreRender, which receives an ICamera.
	 */
	public abstract void setPreRenderCallbackEnabled(boolean enabled);

	public abstract void setOnlySpritesAndTextVisible(boolean show);

	public abstract IVector2 getScreenLocation(IVector3 loc);

	public abstract boolean isMeshVisible(IMesh mesh);

	public abstract boolean isMeshPicked(IMesh mesh);

	public abstract boolean isSkinMeshVisible(ISkinMesh mesh);

}
