package lanriLia.common;

/**
 * This interface describes a mesh, which is a 3D movable object.
 *
 * @publicApi
 */
public interface IMesh extends I3ImpactObject {
    
    /**
     * Sets whether the mesh is visible.
     *
     * @param visible true to render the mesh
     */
    public void setVisible(boolean visible);

    /**
     * Changes rotation using Euler angles.
     *
     * @param x the x in degrees
     * @param y also in degrees
     * @param z also in degrees
     * @param rotOrder the rotation order
     */
    public void setEulerOrientation(float x, float y, float z, String rotOrder);

    /**
     * Sets the current rotation quaternion of the mesh.
     * @param orientation a quaternion
     */
    public void setOrientation(IQuaternion orientation);

    /**
     * Gets the current rotation quaternion of the mesh.
     * @return a quaternion
     */
    public IQuaternion getOrientation();

    /**
     * Rotates the mesh by a relative axis and degree value.
     *
     * @param axis the axis to rotate around
     * @param degrees the number of degrees
     */
    public void addOrientation(IVector3 axis, float degrees);

    /**
     * Sets the location of the mesh in the 3D scene.
     * @param location a 3D position
     */
    public void setLocation(IVector3 location);

    /**
     * Gets the location of the mesh in the 3D scene.
     * @return a 3D position
     */
    public IVector3 getLocation();

    /**
     * Scales the mesh.
     * @param x x scaling value
     * @param y y scaling value
     * @param z z scaling value
     */
    public void setScale(float x, float y, float z);

    /**
     * Sets the render priority.
     */
    public void setRenderPriority(int priority);

    /**
     * Counterpart of setRenderPriority.
     */
    public int getRenderPriority();

    /**
     * Sets 3Impact's rendering mode for transparency effects and depth mode.
     *
     * @param srcMode source blending mode
     * @param destMode destination blend mode
     * @param zWriteEnable enable or disable writing to z buffer
     * @param zTextEnabled enable or disable testing pixels against current zbuffer
     */
    public void setRenderMode(int srcMode, int destMode, boolean zWriteEnable,
            boolean zTextEnabled);

    /**
     * Sets specular lighting effects for the mesh.
     *
     * @param power higher values result in a tighter hotspot
     * @param intensity how brilliant the glow looks
     */
    public void setSpecular(float power, float intensity);

    /**
     * Sets how transparent the mesh is from 0 (invisble) to 1 (solid).
     * @param alpha alpha aka solidity value
     */
    public void setAlpha(float alpha);

    /**
     * Sets the mesh emissive color.
     * @param red
     * @param green
     * @param blue
     * @param intensity the intensity
     */
    public void setEmissive(float red, float green, float blue, float intensity);

    /**
     * Sets the fog range for the mesh.
     *
     * @param near the near depth
     * @param far the far depth
     */
    public void setFog(float near, float far);

    /**
     * Sets the mesh rendering mode to wireframe or back to solid.
     * @param value true for wireframe
     */
    public void setWireframeEnabled(boolean value);
    
    /**
     * Sets the mesh to use a secondary texture.
     *
     * @param filepath path to the texture
     * @param textureOffset amount to offset texture
     * @param scale amount to scale texture
     * @param angleRotation amount to rotate texture
     */
    public void setSecondaryTexture(
            String filepath,
            IVector2 textureOffset,
            float scale,
            float angleRotation);

    /**
     * Tells whether engine should apply affect of local lights to
     * mesh.
     * @param value true to apply local lights
     */
    public void setLocalLightsEnabled(boolean value);

    /**
     * Sets the ambient color of a bump mapped mesh.
     * @param red
     * @param green
     * @param blue
     */
    public void setAmbientBumpColor(float red, float green, float blue);

    /**
     * Makes the mesh act as a mirror.
     * @param mirror true to make a mirror
     */
    public void makeMirror(boolean mirror);

    /**
     * Gets whether the mesh is picked by a ray from the camera.
     * @param cam the camera to pick with
     * @return true if it is picked
     */
    public boolean isPicked(ICamera cam);

    /**
     * Gets whether or not the mesh is hit by the ray between the start and end point.
     * @param start start of the ray
     * @param end end of the ray
     * @return true if it is on the ray
     */
    public boolean isHitByRay(IVector3 start, IVector3 end);

