package lanriLia.common;

/**
 * Implementation for the Vector3 axes meshes
 */

public class TVector3AxesMesh extends TVector3Mesh implements IVector3AxesMesh, IVector3Mesh, IMesh, I3ImpactObject
{
  /**
   * These are the three child meshes, one per axis. Each shows a single component of the main
   * vector from the same origin.
   */
  protected IVector3Mesh fProjectionX;
  protected IVector3Mesh fProjectionY;
  protected IVector3Mesh fProjectionZ;

  /**
   * Constructor for the TVector3AxesMesh object.
   * 
   * @param filename the source mesh filename.
   * @param filenameX the source mesh filename for the x axis.
   * @param filenameY the source mesh filename for the y axis.
   * @param filenameZ the source mesh filename for the z axis.
   * @param theLocation the source vector origin 3D location.
   * @param theVector the vector source size.
   */
  public TVector3AxesMesh(String filename, String filenameX, String filenameY, String filenameZ, IVector3 theLocation,
      IVector3 theVector)
  {
    // The base constructor calls the overridden setLocation and setVector while the projections
    // are still null. That is why every override here checks for null.
    super(filename, theLocation, theVector);
    // Each child keeps one component only. For example, vector (2, 3, 4) gives (2, 0, 0), (0, 3,
    // 0) and (0, 0, 4).
    fProjectionX = new TVector3Mesh(filenameX, theLocation, engine
        .createVector3(theVector.getX(), 0.0f, 0.0f));
    fProjectionY = new TVector3Mesh(filenameY, theLocation, engine
        .createVector3(0.0f, theVector.getY(), 0.0f));
    fProjectionZ = new TVector3Mesh(filenameZ, theLocation, engine
        .createVector3(0.0f, 0.0f, theVector.getZ()));
  }

  /**
   * Set the visibility of this instance, and the children axes meshes.
   * 
   * @param flag the boolean value.
   */
  public void setVisible(boolean flag)
  {
    super.setVisible(flag);

    // The children always follow this mesh's visibility.
    if (fProjectionX != null) fProjectionX.setVisible(flag);
    if (fProjectionY != null) fProjectionY.setVisible(flag);
    if (fProjectionZ != null) fProjectionZ.setVisible(flag);
  }

  /**
   * Set the location of this instance, and the location of the children.
   * 
   * @param theLocation the location vector to set.
   */
  public void setLocation(IVector3 theLocation)
  {
    super.setLocation(theLocation);

    // the projections are still null while the base constructor runs
    if (fProjectionX != null) fProjectionX.setLocation(theLocation);
    if (fProjectionY != null) fProjectionY.setLocation(theLocation);
    if (fProjectionZ != null) fProjectionZ.setLocation(theLocation);
  }

  /**
   * Set the vector size of this instance, and the vector size of the children.
   * 
   * @param theVector the size vector to set.
   */
  public void setVector(IVector3 theVector)
  {
    super.setVector(theVector);

    // Every child gets a fresh single-axis vector rebuilt from the new size, so the split matches
    // the constructor.
    if (fProjectionX != null) fProjectionX.setVector(engine.createVector3(theVector.getX(), 0.0f, 0.0f));
    if (fProjectionY != null) fProjectionY.setVector(engine.createVector3(0.0f, theVector.getY(), 0.0f));
    if (fProjectionZ != null) fProjectionZ.setVector(engine.createVector3(0.0f, 0.0f, theVector.getZ()));
  }

  /**
   * Set the X axis scale of this instance, and the X axis scale of the children.
   * 
   * @param theScaleX the X axis scale to set.
   */
  public void setScaleX(float theScaleX)
  {
    // TVector3Mesh.setScaleX only stores the value, so the new scale shows on this mesh and its
    // children only after the next setVector.
    super.setScaleX(theScaleX);

    if (fProjectionX != null) fProjectionX.setScaleX(theScaleX);
    if (fProjectionY != null) fProjectionY.setScaleX(theScaleX);
    if (fProjectionZ != null) fProjectionZ.setScaleX(theScaleX);
  }

  /**
   * Set the Y axis scale of this instance, and the Y axis scale of the children.
   * 
   * @param theScaleY the Y axis scale to set.
   */
  public void setScaleY(float theScaleY)
  {
    super.setScaleY(theScaleY);

    if (fProjectionX != null) fProjectionX.setScaleY(theScaleY);
    if (fProjectionY != null) fProjectionY.setScaleY(theScaleY);
    if (fProjectionZ != null) fProjectionZ.setScaleY(theScaleY);
  }

  /**
   * Set the Z axis scale of this instance, and the Z axis scale of the children.
   * 
   * @param theScaleZ the Z axis scale to set.
   */
  public void setScaleZ(float theScaleZ)
  {
    super.setScaleZ(theScaleZ);

    if (fProjectionX != null) fProjectionX.setScaleZ(theScaleZ);
    if (fProjectionY != null) fProjectionY.setScaleZ(theScaleZ);
    if (fProjectionZ != null) fProjectionZ.setScaleZ(theScaleZ);
  }

  /**
   * Get the X axis projection mesh object.
   * 
   * @return a IVector3Mesh object.
   */
  public IVector3Mesh getProjectionX()
  {
    return fProjectionX;
  }

  /**
   * Get the Y axis projection mesh object.
   * 
   * @return a IVector3Mesh object.
   */
  public IVector3Mesh getProjectionY()
  {
    return fProjectionY;
  }

  /**
   * Get the Z axis projection mesh object.
   * 
   * @return a IVector3Mesh object.
   */
  public IVector3Mesh getProjectionZ()
  {
    return fProjectionZ;
  }
  
  /**
   * This returns a plain TVector3Mesh, not an axes mesh.
   */
  public static IVector3Mesh createVector3Mesh(String filename, IVector3 theLocation, IVector3 theVector)
  {
    return new TVector3Mesh(filename, theLocation, theVector);
  }
  
  public static IVector3AxesMesh createVector3AxesMesh(String filename, String filenameX, String filenameY, String filenameZ, IVector3 theLocation, IVector3 theVector)
  {
    return new TVector3AxesMesh(filename, filenameX, filenameY, filenameZ, theLocation, theVector);
  }
}
