package lanriLia.common;

/**
 * The builtin mesh factory.
 */
public interface IMeshFactory extends I3ImpactFactory {
    
    /**
     * Creates a new mesh from a file.
     * @param filepath path to the mesh file
     * @return the new mesh, or null if loading failed
     */
    public IMesh createMesh(String filepath);
    
    /**
     * Creates a new mesh from a file, and then adds bumpmapping
     * to it using the given bumpmap image.
     * @param meshFilepath path to the mesh file
     * @param bumpmapFilepath path to the bumpmap image
     * @param useDot3 whether to use DOT3 bumpmapping
     * @return the new mesh, or null if loading failed
     */
    public IMesh createBumpMesh(
            String meshFilepath,
            String bumpmapFilepath,
            boolean useDot3);
    
    /**
     * Creates a mesh attached to a body.
     *
     * @param filepath path to the mesh file
     * @param body the body to attach to
     * @return the new mesh, or null if a problem occurred
     */
    public IMesh createBodyMesh(String filepath, IBody body);

    /**
     * Combines createBumpMesh and createBodyMesh: bump mapping comes from bumpFilepath and the
     * mesh is attached to body. useDot3 works as in createBumpMesh.
     */
    public IMesh createBodyBumpMesh(
            String filepath,
            String bumpFilepath,
            boolean useDot3,
            IBody body);

    /**
     * Creates a mesh that casts shadows. See IMesh.recomputeShadowCasterNormals.
     */
    public IMesh createShadowCasterMesh(String filepath, float extrusionValue);

    /**
     * Shadow casting mesh that is attached to body.
     */
    public IMesh createShadowCasterMeshForBody(
            String filepath,
            IBody body,
            float extrusionValue);

}
