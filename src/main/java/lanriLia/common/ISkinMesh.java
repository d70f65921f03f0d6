package lanriLia.common;

/**
 * This interface describes a skinable mesh, which is very similar to a
 * mesh but is able to play animations.
 *
 * @publicApi
 */
public interface ISkinMesh extends I3ImpactObject {

    public IVector3 getLocation();

    public void setLocation(IVector3 location);

    /**
     * Changes rotation using Euler angles.
     *
     * @param x euler angle in degrees
     * @param y euler angle in degrees
     * @param z euler angle in degrees
     * @param rotOrder the rotation order
     */
    public void setEulerOrientation(float x, float y, float z, String rotOrder);

    /**
     * Copies an animation set from another skin mesh.
     * @param mesh another skin mesh to clone animation data from
     */
    public void copyAnimation(ISkinMesh mesh);

    public IQuaternion getOrientation();

    /**
     * Counterpart of getOrientation.
     */
    public void setOrienation(IQuaternion orientation);

    public void setAnimationSpeed(float frequency);

    public void setAnimationTime(float time);

    /**
     * Same parameters as IMesh.setRenderMode: the two blend modes, then the z-buffer write and
     * test flags.
     */
    public void setRenderMode(int srcMode, int destMode, boolean zWrite,
            boolean useTextZ);

    /**
     * Same role as IMesh.setRenderPriority.
     */
    public void setMeshRenderPriority(int priority);

    public void setSpecular(float power, float intensity);

    public void setFog(float begin, float end);

    public void setEmissive(float red, float green, float blue, float intensity);

    /**
     * Same role as IMesh.setLocalLightsEnabled.
     */
    public void enableLocalLights(boolean val);

    public void setEnvironmentMapGlass(float glass);

    public void setAlpha(float alpha);

    public void addEnvironmentMapReceiver(IEnvironmentMap map);

    public void setEnvironmentMapBlend(float blend);

    public void addToEnvironmentMapCaster();

    public void removeFromEnvironmentMapCaster();

    /**
     * Checks the bounding sphere only, like IMesh.isBoundingSphereHitByRay.
     */
    public boolean boundingSphereRayCheck(IVector3 start, IVector3 end);

    /**
     * Same as IMesh.addOrientation
     */
    public void addOrientation(IVector3 axis, float degrees);

    public void setVisible(boolean value);

    public int getBonesCount();

    /**
     * index runs from 0 to getBonesCount() - 1.
     */
    public ISkinMeshBone getBone(int index);

    /**
     * Looks up a bone by its name instead of by index.
     */
    public ISkinMeshBone getBoneByName(String name);

}
