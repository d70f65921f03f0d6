package lanriLia.common;

/**
 * Describes a joint in a skeletal animation system on a SkinMesh object.
 * @publicApi
 */
public interface ISkinMeshBone extends I3ImpactObject {

    public String getName();

    public ISkinMeshBone getChild(int index);

    public ISkinMeshBone getParent();

    /**
     * Orientation and location are kept per animation frame, chosen by frameNumber.
     */
    public IQuaternion getOrientation(int frameNumber);

    public void setOrientation(IQuaternion q, int frameNumber);

    public void lookAt(IVector3 location, IVector3 up);

    public IVector3 getLocation(int frameNumber);

    /**
     * Unlike getLocation, this takes no frame number.
     */
    public void setLocation(IVector3 vector);

    public IVector3 getScaling();

    public void setScaling(IVector3 vector);

}
