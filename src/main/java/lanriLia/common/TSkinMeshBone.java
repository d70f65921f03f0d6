package lanriLia.common;

import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.SkinMeshBone;
import lanriLia.base.TI;

/**
 * Wraps a native SkinMeshBone; finalize destroys the handle unless disposed is set, so each
 * wrapper owns exactly one handle.
 */
public class TSkinMeshBone extends T3ImpactObject implements ISkinMeshBone, I3ImpactObject {

    public TSkinMeshBone(SkinMeshBone bone) {
        this.setData(bone);        
    }
    
    
    protected void finalize() throws Throwable {
        if (!disposed) {        
            if (this._data != null) {
                // Only non-null handles are destroyed.
                TI.iSkinMeshBoneDestroy((SkinMeshBone) this._data);
            }
            super.finalize();
        }
    }
    

    /** Returns a child bone of this SkinMeshBone
     * @param childIndex  index of the child bone
     * @return Bone instance of the specified child 
     */    
    public ISkinMeshBone getChild(int childIndex) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Returns a new wrapper on every call, with its own handle to destroy.
        return new TSkinMeshBone(TI.iSkinMeshBoneChildFind((SkinMeshBone) this._data, childIndex));
    }


    /** Gets the location of the Bone
     * @param combinationMode location type passed to the engine
     * @return IVector3 with the location of the bone
     */   
    public IVector3 getLocation(int combinationMode) {    
        if (disposed) throw new NullPointerException("Object has been disposed");
        D3DXVector3 location = new D3DXVector3();
        // combinationMode goes to the engine unchanged and decides how the location is reported.
        TI.iSkinMeshBoneLocation((SkinMeshBone) this._data, location, combinationMode);
        return new TVector3(location);                
    }
    
    /** Returns the Bone's name */
    public String getName() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        return TI.iSkinMeshBoneName((SkinMeshBone) this._data);
    }
    
    /** Returns the orientation of the Bone
     * @param combinationMode orientation type passed to the engine
     * @return Quaternion with the orientation of the bone
     */
    public IQuaternion getOrientation(int combinationMode) {        
        if (disposed) throw new NullPointerException("Object has been disposed");
        D3DXQuaternion quaternion = new D3DXQuaternion();
        // Writes into a new quaternion; the caller may change the result without turning the bone.
        TI.iSkinMeshBoneOrientation((SkinMeshBone) this._data, quaternion, combinationMode);        
        return new TQuaternion(quaternion);
    }
    
    
    /** Returns the parent ISkinMeshBone of this bone
     * @return Bone instance of the parent
     */
    public ISkinMeshBone getParent() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Like getChild, a new wrapper with its own handle on each call.
        return new TSkinMeshBone(TI.iSkinMeshBoneParentFind((SkinMeshBone) this._data));
    }

    /** Returns the scaling factors (x, y, z) of the Bone */
    public IVector3 getScaling() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        D3DXVector3 scaling = new D3DXVector3();
        TI.iSkinMeshBoneScaling((SkinMeshBone) this._data, scaling);
        return new TVector3(scaling);
    }
    
    
    /** Makes the bone look at the given point, using the given parent-relative up direction */
    public void lookAt(IVector3 lookAtPoint, IVector3 up) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Both points are converted to native vectors before the call.
        TI.iSkinMeshBoneLookAt((SkinMeshBone) this._data, getVector3(lookAtPoint), getVector3(up));
    }    
    
    /** Moves the bone to the indicated location */
    public void setLocation(IVector3 location) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshBoneLocationSet((SkinMeshBone) this._data, getVector3(location));
    }

    /** Rotates the bone to the indicated orientation
     * @param orientation new orientation
     * @param combinationMode orientation type passed to the engine
     */
    public void setOrientation(IQuaternion orientation,  int combinationMode) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // combinationMode goes to the engine unchanged.
        TI.iSkinMeshBoneOrientationSet((SkinMeshBone) this._data, getQuaternion(orientation), combinationMode);
    }
    
   /** Scales the bone to the indicated scaling
    *
    * @param scaling  3-dim vector specifying the axial scaling factors to be applied
    */
    public void setScaling(IVector3 scaling) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkinMeshBoneScalingSet((SkinMeshBone) this._data, getVector3(scaling));
    }   
    

   
}
