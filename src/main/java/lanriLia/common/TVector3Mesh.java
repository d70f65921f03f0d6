package lanriLia.common;

/**
 * Implementation for the Vector3 mesh
 */
public class TVector3Mesh extends TMesh implements IVector3Mesh, IMesh, I3ImpactObject
{
  protected float fScaleX;
  protected float fScaleY;
  protected float fScaleZ;
  // defaults
  private static final float DEFAULT_SCALE_X = 1f;
  private static final float DEFAULT_SCALE_Y = 1f;
  private static final float DEFAULT_SCALE_Z = 1f;
  /**
   * This initializer runs after the TMesh constructor and before the rest of the TVector3Mesh
   * constructor, so setVector, including overrides, can use the engine.
   */
  protected IEngine engine = TEngine.getInstance();

  /**
   * Constructor for the TVector3Mesh object.
   * 
   * @param filename the source mesh filename.
   * @param theLocation the source vector origin 3D location.
   * @param theVector the vector source size.
   */
  public TVector3Mesh(String filename, IVector3 theLocation, IVector3 theVector)
  {
    super(filename);

    // The scales must be set before setVector, which multiplies by them. Left at the float default
    // of 0, the mesh would get zero scale.
    fScaleX = DEFAULT_SCALE_X;
    fScaleY = DEFAULT_SCALE_Y;
    fScaleZ = DEFAULT_SCALE_Z;
    setLocation(theLocation);
    setVector(theVector);
  }

  /**
   * Set the size of the mesh, with the direction and scale from the vector.
   */
  public void setVector(IVector3 theVector)
  {
    setOrientation(engine.createQuaternionLookingAt(theVector, engine.createVector3(0.0f, 0.0f, 1.0f)));
    // The Z scale follows the vector's length. For example, (0, 3, 4) with default scales gives a
    // scale of (1, 1, 5).
    setScale(fScaleX, fScaleY, fScaleZ * theVector.getLength());
  }

  /**
   * Get the X axis scale of this instance.
   * 
   * @return the X axis value.
   */
  public float getScaleX()
  {
    return fScaleX;
  }

  /**
   * Set the X axis scale of this instance.
   * 
   * @param theScaleX the X axis value.
   */
  public void setScaleX(float theScaleX)
  {
    // This only stores the value. It takes effect on the next setVector call, which is the only
    // place setScale is applied.
    fScaleX = theScaleX;
  }

  /**
   * Get the Y axis scale of this instance.
   * 
   * @return the Y axis value.
   */
  public float getScaleY()
  {
    return fScaleY;
  }

  /**
   * Set the Y axis scale of this instance.
   * 
   * @param theScaleY the Y axis value.
   */
  public void setScaleY(float theScaleY)
  {
    fScaleY = theScaleY;
  }

  /**
   * Get the Z axis scale of this instance.
   * 
   * @return the Z axis value.
   */
  public float getScaleZ()
  {
    return fScaleZ;
  }

  /**
   * Set the Z axis scale of this instance.
   * 
   * @param theScaleZ the Z axis value.
   */
  public void setScaleZ(float theScaleZ)
  {
    fScaleZ = theScaleZ;
  }
}
