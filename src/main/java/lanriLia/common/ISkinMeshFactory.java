package lanriLia.common;

/**
 * Creates skin meshes, which can play animations unlike plain meshes. Each method returns null
 * when creation fails, so callers must check the result.
 */
public interface ISkinMeshFactory extends I3ImpactFactory {

    /**
     * Creates a new ISkinMesh
     * @param filepath path to the file
     * @return the new skin mesh, or null if creation failed
     */
    public ISkinMesh createSkinMesh(String filepath);

    /**
     * Creates a skin mesh for a body.
     *
     * @param filepath path to the file
     * @param body a previously created body
     * @return the new skin mesh, or null if creation failed
     */
    public ISkinMesh createBodySkinMesh(String filepath, IBody body);

    /**
     * Creates a skin mesh that can cast a shadow.
     *
     * @param filepath path to the file
     * @param extrusionValue shadow caster parameter
     * @return the new skin mesh, or null if creation failed
     */
    public ISkinMesh createShadowCasterSkinMesh(String filepath,
            float extrusionValue);

}
