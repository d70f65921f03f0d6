package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.EnvMap;
import lanriLia.base.SkinMesh;
import lanriLia.base.TI;

/** Skin Mesh object */
public class TSkinMesh  extends T3ImpactObject implements ISkinMesh, I3ImpactObject {

    /** Creates instance of ISkinMesh which is a wrapper for the native lanrilia SkinMesh */
    public TSkinMesh(SkinMesh skinMesh) {
        // This wrapper takes the handle; finalize destroys it unless disposed is set.
        this.setData(skinMesh);
    }

    /** Creates new Skin Mesh
     * @param filename file of the bone-animated model
     */
    public TSkinMesh(String filename) {
        // The filename goes through checkFilename before the engine loads it.
        this(TI.iSkinMeshCreate(checkFilename(filename)));
    }

    /** Creates new bone based Skin Mesh attached to a Body
     * @param filename file of the bone-animated model
     * @param body Body to which the skin mesh is attached
     */
    public TSkinMesh(String filename, IBody body) {
        // body must be non-null and wrap a Body, or the cast throws.
        this(TI.iBodySkinMeshCreate(checkFilename(filename), (Body)body.getData()));
    }

    /** Creates new Skin Mesh shadow caster
     * @param filename file of the bone-animated model
     * @param shadowRadius shadow extrusion
     */
    public TSkinMesh(String filename, float shadowRadius) {
        // shadowRadius goes to the engine unchanged.
        this(TI.iSkinMeshShadowCasterCreate(checkFilename(filename), shadowRadius));
    }

    protected void finalize() throws Throwable {
        // Skipped when disposed is set; a null handle is never destroyed.
        if (!disposed) {        
            if (this._data != null) {
                TI.iSkinMeshDestroy((SkinMesh) this._data);
            }
            super.finalize();
        }
    }

    /** Gets the world space location of the skin mesh */
    public IVector3 getLocation() {        
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Each call fills a new vector, so the caller may change the result without moving the
        // mesh.
        D3DXVector3 location = new D3DXVector3();
        TI.iSkinMeshLocation((SkinMesh) this._data, location);
        return new TVector3(location);
    }
    