    /**
     * Gets whether or not the mesh's bounding sphere intersects with the ray between the start and end point.
     * @param start start of the ray
     * @param end end of the ray
     * @return true if it is on the ray
     */
    public boolean isBoundingSphereHitByRay(IVector3 start, IVector3 end);

    /**
     * Moves the mesh to a given 3D point and then gives it a new
     * scale and orientation so that it touches another 3D point in a
     * straight line.
     * 
     * @param start start location
     * @param end end location
     * @param up the up direction
     * @param limbSize the width of the mesh that makes up the linear segment
     */
    public void stretchToSegment(
            IVector3 start,
            IVector3 end,
            IVector3 up,
            float limbSize);

    /**
     * Applies an already loaded ITexture object, whereas changeTexture takes a file name. One
     * loaded texture can therefore be passed to several meshes without loading the file again.
     */
    public void setTexture(ITexture texture);

    /**
     * Reverts the effect of setTexture.
     */
    public void resetTexture();

    /**
     * Bump map counterpart of setTexture, for meshes created with bump mapping, such as those from
     * createBumpMesh or createBodyBumpMesh.
     */
    public void setBumpTexture(ITexture texture);

    /**
     * Reverts the effect of setBumpTexture.
     */
    public void resetBumpTexture();

    /**
     * Takes an ITexture object like setTexture. Its bump map counterpart is swapBumpTexure.
     */
    public void swapTexture(ITexture texture);

    public void swapBumpTexure(ITexture texture);

    /**
     * Changes texture on mesh.
     * @param textureFileName name of texture
     */
    public void changeTexture(String textureFileName);

    /**
     * Changes the alpha texture on mesh.
     *
     * @param alphaTextureFileName name of texture
     */
    public void changeAlphaTexture(String alphaTextureFileName);

    /**
     * Sets the texture mode for the mesh.
     */
    public void setTextureMode(int textureMode);

    /**
     * Recomputes the normals of the shadow caster.
     */
    public void recomputeShadowCasterNormals();

    /**
     * Tells that mesh should receive the given environment map.
     * @param map an environment map
     */
    public void addEnvironmentMapReceiver(IEnvironmentMap map);

    /**
     * Sets the environment map blend amount.
     * @param blend blend amount
     */
    public void setEnvironmentMapBlend(float blend);

    /**
     * Sets the environment map glass amount.
     * @param glass glass amount
     */
    public void setEnvironmentMapGlass(float glass);

    /**
     * Tells mesh that it should cast environment map effect on other meshes
     * that call #addEnvironmentMapReceiver() after adding this effect.
     */
    public void addToEnvironmentMapCaster();

    /**
     * Removes this mesh from the environment map casters.
     */
    public void removeFromEnvironmentMapCaster();

    /**
     * Transfers the mesh to the given body.
     *
     * @param body an IBody
     */
    public void transfer(IBody body);

    /**
     * Sets whether or not the mesh has a dynamic vertex buffer.
     * @param newValue true to use dynamic vertex buffer
     */
    public void makeDynamicVertexBuffer(boolean newValue);

    /**
     * Closes vertex buffer.
     */
    public void closeVertexBuffer();

    /**
     * Gets the size of the vertex buffer.
     */
    public int vertexBufferSize();

    /**
     * Sets the size of the vertex buffer.
     *
     * @param vertexCount the maximum vertex count for the vertex buffer
     */
    public void setVertexBufferSize(int vertexCount);

    /**
     * Sets whether or not the mesh has a dynamic face buffer.
     *
     * @param newValue true to use dynamic face buffer
     */
    public void makeDynamicFaceBuffer(boolean newValue);

    /**
     * Pairs with makeDynamicFaceBuffer, as closeVertexBuffer pairs with makeDynamicVertexBuffer.
     */
    public void closeFaceBuffer();

    /**
     * The size is a face count, matching the numFaces given to setFaceBufferSize.
     */
    public int getFaceBufferSize();

    /**
     * Sets the maximum number of faces the face buffer holds, as setVertexBufferSize does for
     * vertices.
     */
    public void setFaceBufferSize(int numFaces);

}