    /** Moves the skin mesh to the indicated world-space location */
    public void setLocation(IVector3 location) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshLocationSet((SkinMesh) this._data, getVector3(location));
    }
    
    /** Rotates the Skin Mesh to the indicated world-space orientation given as Euler angles.
     * See also setOrienation(IQuaternion).
     *
     * @param angle_x angle of rotation about x-axis
     * @param angle_y angle of rotation about y-axis
     * @param angle_z angle of rotation about z-axis
     * @param rotOrder order of rotations, e.g. "xyz"
     */
    public void setEulerOrientation(float angle_x, float angle_y, float angle_z, String rotOrder) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // rotOrder sets the order in which the three rotations are applied, for example "xyz".
        TI.iSkinMeshEulerOrientationSet((SkinMesh) this._data, angle_x, angle_y, angle_z, rotOrder);
    }
    
    /** Copies the skin mesh animation from the "source" skin mesh to this skin mesh
     * @param source  specifies the skin mesh from which to copy the animation
     */
    public void copyAnimation(ISkinMesh source) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // This mesh is the destination; source must wrap a SkinMesh or the cast throws.
        TI.iSkinMeshAnimationCopy((SkinMesh) this._data, (SkinMesh) source.getData());
    }
    
    /** Gets the orientation of the mesh */
    public IQuaternion getOrientation() {        
        if (disposed) throw new NullPointerException("Object has been disposed");
        // A new quaternion on each call; changing it has no effect on the mesh until it is passed
        // to setOrienation.
        D3DXQuaternion orientation = new D3DXQuaternion();
        TI.iSkinMeshOrientation((SkinMesh) this._data, orientation);
        return new TQuaternion(orientation);
    }
    
    /** Sets the orientation of the mesh to the indicated orientation */
    public void setOrienation(IQuaternion orientation) {        
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshOrientationSet((SkinMesh) this._data, getQuaternion(orientation));
    }
    
    /** Sets the animation speed of the skin mesh */
    public void setAnimationSpeed(float speed) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshAnimationSpeedSet((SkinMesh) this._data, speed);
    }
    
    /** Sets the animation time, i.e. the current point in animation of the skin mesh.
     *
     * @param time animation time
     */
    public void setAnimationTime(float time) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshAnimationTimeSet((SkinMesh) this._data, time);
    }
    
    /** Sets up rendering parameters for a skin mesh, usually to render transparent parts
     * 
     *  @param srcBlendFactor specifies how the source blending factor is computed
     *  @param destBlendFactor  specifies how the destination blending factor is computed
     *  @param useZBuffer whether z-buffered rendering is used
     *  @param renderAfterAllShadows whether the mesh is rendered after shadows are cast
     */
    public void setRenderMode(int srcBlendFactor, int destBlendFactor, boolean useZBuffer, boolean renderAfterAllShadows) {       
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The blend factors go to the engine unchanged.
        TI.iSkinMeshRenderModeSet((SkinMesh) this._data, srcBlendFactor, destBlendFactor, useZBuffer, renderAfterAllShadows);
    }

    /** Set the mesh rendering priority. */    
    public void setMeshRenderPriority(int zPlane) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshRenderPrioritySet((SkinMesh) this._data, zPlane);
    }
    
    /** Controls the highlighted part (specular) of the skin mesh besides the diffuse color.
     *
     * @param intensity  strength of the highlighting
     * @param shininess  the degree of shininess
     */
    public void setSpecular(float intensity, float shininess) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshSpecularSet((SkinMesh) this._data, intensity, shininess);
    }
    
    /** Sets up the visual effect of a 3D object fading over a specified range.
     * @param nearDistance distance from Camera when fading begins
     * @param farDistance distance from Camera when fading ends
     */
    public void setFog(float nearDistance, float farDistance) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshFogSet((SkinMesh) this._data, nearDistance, farDistance);
    }
    
    /**
     * Sets the emissive color of the mesh.
     *
     * @param r red component
     * @param g green component
     * @param b blue component
     * @param a alpha component
     */
    public void setEmissive(float r, float g, float b, float a) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEmissiveSet((SkinMesh) this._data, r, g, b, a);
    }
    
    /** Enables or disables local lights for the skin mesh
     * 
     * @param onOff true to enable local lights
     */
    public void enableLocalLights(boolean onOff) {        
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshLocalLightsEnable((SkinMesh) this._data, onOff);
    }
    
    /** Turns a skin mesh into a glassy/transparent object
     * @param refractionIndex refraction index
     */
    public void setEnvironmentMapGlass(float refractionIndex) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEnvMapGlassSet((SkinMesh) this._data, refractionIndex);
    }
    
    /** Sets the global alpha of the skin mesh
     * @param alpha alpha value
     */
    public void setAlpha(float alpha) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshAlphaSet((SkinMesh) this._data, alpha);
    }
    
    /** Supply an environment map to this skin mesh to get reflections
     * @param environmentMap  environmentMap to add
     */
    public void addEnvironmentMapReceiver(IEnvironmentMap environmentMap) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEnvMapReceiverAdd((SkinMesh) this._data, (EnvMap) environmentMap.getData());
    }
    
   /**
    *  Controls the influence of an environment map by blending in the reflections only partially into the original mesh texture.
    * @param intensity blend intensity
    */
    public void setEnvironmentMapBlend(float intensity) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEnvMapBlendSet((SkinMesh) this._data, intensity);
    }
    
    /** Makes a skin mesh part of the environment map caster, i.e. casts a reflection into an environment map */
    public void addToEnvironmentMapCaster() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEnvMapCasterAdd((SkinMesh) this._data);
    }
    
    /** Skin Mesh stops to cast reflection into the environment map */
    public void removeFromEnvironmentMapCaster() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshEnvMapCasterRemove((SkinMesh) this._data);
    }
    
    /** Intersects a ray with the bounding sphere of the skin mesh
     * 
     *  @param ray_org ray start point
     *  @param ray_dir vector specifying the ray direction
     *  @return true if hit, false if not
     */
    public boolean boundingSphereRayCheck(IVector3 ray_org, IVector3 ray_dir) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        return TI.iSkinMeshBoundingSphereRayCheck((SkinMesh) this._data, getVector3(ray_org), getVector3(ray_dir));
    }
    
    /** Adds a rotation around the given axis to the orientation of the skin mesh
     * @param add rotation axis
     * @param angle angle to add, in degrees
     */
    public void addOrientation(IVector3 add, float angle) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The axis is converted to a native vector; angle is in degrees.
        TI.iSkinMeshOrientationAdd((SkinMesh) this._data, getVector3(add), angle);
    }

    /** Call this with a false parameter to have the skin mesh disappear from the scene completely, and vice versa */
    public void setVisible(boolean visible){
        if (disposed) throw new NullPointerException("Object has been disposed");
        // true shows the mesh and false hides it; both use the same native handle.
        if (visible) TI.iSkinMeshShow((SkinMesh) this._data); else TI.iSkinMeshHide((SkinMesh) this._data);
    }

    /** Returns the number of bones in the skin mesh */
    public int getBonesCount() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Asks the engine on every call; the count is not cached.
        return TI.iSkinMeshBonesCount((SkinMesh) this._data);
    }

    /** Returns a ISkinMeshBone instance
     * @param boneIndex  specifies which bone handle to get
     * @return new ISkinMeshBone object
     */    
    public ISkinMeshBone getBone(int boneIndex) {
        if (disposed) throw new NullPointerException("Object has been disposed");                
        // Each call creates a new TSkinMeshBone that owns its own bone handle and destroys it in
        // finalize, so two calls with the same index give two independent wrappers.
        return new TSkinMeshBone(TI.iSkinMeshBoneCreate((SkinMesh) this._data, boneIndex));
    }

    /** Returns a ISkinMeshBone instance
     * @param boneName  specifies which bone by name to get
     * @return new ISkinMeshBone object
     */
    public ISkinMeshBone getBoneByName(String boneName) {
        if (disposed) throw new NullPointerException("Object has been disposed");
    	// Like getBone, each call creates a separately owned bone handle.
    	return new TSkinMeshBone(TI.iSkinMeshBoneCreateByName((SkinMesh)this._data, boneName));
    }
}
