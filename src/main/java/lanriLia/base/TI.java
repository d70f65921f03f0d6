/*
 * Exposes a native engine to Java as a flat set of static entry points; most members are declared
 * native, so their work happens outside Java and the Java side only forwards arguments and return
 * values. Java code appears in a few spots: String file and directory names are turned into byte
 * arrays by Utils.fixPath before reaching a private native twin, the pre-render callback and the
 * texture mip level count are also kept in static fields, and the window title setter updates the
 * AWT Frame that encloses the shared canvas. Class initialization runs Libraries.loadLibraries
 * before any of these methods can execute. Many methods take caller-supplied objects such as
 * vectors, quaternions, FloatRef, IntRef or StringBuilder as result parameters.
 */
package lanriLia.base;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Every member is static, and the only Java-side state is the three static fields; everything else
 * is read or changed through native declarations, whose bodies are not in Java.
 */
public class TI {

  /**
   * Package-private, and nothing in this class assigns it. It stays null until code in
   * lanriLia.base sets it. getCanvas and iWindowTitleSet both read it and both accept null.
   */
  static TICanvas canvas = null;
  /**
   * Holds a Java reference to the callback most recently passed to i3ImpactPreRenderCallbackSet,
   * so that object stays reachable from a static field while TI is loaded. No other code in this
   * class reads it. A direct call to the public _i3ImpactPreRenderCallbackSet bypasses this field
   * and leaves it out of step with what was handed to native code.
   */
  static PreRenderCallback callback;
  /**
   * Cached copy of the last count given to iTextureMipLevelsSet, which iTextureMipLevels returns
   * without a native call. Its only Java writer is that wrapper, and because _iTextureMipLevelsSet
   * is private, each value passed through TI is stored here as well.
   */
  private static int textureMipLevels;

  static {
    // Runs once during class initialization, which the JVM finishes before the first static method
    // call or field use, so it comes before every native call below. If it throws, initialization
    // fails with ExceptionInInitializerError and later uses of TI fail with NoClassDefFoundError.
    // A native method whose implementation is not bound when it is first invoked throws
    // UnsatisfiedLinkError.
    Libraries.loadLibraries();
    // Both values equal the Java defaults for int and reference fields, so either way the starting
    // state is a mip level count of 0 and no stored callback.
    textureMipLevels = 0;
    callback = null;
  }

  /**
   * Public, so callers can reach the native open directly; i3ImpactOpen adds nothing beyond
   * passing the same canvas and returning the same boolean.
   */
  public static native boolean _i3ImpactOpen(TICanvas canvas);

  /**
   * Passing a canvas here does not store it in the static canvas field, so getCanvas and
   * iWindowTitleSet do not see this argument.
   */
  public static boolean i3ImpactOpen(TICanvas canvas) {
    return _i3ImpactOpen(canvas);
  }

  /**
   * The whole Settings object goes over in one call, and the boolean result comes back unchanged;
   * no Java code inspects either.
   */
  public static native boolean i3ImpactSettings(Settings settings);

  /**
   * The lifecycle calls from here to i3ImpactClose are separate declarations with no Java flags or
   * checks between them, so this class does not enforce any order among the Begin, End, Render and
   * Close calls.
   */
  public static native void i3ImpactMain();

  public static native void i3ImpactInitBegin();

  public static native void i3ImpactInitEnd();

  public static native void i3ImpactRunBegin();

  public static native void i3ImpactRunEnd();

  public static native void i3ImpactRender();

  public static native void i3ImpactExitBegin();

  public static native void i3ImpactExitEnd();

  public static native void i3ImpactClose();

  /**
   * Each status query reads straight from native code with no cached Java copy, so a value given
   * to the matching setter below is seen only as the native side reports it.
   */
  public static native boolean i3ImpactIsRendering();

  public static native boolean i3ImpactIsActive();

  public static native boolean i3ImpactIsReady();

  public static native boolean i3ImpactIsExecuting();

  public static native boolean i3ImpactIsInitializing();

  public static native boolean i3ImpactIsSkippingRunPhase();

  public static native boolean i3ImpactIsSkippingRenderPhase();

  public static native boolean i3ImpactErrorFlag();

  /**
   * Setters for the flags queried above; Java keeps no record of the value passed, so the only way
   * to read it back is the getter with the matching name.
   */
  public static native void i3ImpactIsRenderingSet(boolean value);

  public static native void i3ImpactIsActiveSet(boolean value);

  public static native void i3ImpactIsReadySet(boolean value);

  public static native void i3ImpactIsExecutingSet(boolean value);

  public static native void i3ImpactIsInitializingSet(boolean value);

  public static native void i3ImpactIsSkippingRunPhaseSet(boolean value);

  public static native void i3ImpactIsSkippingRenderPhaseSet(boolean value);

  public static native void i3ImpactErrorFlagSet(boolean value);

  /**
   * Public, so a caller can register a callback with native code directly; unlike
   * i3ImpactPreRenderCallbackSet, this does not update TI.callback.
   */
  public static native void _i3ImpactPreRenderCallbackSet(PreRenderCallback callback);

  public static void i3ImpactPreRenderCallbackSet(PreRenderCallback cbk) {
    // The field is assigned before the native call, so if that call throws, TI.callback already
    // holds cbk even though the native call did not return normally. A null cbk is stored and
    // forwarded as null.
    TI.callback = cbk;
    _i3ImpactPreRenderCallbackSet(cbk);
  }

  // Camera functions
  public static native Camera iCameraCreate(float nearClip, float farClip, float fov, float aspect);

  public static native void iCameraDestroy(Camera camera);

  public static native void iCameraHide(Camera camera);

  public static native void iCameraShow(Camera camera);

  public static native void iCameraSet(Camera camera, float x, float y, float z, float fov);

  public static native void iCameraFovSet(Camera camera, float fov);

  public static native float iCameraFov(Camera camera);

  public static native void iCameraClipDistanceSet(Camera camera, float distance);

  /**
   * The target is a vector object and roll a separate float; neither is checked in Java.
   */
  public static native void iCameraLookAt(Camera camera, D3DXVector3 target, float roll);

  /**
   * The rotation order is a raw String handed to native code. Java neither validates it nor runs
   * it through Utils.fixPath, which this class applies only to file and directory names. The other
   * Euler setters with an order argument follow the same pattern.
   */
  public static native void iCameraEulerOrientationSet(
      Camera camera, float yaw, float pitch, float roll, String order);

  public static native void iCameraOrientationSet(Camera camera, D3DXQuaternion orientation);

  /**
   * Returns void, so any value it produces can reach the caller only through the fields of the
   * passed quaternion; the same holds for iCameraLocation and the other void methods that take a
   * result-style object.
   */
  public static native void iCameraOrientation(Camera camera, D3DXQuaternion orientation);

  public static native void iCameraLocationSet(Camera camera, D3DXVector3 location);

  public static native void iCameraLocation(Camera camera, D3DXVector3 location);

  /**
   * mode is a plain int with no Java constant or range check.
   */
  public static native void iCameraAutoWipeSet(Camera camera, int mode);

  public static native void iCameraSpritesOnlySet(Camera camera, boolean enable);

  public static native void iCameraMirrorEnable(Camera camera, boolean enable);

  public static native void iCameraPreRenderCallbackEnable(Camera camera, boolean enable);

  public static native void iCameraVelocitySet(Camera camera, D3DXVector3 velocity);

  // Light functions
  public static native void iLightDirectionalSet(D3DXVector3 direction, D3DXVector4 color);

  /**
   * Local lights are addressed by an int index rather than a handle object, and Java checks no
   * range on it.
   */
  public static native void iLightLocalLocationSet(int light, D3DXVector3 location);

  public static native void iLightLocalColorSet(int light, D3DXVector4 color);

  // Sky box functions
  private static native SkyBox _iSkyBoxCreate(byte[] fileName);

  /**
   * Wrapper pattern used for file names throughout: the String goes through Utils.fixPath, the
   * resulting byte[] is what the native side receives, and the native return value comes back
   * unchanged. The byte[] twin is private, so this wrapper is its only caller.
   */
  public static SkyBox iSkyBoxCreate(String fileName) {
    return _iSkyBoxCreate(Utils.fixPath(fileName));
  }

  public static native void iSkyBoxDestroy(SkyBox skyBox);

  public static native void iSkyBoxHide(SkyBox skyBox);

  public static native void iSkyBoxShow(SkyBox skyBox);

  /**
   * Three float channels with no alpha and no Java range check.
   */
  public static native void iSkyBoxColorSet(SkyBox skyBox, float red, float green, float blue);

  /**
   * Adding and removing a sky box as an environment map caster are separate calls; Java tracks
   * neither.
   */
  public static native void iSkyBoxEnvMapCasterAdd(SkyBox skyBox);

  public static native void iSkyBoxEnvMapCasterRemove(SkyBox skyBox);

  // Body functions
  private static native Body _iBodyCreate(byte[] fileName);

  /**
   * Same conversion as iSkyBoxCreate. TI keeps no record of the returned Body, so the caller holds
   * the only Java reference to it.
   */
  public static Body iBodyCreate(String fileName) {
    return _iBodyCreate(Utils.fixPath(fileName));
  }

  /**
   * In-memory variant: each byte array comes with its own int size, and nothing here compares
   * dataSize with data.length or textureSize with textureData.length, so the counts reach native
   * code exactly as given.
   */
  public static native Body iBodyCreateFromMemory(
      byte[] data, int dataSize, byte[] textureData, int textureSize);

  private static native Body _iBodySGCreate(byte[] fileName, float mass);

  /**
   * Only the file name is converted; mass is passed through as given.
   */
  public static Body iBodySGCreate(String fileName, float mass) {
    return _iBodySGCreate(Utils.fixPath(fileName), mass);
  }

  /**
   * Takes one data buffer with its size plus mass; unlike iBodyCreateFromMemory, there is no
   * texture buffer.
   */
  public static native Body iBodySGCreateFromMemory(byte[] data, int dataSize, float mass);

  /**
   * Built from two floats alone, so there is no path or buffer to prepare, unlike the file and
   * memory variants.
   */
  public static native Body iBodySphereCreate(float radius, float mass);

  public static native void iBodyDestroy(Body body);

  public static native void iBodyDisable(Body body);

  public static native void iBodyEnable(Body body);

  /**
   * Returns a boolean straight from native code; no Java flag mirrors iBodyDisable or iBodyEnable.
   */
  public static native boolean iBodyStatus(Body body);

  private static native Mesh _iBodyMeshCreate(byte[] fileName, Body body);

  /**
   * The converted name and the Body go to native code together; the wrapper checks neither for
   * null.
   */
  public static Mesh iBodyMeshCreate(String fileName, Body body) {
    return _iBodyMeshCreate(Utils.fixPath(fileName), body);
  }

  private static native Mesh _iBodyMeshPartCreate(byte[] fileName, int texture, Body body);

  /**
   * texture is an int passed through alongside the converted name and the body.
   */
  public static Mesh iBodyMeshPartCreate(String fileName, int texture, Body body) {
    return _iBodyMeshPartCreate(Utils.fixPath(fileName), texture, body);
  }

  /**
   * Two buffer and size pairs plus an int r, all forwarded unchecked, together with the Body.
   */
  public static native Mesh iBodyMeshCreateFromMemory(
      byte[] data, int dataSize, byte[] textureData, int textureSize, int r, Body body);

  /**
   * Part-based memory variant: xData with xSize and textureData with textureSize are separate
   * pairs, followed by part and r as plain ints.
   */
  public static native Mesh iBodyMeshPartCreateFromMemory(
      byte[] xData,
      int xSize,
      byte[] textureData,
      int textureSize,
      int part,
      int r,
      Body body);

  private static native SkinMesh _iBodySkinMeshCreate(byte[] fileName, Body body);

  /**
   * Converts the name and forwards the Body, returning a SkinMesh rather than a Mesh.
   */
  public static SkinMesh iBodySkinMeshCreate(String fileName, Body body) {
    return _iBodySkinMeshCreate(Utils.fixPath(fileName), body);
  }

  /**
   * fileNames and fileSizes are parallel arrays passed as they are; Java does not check that their
   * lengths agree or that each size matches its byte array.
   */
  public static native SkinMesh iBodySkinMeshCreateFromMemory(
      byte[] data, int dataSize, byte[][] fileNames, int[] fileSizes, Body body);

  private static native Mesh _iBodyMeshBumpCreate(
      byte[] xFileName, byte[] textureFileName, boolean mirror, Body body);

  public static Mesh iBodyMeshBumpCreate(
      String xFileName, String textureFileName, boolean mirror, Body body) {
    // Each file name is converted by its own Utils.fixPath call, and Java evaluates them left to
    // right, so xFileName is converted before textureFileName; mirror and body are passed through.
    return _iBodyMeshBumpCreate(
        Utils.fixPath(xFileName), Utils.fixPath(textureFileName), mirror, body);
  }

  /**
   * Three buffer and size pairs, with an extra int after the texture pair and after the bump pair,
   * then mirror and the Body; no count is checked against its array.
   */
  public static native Mesh iBodyMeshBumpCreateFromMemory(
      byte[] xData,
      int xSize,
      byte[] textureData,
      int textureSize,
      int textureR,
      byte[] bumpData,
      int bumpSize,
      int bumpR,
      boolean mirror,
      Body body);

  public static native void iBodyMassSet(Body body, float mass);

  /**
   * The Euler form with an added instant flag; order is the same raw String as in
   * iCameraEulerOrientationSet.
   */
  public static native void iBodyEulerOrientationSet(
      Body body, float yaw, float pitch, float roll, String order, boolean instant);

  public static native void iBodyOrientationSet(Body body, D3DXQuaternion orientation, boolean instant);

  /**
   * timeDelta is a float time argument, where the other orientation setters in this group take the
   * boolean instant instead.
   */
  public static native void iBodyOrientationSeek(Body body, D3DXQuaternion orientation, float timeDelta);

  /**
   * Takes a caller-supplied result quaternion and also declares a D3DXQuaternion return type;
   * iBodyLocation, iBodyPreviousLocation, iBodyLocationCM and iBodyCMOffset pair a result vector
   * with a vector return in the same way.
   */
  public static native D3DXQuaternion iBodyOrientation(Body body, D3DXQuaternion result);

  public static native float iBodyYaw(Body body);

  public static native float iBodyPitch(Body body);

  public static native float iBodyRoll(Body body);

  public static native void iBodyEulerOrientationAdd(
      Body body, float yaw, float pitch, float roll, String order, boolean instant);

  public static native void iBodyOrientationAdd(
      Body body, D3DXQuaternion orientation, boolean instant);

  public static native void iBodyLocationSet(Body body, D3DXVector3 location, boolean instant);

  /**
   * The CM form of the location setter, with the same vector and instant arguments as
   * iBodyLocationSet.
   */
  public static native void iBodyLocationCMSet(Body body, D3DXVector3 location, boolean instant);

  public static native D3DXVector3 iBodyLocation(Body body, D3DXVector3 result);

  public static native D3DXVector3 iBodyPreviousLocation(Body body, D3DXVector3 result);

  public static native D3DXVector3 iBodyLocationCM(Body body, D3DXVector3 result);

  public static native void iBodyLocationAdd(Body body, D3DXVector3 offset, boolean instant);

  public static native D3DXVector3 iBodyCMOffset(Body body, D3DXVector3 result);

  public static native void iBodySpinSet(Body body, D3DXVector3 spin);

  public static native void iBodySpin(Body body, D3DXVector3 spin);

  public static native void iBodyVelocitySet(Body body, D3DXVector3 velocity);

  public static native void iBodyVelocity(Body body, D3DXVector3 result);

  /**
   * Returns a single float, whereas iBodyVelocity reports through a vector.
   */
  public static native float iBodyKmh(Body body);

  /**
   * point goes in, and because the method is void, the velocity object is the only route by which
   * a value can come back.
   */
  public static native void iBodyPointVelocity(Body body, D3DXVector3 point, D3DXVector3 velocity);

  /**
   * Four floats in one call; iBodyDamping2Set takes the same count, with scale values in the last
   * two places instead of thresholds.
   */
  public static native void iBodyDampingSet(
      Body body, float linear, float angular, float linearThreshold, float angularThreshold);

  public static native void iBodyDamping2Set(
      Body body, float linear, float angular, float linearScale, float angularScale);

  /**
   * x, y, z and factor are four separate floats, not a D3DXVector3 plus a float.
   */
  public static native void iBodyDirectionalAngularDampingSet(
      Body body, float x, float y, float z, float factor);

  public static native void iBodyDirectionalLinearDampingSet(
      Body body, float x, float y, float z, float factor);

  public static native void iBodyTorqueApply(Body body, D3DXVector3 torque);

  public static native void iBodyAngularAccelerationApply(Body body, D3DXVector3 acceleration);

  /**
   * Force and application point are both vectors; iBodyAccelerationApply takes no point.
   */
  public static native void iBodyForceApply(Body body, D3DXVector3 force, D3DXVector3 point);

  public static native void iBodyAccelerationApply(Body body, D3DXVector3 acceleration);

  public static native void iBodyPhysicsReset(Body body);

  /**
   * An int count; iBodySphere takes an int index that Java does not check against it.
   */
  public static native int iBodySphereCount(Body body);

  /**
   * Returns a SubPart handle, which iBodySphereCenter and iBodySphereRadius take instead of the
   * Body.
   */
  public static native SubPart iBodySphere(Body body, int index);

  public static native void iBodySphereCenter(SubPart sphere, D3DXVector3 result);

  public static native float iBodySphereRadius(SubPart sphere);

  /**
   * Returns an int and also takes point and normal objects after the start, end and radius
   * arguments; the int is passed back unchanged.
   */
  public static native int iBodyScan(
      Body body, D3DXVector3 start, D3DXVector3 end, float radius, D3DXVector3 point, D3DXVector3 normal);

  /**
   * Entering and exiting share one signature of body, contact point and mesh, and each answers
   * with a boolean.
   */
  public static native boolean iBodyEnteringMesh(Body body, D3DXVector3 contactPoint, Mesh mesh);

  public static native boolean iBodyExitingMesh(Body body, D3DXVector3 contactPoint, Mesh mesh);

  /**
   * Creates a BodyBody handle from two bodies; every iBodyBody method below takes that handle
   * rather than the bodies.
   */
  public static native BodyBody iBodyBodyCreate(Body body1, Body body2);

  public static native void iBodyBodyDestroy(BodyBody bodyBody);

  public static native void iBodyBodyEnable(BodyBody bodyBody, boolean enable);

  public static native void iBodyBodyCollisionResponseEnable(BodyBody bodyBody, boolean enable);

  public static native void iBodyBodyRestitutionSet(BodyBody bodyBody, float restitution);

  public static native void iBodyBodyFrictionSet(BodyBody bodyBody, float friction);

  /**
   * frictionModel is a plain int forwarded as it is.
   */
  public static native void iBodyBodyFrictionModelSet(BodyBody bodyBody, int frictionModel);

  public static native void iBodyBodySplitFrictionSet(
      BodyBody bodyBody,
      float linearFriction,
      float angularFriction,
      float width,
      float length);

  /**
   * The Subpart setters narrow a pair setting to two sub-part numbers, passed as ints with no Java
   * range check.
   */
  public static native void iBodyBodySubpartRestitutionSet(
      BodyBody bodyBody, int subPartNo1, int subPartNo2, float restitution);

  public static native void iBodyBodySubpartFrictionSet(
      BodyBody bodyBody, int subPartNo1, int subPartNo2, float friction);

  public static native void iBodyBodySubpartFrictionModelSet(
      BodyBody bodyBody, int subPartNo1, int subPartNo2, int frictionModel);

  public static native void iBodyBodySubpartSplitFrictionSet(
      BodyBody bodyBody,
      int subPartNo1,
      int subPartNo2,
      float linearFriction,
      float angularFriction,
      float width,
      float length);

  /**
   * Feedback for a sub-part pair is switched here and read with iBodyBodyFeedback, which takes the
   * same two numbers.
   */
  public static native void iBodyBodyFeedbackEnable(
      BodyBody bodyBody, int subPartNo1, int subPartNo2, boolean enable);

  /**
   * Returns a boolean and takes six vectors after the sub-part numbers; Java passes object
   * references, so native code can write into all six in one call.
   */
  public static native boolean iBodyBodyFeedback(
      BodyBody bodyBody,
      int subPartNo1,
      int subPartNo2,
      D3DXVector3 position,
      D3DXVector3 normal,
      D3DXVector3 tangent,
      D3DXVector3 binormal,
      D3DXVector3 force,
      D3DXVector3 torque);

  /**
   * The three joint creators differ in their geometry arguments: ball takes one anchor, hinge
   * takes an anchor and an axis, and slider takes only an axis.
   */
  public static native Joint iJointBallCreate(Body body1, Body body2, D3DXVector3 anchor);

  public static native Joint iJointHingeCreate(Body body1, Body body2, D3DXVector3 anchor, D3DXVector3 axis);

  public static native Joint iJointSliderCreate(Body body1, Body body2, D3DXVector3 axis);

  /**
   * Takes any Joint handle, whichever of the three creators returned it.
   */
  public static native void iJointDestroy(Joint joint);

  /**
   * The ball joint has one stops setter per axis, each with the same four floats.
   */
  public static native void iJointBallXStopsSet(
      Joint joint, float low, float high, float bounce, float erp);

  public static native void iJointBallYStopsSet(
      Joint joint, float low, float high, float bounce, float erp);

  public static native void iJointBallZStopsSet(
      Joint joint, float low, float high, float bounce, float erp);

  /**
   * The argument order here is maxForce, high, low, so high comes before low, while the stops
   * setters take low before high.
   */
  public static native void iJointBallXAMotorSet(Joint joint, float maxForce, float high, float low);

  public static native void iJointBallYAMotorSet(Joint joint, float maxForce, float high, float low);

  public static native void iJointBallZAMotorSet(Joint joint, float maxForce, float high, float low);

  public static native void iJointBallOrientationSet(Joint joint, D3DXQuaternion orientation);

  public static native void iJointBallLocation(Joint joint, D3DXVector3 result);

  /**
   * Hinge stops take spring and damping in the last two places, where ball and slider stops take
   * bounce and erp.
   */
  public static native void iJointHingeStopsSet(
      Joint joint, float low, float high, float spring, float damping);

  public static native void iJointHingeAMotorSet(Joint joint, float maxForce, float high, float low);

  public static native void iJointSliderStopsSet(
      Joint joint, float low, float high, float bounce, float erp);

  /**
   * Three floats, force, steering and returnForce, all forwarded unchecked.
   */
  public static native void iJointSliderForceSet(
      Joint joint, float force, float steering, float returnForce);

  public static native void iJointFeedbackEnable(Joint joint, boolean enable);

  /**
   * Four vector objects after the Joint; with a void return they are the only way values can come
   * back.
   */
  public static native void iJointFeedback(
      Joint joint, D3DXVector3 anchor1, D3DXVector3 anchor2, D3DXVector3 force1, D3DXVector3 force2);

  /**
   * Links a tire body and a chassis body at an anchor with a rotation; the wheel setters below
   * take the returned Wheel handle.
   */
  public static native Wheel iWheelCreate(
      Body tire, Body chassis, D3DXVector3 anchor, D3DXQuaternion rotation);

  public static native void iWheelDestroy(Wheel wheel);

  public static native void iWheelSteeringAngleSet(Wheel wheel, float angle);

  public static native void iWheelSpinSet(Wheel wheel, float spin);

  public static native void iWheelPowerSet(Wheel wheel, float power);

  /**
   * restLengthPct and springs are forwarded as floats; Java does not range-check either.
   */
  public static native void iWheelSuspensionSet(Wheel wheel, float restLengthPct, float springs);

  /**
   * valueCount and timerFrq are fixed at creation. iReplayDataRecord and iReplayDataPlay take a
   * float[] on each call, and nothing in Java checks its length against valueCount.
   */
  public static native ReplayData iReplayDataCreate(int valueCount, float timerFrq);

  public static native void iReplayDataDestroy(ReplayData replayData);

  public static native boolean iReplayDataRecord(ReplayData replayData, float[] values);

  /**
   * The float[] is passed by reference, so native code can fill the caller's array; loop is
   * forwarded unchanged.
   */
  public static native boolean iReplayDataPlay(ReplayData replayData, float[] values, boolean loop);

  public static native void iReplayDataRecordReset(ReplayData replayData);

  public static native void iReplayDataPlayReset(ReplayData replayData);

  /**
   * Write and read take a FileHandle rather than a file name, so no Utils.fixPath conversion
   * happens here.
   */
  public static native void iReplayDataWrite(ReplayData replayData, FileHandle file);

  public static native void iReplayDataRead(ReplayData replayData, FileHandle file);

  public static native float iReplayDataTime(ReplayData replayData);

  // Mesh functions
  private static native Mesh _iMeshCreate(byte[] fileName);

  /**
   * Same wrapper pattern as iSkyBoxCreate, producing a Mesh with no Body attached.
   */
  public static Mesh iMeshCreate(String fileName) {
    return _iMeshCreate(Utils.fixPath(fileName));
  }

  private static native Mesh _iMeshPartCreate(byte[] fileName, int part);

  /**
   * part is an int passed through unchanged beside the converted name.
   */
  public static Mesh iMeshPartCreate(String fileName, int part) {
    return _iMeshPartCreate(Utils.fixPath(fileName), part);
  }

  /**
   * r is an int that follows the buffers and is not interpreted in Java.
   */
  public static native Mesh iMeshCreateFromMemory(
      byte[] data, int dataSize, byte[] textureData, int textureSize, int r);

  public static native Mesh iMeshPartCreateFromMemory(
      byte[] data, int dataSize, byte[] textureData, int textureSize, int part, int r);

  private static native Mesh _iMeshBumpCreate(
      byte[] xFileName, byte[] textureFileName, boolean convert);

  /**
   * Both names are converted in argument order, then convert is forwarded.
   */
  public static Mesh iMeshBumpCreate(String xFileName, String textureFileName, boolean convert) {
    return _iMeshBumpCreate(Utils.fixPath(xFileName), Utils.fixPath(textureFileName), convert);
  }

  public static native Mesh iMeshBumpCreateFromMemory(
      byte[] xData,
      int xSize,
      byte[] textureData,
      int textureSize,
      int textureR,
      byte[] bumpData,
      int bumpSize,
      int bumpR,
      boolean convert);


  private static native int _iMeshPartCount(byte[] xFileName, boolean order);

  /**
   * Returns the native int as it is; order is a boolean forwarded unchanged.
   */
  public static int iMeshPartCount(String xFileName, boolean order) {
    return _iMeshPartCount(Utils.fixPath(xFileName), order);
  }

  /**
   * Memory counterpart of iMeshPartCount, with the buffer and its size passed unchecked.
   */
  public static native int iMeshPartCountFromMemory(byte[] xFileData, int dataSize, boolean order);

  public static native void iMeshDestroy(Mesh mesh);

  public static native void iMeshHide(Mesh mesh);

  public static native void iMeshShow(Mesh mesh);

  public static native void iMeshEulerOrientationSet(
      Mesh mesh, float yaw, float pitch, float roll, String order);

  public static native void iMeshOrientationSet(Mesh mesh, D3DXQuaternion orientation);

  public static native D3DXQuaternion iMeshOrientation(Mesh mesh, D3DXQuaternion result);

  /**
   * Takes an axis and an angle, as opposed to the quaternion taken by iMeshOrientationSet.
   */
  public static native void iMeshOrientationAdd(Mesh mesh, D3DXVector3 axis, float angle);

  public static native void iMeshLocationSet(Mesh mesh, D3DXVector3 location);

  public static native D3DXVector3 iMeshLocation(Mesh mesh, D3DXVector3 result);

  public static native void iMeshScaleSet(Mesh mesh, float x, float y, float z);

  public static native void iMeshRenderPrioritySet(Mesh mesh, int prioritySlot);

  /**
   * blendMode and alphaMode are ints and zWrite and light are booleans, all forwarded with no Java
   * constants or checks.
   */
  public static native void iMeshRenderModeSet(
      Mesh mesh, int blendMode, int alphaMode, boolean zWrite, boolean light);

  public static native void iMeshZBiasSet(Mesh mesh, int bias);

  public static native void iMeshSpecularSet(Mesh mesh, float intensity, float power);

  public static native void iMeshAlphaSet(Mesh mesh, float opacity);

  public static native void iMeshEmissiveSet(
      Mesh mesh, float red, float green, float blue, float intensity);

  public static native void iMeshFogSet(Mesh mesh, float end, float density);

  public static native void iMeshWireframeEnable(Mesh mesh, boolean enable);

  private static native void _iMeshSecondaryTextureSet(
      Mesh mesh, byte[] fileName, D3DXVector2 starts, float mipLevels, float alpha);

  public static void iMeshSecondaryTextureSet(
      Mesh mesh, String fileName, D3DXVector2 starts, float mipLevels, float alpha) {
    // Only fileName is converted; starts, mipLevels and alpha are passed through.
    // iMeshSecondaryTextureSetFast takes the same arguments without the file name, so it needs no
    // conversion.
    _iMeshSecondaryTextureSet(mesh, Utils.fixPath(fileName), starts, mipLevels, alpha);
  }

  public static native void iMeshSecondaryTextureSetFast(
      Mesh mesh, D3DXVector2 starts, float mipLevels, float alpha);

  public static native void iMeshLocalLightsEnable(Mesh mesh, boolean enable);

  public static native void iMeshBumpAmbientColorSet(Mesh mesh, float red, float green, float blue);

  public static native void iMeshMirrorMake(Mesh mesh, boolean mirror);

  /**
   * The visibility and picking checks take the Camera first and the Mesh second, the reverse of
   * most methods here.
   */
  public static native boolean iMeshVisible(Camera camera, Mesh mesh);

  public static native boolean iMeshPicked(Camera camera, Mesh mesh);

  /**
   * A segment from start to end is tested against the mesh; the bounding sphere variant below
   * takes the same arguments.
   */
  public static native boolean iMeshRayCheck(Mesh mesh, D3DXVector3 start, D3DXVector3 end);

  public static native boolean iMeshBoundingSphereRayCheck(Mesh mesh, D3DXVector3 start, D3DXVector3 end);

  /**
   * Takes two segment end points, a source vector and a scaling float, all forwarded unchecked.
   */
  public static native void iMeshStretchToSegment(
      Mesh mesh, D3DXVector3 start, D3DXVector3 end, D3DXVector3 source, float scaling);

  /**
   * The Set, Reset and Swap variants work with an existing Texture handle, while
   * iMeshTextureChange and iMeshAlphaTextureChange below take a file name.
   */
  public static native void iMeshTextureSet(Mesh mesh, Texture texture);

  public static native void iMeshTextureReset(Mesh mesh);

  public static native void iMeshBumpTextureSet(Mesh mesh, Texture texture);

  public static native void iMeshBumpTextureReset(Mesh mesh);

  public static native void iMeshTextureSwap(Mesh mesh, Texture texture);

  public static native void iMeshBumpTextureSwap(Mesh mesh, Texture texture);

  private static native void _iMeshTextureChange(Mesh mesh, byte[] textureFileName);

  public static void iMeshTextureChange(Mesh mesh, String textureFileName) {
    // Converts the texture file name; the Mesh is passed through.
    _iMeshTextureChange(mesh, Utils.fixPath(textureFileName));
  }

  private static native void _iMeshAlphaTextureChange(Mesh mesh, byte[] textureFileName);

  public static void iMeshAlphaTextureChange(Mesh mesh, String textureFileName) {
    _iMeshAlphaTextureChange(mesh, Utils.fixPath(textureFileName));
  }

  /**
   * Returns a String straight from native code; no path conversion is applied on the way back.
   */
  public static native String iMeshTexturePath(Mesh mesh);

  public static native void iMeshTextureModeSet(Mesh mesh, int fileNumber);

  public static native void iMeshTextureMipMapLodSet(Mesh mesh, float mipMapLod);

  /**
   * Takes only a boolean and no Mesh, as does iMeshBuffersSharingSet.
   */
  public static native void iMeshTextureSharingSet(boolean enable);

  public static native void iMeshBuffersSharingSet(boolean enable);

  public static native void iMeshEnvMapReceiverAdd(Mesh mesh, EnvMap envMap);

  public static native void iMeshEnvMapBlendSet(Mesh mesh, float blend);

  public static native void iMeshEnvMapGlassSet(Mesh mesh, float glass);

  public static native void iMeshEnvMapCasterAdd(Mesh mesh);

  public static native void iMeshEnvMapCasterRemove(Mesh mesh);

  /**
   * Takes a Mesh and a Body with no return value; Java records no link between them.
   */
  public static native void iMeshTransfer(Mesh mesh, Body body);

  /**
   * The vertex and face buffer groups share one shape: a dynamic flag, Open returning an array,
   * Close, a size getter and setter, and Original returning an array. No Java state records
   * whether a buffer is open, so nothing in this class pairs each Open with a Close.
   */
  public static native void iMeshVertexBufferDynamicMake(Mesh mesh, boolean enable);

  /**
   * Returns an array of NativeMeshVertex objects built on the native side; this class adds no step
   * that copies changes back apart from the separate Close call.
   */
  public static native NativeMeshVertex[] iMeshVertexBufferOpen(Mesh mesh);

  public static native void iMeshVertexBufferClose(Mesh mesh);

  public static native int iMeshVertexBufferSize(Mesh mesh);

  /**
   * numVertices is a plain int with no Java range check.
   */
  public static native void iMeshVertexBufferSizeSet(Mesh mesh, int numVertices);

  public static native NativeMeshVertex[] iMeshVertexBufferOriginal(Mesh mesh);

  public static native void iMeshFaceBufferDynamicMake(Mesh mesh, boolean enable);

  public static native NativeMeshFace[] iMeshFaceBufferOpen(Mesh mesh);

  public static native void iMeshFaceBufferClose(Mesh mesh);

  public static native int iMeshFaceBufferSize(Mesh mesh);

  /**
   * numFaces is a plain int with no Java range check, the face counterpart of
   * iMeshVertexBufferSizeSet.
   */
  public static native void iMeshFaceBufferSizeSet(Mesh mesh, int numFaces);

  public static native NativeMeshFace[] iMeshFaceBufferOriginal(Mesh mesh);

  private static native SkinMesh _iSkinMeshCreate(byte[] fileName);

  /**
   * Same conversion as iMeshCreate, producing a SkinMesh.
   */
  public static SkinMesh iSkinMeshCreate(String fileName) {
    return _iSkinMeshCreate(Utils.fixPath(fileName));
  }

  /**
   * fileNames and fileSizes are parallel arrays, as in iBodySkinMeshCreateFromMemory, and are
   * handed over without length checks.
   */
  public static native SkinMesh iSkinMeshCreateFromMemory(
      byte[] data, int dataSize, byte[][] fileNames, int[] fileSizes);

  /**
   * The three share methods take the target first and the source second.
   */
  public static native void iSkinMeshBuffersShare(SkinMesh skinMesh, SkinMesh source);

  public static native void iSkinMeshTexturesShare(SkinMesh skinMesh, SkinMesh source);

  public static native void iSkinMeshAnimationKeysShare(SkinMesh skinMesh, SkinMesh source);

  public static native int iSkinMeshTexturesCount(SkinMesh skinMesh);

  private static native void _iSkinMeshTextureChange(
      SkinMesh skinMesh, byte[] fileName, int fileNumber);

  /**
   * fileNumber is an int passed after the converted name.
   */
  public static void iSkinMeshTextureChange(SkinMesh skinMesh, String fileName, int fileNumber) {
    _iSkinMeshTextureChange(skinMesh, Utils.fixPath(fileName), fileNumber);
  }

  public static native void iSkinMeshDestroy(SkinMesh skinMesh);

  public static native void iSkinMeshHide(SkinMesh skinMesh);

  public static native void iSkinMeshShow(SkinMesh skinMesh);

  public static native void iSkinMeshEulerOrientationSet(
      SkinMesh skinMesh, float yaw, float pitch, float roll, String order);

  public static native void iSkinMeshOrientationSet(SkinMesh skinMesh, D3DXQuaternion orientation);

  public static native D3DXQuaternion iSkinMeshOrientation(
      SkinMesh skinMesh, D3DXQuaternion result);

  public static native void iSkinMeshOrientationAdd(SkinMesh skinMesh, D3DXVector3 axis, float angle);

  public static native void iSkinMeshLocationSet(SkinMesh skinMesh, D3DXVector3 location);

  public static native void iSkinMeshLocation(SkinMesh skinMesh, D3DXVector3 result);

  public static native void iSkinMeshAnimationSpeedSet(SkinMesh skinMesh, float animationSpeed);

  public static native void iSkinMeshAnimationTimeSet(SkinMesh skinMesh, float animationTime);

  public static native float iSkinMeshAnimationTime(SkinMesh skinMesh);

  public static native float iSkinMeshAnimationLength(SkinMesh skinMesh);

  /**
   * Takes the target first and the source second, like the share methods.
   */
  public static native void iSkinMeshAnimationCopy(SkinMesh skinMesh, SkinMesh source);

  public static native void iSkinMeshRenderModeSet(
      SkinMesh skinMesh, int blendMode, int alphaMode, boolean zWrite, boolean light);

  public static native void iSkinMeshRenderPrioritySet(SkinMesh skinMesh, int prioritySlot);

  public static native void iSkinMeshSpecularSet(SkinMesh skinMesh, float intensity, float power);

  public static native void iSkinMeshAlphaSet(SkinMesh skinMesh, float opacity);

  public static native void iSkinMeshEmissiveSet(
      SkinMesh skinMesh, float red, float green, float blue, float intensity);

  public static native void iSkinMeshFogSet(SkinMesh skinMesh, float end, float density);

  public static native void iSkinMeshLocalLightsEnable(SkinMesh skinMesh, boolean enable);

  public static native void iSkinMeshEnvMapReceiverAdd(SkinMesh skinMesh, EnvMap envMap);

  public static native void iSkinMeshEnvMapBlendSet(SkinMesh skinMesh, float blend);

  public static native void iSkinMeshEnvMapCasterAdd(SkinMesh skinMesh);

  public static native void iSkinMeshEnvMapCasterRemove(SkinMesh skinMesh);

  public static native void iSkinMeshEnvMapGlassSet(SkinMesh skinMesh, float glass);

  public static native boolean iSkinMeshVisible(Camera camera, SkinMesh skinMesh);

  public static native boolean iSkinMeshBoundingSphereRayCheck(
      SkinMesh skinMesh, D3DXVector3 start, D3DXVector3 end);

  public static native void iSkinMeshTransfer(SkinMesh skinMesh, Body body);

  /**
   * An int count; iSkinMeshBoneCreate takes an int index that Java does not check against it.
   */
  public static native int iSkinMeshBonesCount(SkinMesh skinMesh);

  public static native SkinMeshBone iSkinMeshBoneCreate(SkinMesh skinMesh, int boneIndex);

  /**
   * boneName is a plain String and not a path, so it skips Utils.fixPath.
   */
  public static native SkinMeshBone iSkinMeshBoneCreateByName(SkinMesh skinMesh, String boneName);

  public static native void iSkinMeshBoneDestroy(SkinMeshBone skinMeshBone);

  /**
   * Both bone lookups return a SkinMeshBone handle from native code; Java adds no null handling.
   */
  public static native SkinMeshBone iSkinMeshBoneChildFind(SkinMeshBone skinMeshBone, int childNumber);

  public static native SkinMeshBone iSkinMeshBoneParentFind(SkinMeshBone skinMeshBone);

  /**
   * space is an int forwarded as it is; the same int appears on iSkinMeshBoneOrientationSet and
   * iSkinMeshBoneLocation.
   */
  public static native D3DXQuaternion iSkinMeshBoneOrientation(
      SkinMeshBone skinMeshBone, D3DXQuaternion result, int space);

  public static native void iSkinMeshBoneOrientationSet(
      SkinMeshBone skinMeshBone, D3DXQuaternion orientation, int space);

  /**
   * Two vectors, a look-at target and the bone's own point, with no return value.
   */
  public static native void iSkinMeshBoneLookAt(
      SkinMeshBone skinMeshBone, D3DXVector3 lookAt, D3DXVector3 ownPoint);

  public static native D3DXVector3 iSkinMeshBoneLocation(
      SkinMeshBone skinMeshBone, D3DXVector3 result, int space);

  public static native void iSkinMeshBoneLocationSet(SkinMeshBone skinMeshBone, D3DXVector3 location);

  public static native D3DXVector3 iSkinMeshBoneScaling(SkinMeshBone skinMeshBone, D3DXVector3 result);

  public static native void iSkinMeshBoneScalingSet(SkinMeshBone skinMeshBone, D3DXVector3 scale);

  public static native String iSkinMeshBoneName(SkinMeshBone skinMeshBone);

  // Shadow caster functions
  private static native Mesh _iMeshShadowCasterCreate(byte[] fileName, float strength);

  /**
   * Converts the file name and passes strength through unchanged.
   */
  public static Mesh iMeshShadowCasterCreate(String fileName, float strength) {
    return _iMeshShadowCasterCreate(Utils.fixPath(fileName), strength);
  }

  public static native Mesh iMeshShadowCasterCreateFromMemory(
      byte[] xFileData, int dataSize, float strength);

  private static native SkinMesh _iSkinMeshShadowCasterCreate(byte[] fileName, float strength);

  public static SkinMesh iSkinMeshShadowCasterCreate(String fileName, float strength) {
    return _iSkinMeshShadowCasterCreate(Utils.fixPath(fileName), strength);
  }

  /**
   * Adds an int boneMask before strength, which the Mesh shadow caster variant lacks.
   */
  public static native SkinMesh iSkinMeshShadowCasterCreateFromMemory(
      byte[] xFileData, int dataSize, int boneMask, float strength);

  private static native Mesh _iMeshBodyShadowCasterCreate(byte[] fileName, Body body, float strength);

  public static Mesh iMeshBodyShadowCasterCreate(String fileName, Body body, float strength) {
    // The converted name, the Body and strength go to native code in that order.
    return _iMeshBodyShadowCasterCreate(Utils.fixPath(fileName), body, strength);
  }

  public static native Mesh iMeshBodyShadowCasterCreateFromMemory(
      byte[] xFileData, int dataSize, Body body, float strength);

  /**
   * The parameter is typed Mesh, so Java cannot tell a shadow caster from any other Mesh handle
   * here.
   */
  public static native void iMeshShadowCasterExtrusionSet(Mesh shadowCaster, float value);

  public static native void iMeshShadowCasterNormalsRecompute(Mesh shadowCaster);

  // Env map functions
  private static native EnvMap _iEnvMapCreate(byte[] xFileName);

  public static EnvMap iEnvMapCreate(String fileName) {
    // The native parameter is named xFileName while this wrapper takes fileName; it receives the
    // converted path either way.
    return _iEnvMapCreate(Utils.fixPath(fileName));
  }

  public static native EnvMap iEnvMapCreateFromMemory(byte[] xFileData, int dataSize);

  public static native void iEnvMapDestroy(EnvMap envMap);

  public static native void iEnvMapFocusSet(EnvMap envMap, D3DXVector3 location);

  /**
   * updateRate is a float forwarded unchecked.
   */
  public static native void iEnvMapUpdateRateSet(EnvMap envMap, float updateRate);

  // Sprite functions
  private static native Sprite _iSpriteCreate(byte[] fileName, Camera parent);

  public static Sprite iSpriteCreate(String fileName, Camera parent) {
    // Converts the name and forwards the parent Camera unchanged.
    return _iSpriteCreate(Utils.fixPath(fileName), parent);
  }

  /**
   * Two buffer and size pairs, data and alphaData, then resizeMode as an int and the parent
   * Camera.
   */
  public static native Sprite iSpriteCreateFromMemory(
      byte[] data, int dataSize, byte[] alphaData, int alphaSize, int resizeMode, Camera parent);

  public static native void iSpriteDestroy(Sprite sprite);

  public static native void iSpriteHide(Sprite sprite);

  public static native void iSpriteShow(Sprite sprite);

  /**
   * Sets location, rotation and scale in one call; the setters below each change only one of them.
   */
  public static native void iSpriteSet(Sprite sprite, D3DXVector2 location, float rotation, D3DXVector2 scale);

  public static native void iSpriteOrientationSet(Sprite sprite, float rotation);

  public static native void iSpriteLocationSet(Sprite sprite, D3DXVector2 location);

  public static native void iSpriteLocation(Sprite sprite, D3DXVector2 result);

  public static native void iSpriteScaleSet(Sprite sprite, D3DXVector2 scale);

  public static native void iSpritePrioritySet(Sprite sprite, int prioritySlot);

  /**
   * Two ints with no Java check, the same pair that iMeshRenderModeSet begins with.
   */
  public static native void iSpriteRenderModeSet(Sprite sprite, int blendMode, int alphaMode);

  public static native void iSpriteColorSet(Sprite sprite, float red, float green, float blue, float alpha);

  public static native void iSpriteTextureSet(Sprite sprite, Texture texture);

  public static native void iSpriteTextureReset(Sprite sprite);

  public static native void iSpriteTextureSwap(Sprite sprite, Texture texture);

  private static native void _iSpriteTextureChange(Sprite sprite, byte[] fileName);

  public static void iSpriteTextureChange(Sprite sprite, String fileName) {
    // Converts the name for the colour texture; iSpriteAlphaTextureChange does the same for the
    // alpha texture.
    _iSpriteTextureChange(sprite, Utils.fixPath(fileName));
  }

  private static native void _iSpriteAlphaTextureChange(Sprite sprite, byte[] fileName);

  public static void iSpriteAlphaTextureChange(Sprite sprite, String fileName) {
    _iSpriteAlphaTextureChange(sprite, Utils.fixPath(fileName));
  }

  public static native void iSpriteMipFilterModeSet(Sprite sprite, int filterMode);

  public static native void iSpriteTextureModeSet(Sprite sprite, int fileNumber);

  public static native boolean iSpritePicked(Sprite sprite);

  /**
   * render is forwarded as a boolean; Java keeps no copy.
   */
  public static native void iSpriteRender(Sprite sprite, boolean render);

  // Particle functions
  private static native Particle _iParticleCreate(byte[] textureFileName, int maxParticles);

  public static Particle iParticleCreate(String fileName, int maxParticles) {
    // The wrapper's fileName becomes the native textureFileName after conversion; maxParticles is
    // passed through.
    return _iParticleCreate(Utils.fixPath(fileName), maxParticles);
  }

  /**
   * One buffer and size pair, then maxParticles and resizeMode as ints.
   */
  public static native Particle iParticleCreateFromMemory(
      byte[] data, int dataSize, int maxParticles, int resizeMode);

  public static native void iParticleDestroy(Particle particle);

  public static native void iParticleHide(Particle particle);

  public static native void iParticleShow(Particle particle);

  public static native void iParticleRenderModeSet(Particle particle, int alphaMode);

  public static native void iParticleTextureSet(Particle particle, Texture texture);

  public static native void iParticleTextureReset(Particle particle);

  public static native void iParticleLifeTimeSet(Particle particle, float lifeTime);

  public static native void iParticleAirResistanceSet(Particle particle, float airResistance);

  public static native void iParticleGravitySet(Particle particle, D3DXVector3 gravity);

  public static native void iParticleColorSet(
      Particle particle, D3DXVector3 startColor, D3DXVector3 endColor);

  public static native void iParticleReset(Particle particle);

  /**
   * Returns an Emitter handle that the emitter methods below take instead of the Particle.
   */
  public static native Emitter iParticleEmitterCreate(Particle particle);

  public static native void iParticleEmitterDestroy(Emitter emitter);

  /**
   * Two floats, a rate and a stop time, forwarded unchecked.
   */
  public static native void iParticleEmitterEmit(Emitter emitter, float newParticlesPerSecond, float stopEmittingIn);

  public static native void iParticleEmitterLocationSet(Emitter emitter, D3DXVector3 newLocation);

  public static native void iParticleEmitterDirectionSet(
      Emitter emitter, D3DXVector3 newDirection, D3DXVector3 spread);

  public static native void iParticleEmitterSpeedSet(Emitter emitter, float minSpeed, float maxSpeed);

  public static native void iParticleEmitterScaleSet(
      Emitter emitter, D3DXVector2 startScale, D3DXVector2 endScale);

  public static native void iParticleEnvMapCasterAdd(Particle particle);

  public static native void iParticleEnvMapCasterRemove(Particle particle);

  // Trail functions
  private static native Trail _iTrailCreate(byte[] textureFileName, int maxSegments);

  public static Trail iTrailCreate(String fileName, int maxSegments) {
    // Converts the name into the native textureFileName; maxSegments is passed through.
    return _iTrailCreate(Utils.fixPath(fileName), maxSegments);
  }

  /**
   * textureR comes after maxSegments here, whereas the mesh memory variants put their int right
   * after the buffers.
   */
  public static native Trail iTrailCreateFromMemory(
      byte[] textureData, int textureSize, int maxSegments, int textureR);

  public static native void iTrailDestroy(Trail trail);

  public static native void iTrailHide(Trail trail);

  public static native void iTrailShow(Trail trail);

  public static native void iTrailRenderModeSet(Trail trail, int alphaMode);

  public static native void iTrailTextureSet(Trail trail, Texture texture);

  public static native void iTrailTextureReset(Trail trail);

  public static native void iTrailLifeTimeSet(Trail trail, float lifeTime);

  public static native void iTrailColorSet(Trail trail, D3DXVector3 startColor, D3DXVector3 endColor);

  public static native void iTrailReset(Trail trail);

  /**
   * Returns a TrailEmitter handle that the trail emitter methods below take instead of the Trail.
   */
  public static native TrailEmitter iTrailEmitterCreate(Trail trail);

  public static native void iTrailEmitterDestroy(TrailEmitter trailEmitter);

  public static native void iTrailEmitterEmit(TrailEmitter trailEmitter, float length, float stopEmittingIn);

  public static native void iTrailEmitterLocationSet(TrailEmitter emitter, D3DXVector3 newLocation);

  public static native void iTrailEmitterScaleSet(TrailEmitter emitter, float newScale);

  public static native void iTrailEmitterCut(TrailEmitter emitter);

  public static native void iTrailEmitterOrientationSet(TrailEmitter emitter, D3DXQuaternion orientation);

  public static native void iTrailEnvMapCasterAdd(Trail trail);

  public static native void iTrailEnvMapCasterRemove(Trail trail);

  // Texture functions
  private static native Texture _iTextureCreate(byte[] fileName);

  public static Texture iTextureCreate(String fileName) {
    // Same wrapper pattern, returning a Texture handle that the TextureSet and TextureSwap methods
    // accept.
    return _iTextureCreate(Utils.fixPath(fileName));
  }

  /**
   * One buffer and size pair plus resizeMode; the size is not compared with the array length.
   */
  public static native Texture iTextureCreateFromMemory(byte[] xFileData, int dataSize, int resizeMode);

  public static native void iTextureDestroy(Texture texture);

  public static native void iTextureToNormalMap(Texture texture);

  private static native void _iTextureMipLevelsSet(int number);

  public static void iTextureMipLevelsSet(int number) {
    // The native call runs first and the cache second, so if the native call throws,
    // textureMipLevels keeps its old value. Example: calls with 3 and then 5 leave the cache at 5;
    // if the second call throws, it stays at 3.
    _iTextureMipLevelsSet(number);
    textureMipLevels = number;
  }

  /**
   * Answers from the Java cache alone, so it returns 0 until iTextureMipLevelsSet is first called.
   */
  public static int iTextureMipLevels() {
    return textureMipLevels;
  }

  public static native void iTextureMipFilterSet(int mode);

  public static native boolean iKeyDown(int keyNumber);

  public static native boolean iKeyClick(int keyNumber);

  public static native void iKeyUpWait(int keyNumber);

  /**
   * Returns a single byte rather than a char; fromBuffer is forwarded unchanged.
   */
  public static native byte iTypedChar(boolean fromBuffer);

  // Mouse functions
  public static native void iMouseResolutionSet(int noPixels);

  public static native void iMouseWinModeSet(boolean winMode);

  public static native boolean iMouseButtonDown(int buttonNumber);

  public static native boolean iMouseButtonClick(int buttonNumber);

  public static native void iMouseButtonUpWait(int buttonNumber);

  public static native float iMouseX();

  public static native float iMouseY();

  /**
   * Only the Z query takes an incremental flag; iMouseX and iMouseY take none.
   */
  public static native float iMouseZ(boolean incremental);

  public static native void iWindowsMouseHide(boolean hide);

  /**
   * location is a D3DXVector2 passed as an object reference.
   */
  public static native void iMouseReset(D3DXVector2 location);

  public static native void iMouseZSet(float z);

  // Joy functions
  public static native int iJoyCount();

  /**
   * Returns a String built on the native side for the given joystick number.
   */
  public static native String iJoyName(int joyNumber);

  public static native boolean iJoyButtonDown(int joyNumber, int buttonNumber);

  public static native boolean iJoyButtonClick(int joyNumber, int buttonNumber);

  public static native void iJoyButtonUpWait(int joyNumber, int buttonNumber);

  public static native void iJoyAverageCenterWait(int joyNumber, float maxStray);

  public static native float iJoyX(int joyNumber);

  public static native float iJoyY(int joyNumber);

  public static native float iJoyZ(int joyNumber);

  /**
   * The averaging queries add an averageSpeed float to the plain axis queries.
   */
  public static native float iJoyXAverage(int joyNumber, float averageSpeed);

  public static native float iJoyYAverage(int joyNumber, float averageSpeed);

  public static native float iJoyZAverage(int joyNumber, float averageSpeed);

  /**
   * A void call with a DIJoyState2 argument, so that object is the only route for the state to
   * come back.
   */
  public static native void iJoyState(int joyNumber, DIJoyState2 result);

  // Font functions
  private static native Font _iFontCreate(byte[] widFileName, Camera outputCamera);

  public static Font iFontCreate(String widFileName, Camera outputCamera) {
    // Only widFileName is converted; the output Camera is passed as it is.
    return _iFontCreate(Utils.fixPath(widFileName), outputCamera);
  }

  /**
   * The texture pair comes first, then the parallel fileNames and fileSizes arrays, then the wid
   * pair, resizeMode and the Camera; Java checks none of the sizes.
   */
  public static native Font iFontCreateFromMemory(
      byte[] textureData,
      int textureSize,
      byte[][] fileNames,
      int[] fileSizes,
      byte[] widData,
      int widSize,
      int resizeMode,
      Camera outputCamera);

  public static native void iFontDestroy(Font font);

  public static native void iPrint(
      String text, D3DXVector2 location, D3DXVector2 spacing, float scale, Font font);

  /**
   * Takes the iPrint arguments plus a trailing centerPoint float.
   */
  public static native void iPrintCentered(
      String text, D3DXVector2 location, D3DXVector2 spacing, float scale, Font font, float centerPoint);

  /**
   * Takes the iPrint arguments without the location and returns a float.
   */
  public static native float iPrintWidth(String text, D3DXVector2 spacing, float scale, Font font);

  /**
   * Takes no Font, so it is not tied to any font handle passed in.
   */
  public static native void iPrintColorSet(float red, float green, float blue, float alpha);

  public static native void iPrintsHide();

  // Spring functions
  public static native Spring iSpringCreate(
      Body body1, D3DXVector3 anchor1, Body body2, D3DXVector3 anchor2);

  public static native void iSpringDestroy(Spring spring);

  public static native void iSpringDisable(Spring spring);

  public static native void iSpringEnable(Spring spring);

  /**
   * The body setter and the target body setter share one signature of spring, body and anchor
   * point.
   */
  public static native void iSpringBodySet(Spring spring, Body body, D3DXVector3 anchorPoint);

  public static native void iSpringTargetBodySet(Spring spring, Body body, D3DXVector3 anchorPoint);

  public static native void iSpringSet(Spring spring, float elasticity);

  public static native void iSpringDampingSet(Spring spring, float dampingFactor);

  // Sound functions
  public static native boolean iAudioIsAvailable();

  /**
   * Takes a Camera handle rather than a position vector.
   */
  public static native void iListenerCameraSet(Camera camera);

  public static native void iListenerDopplerSet(float dopplerScale);

  private static native Sound _iSoundCreate(byte[] fileName, boolean spatial3D);

  public static Sound iSoundCreate(String fileName, boolean spatial3D) {
    // Converts the name; spatial3D is passed through.
    return _iSoundCreate(Utils.fixPath(fileName), spatial3D);
  }

  private static native Sound _iSoundOggCreate(byte[] fileName, boolean spatial3D, int incrementSize);

  public static Sound iSoundOggCreate(String fileName, boolean spatial3D, int incrementSize) {
    // Adds an int incrementSize after spatial3D; only the name is converted.
    return _iSoundOggCreate(Utils.fixPath(fileName), spatial3D, incrementSize);
  }

  /**
   * Memory counterpart of iSoundOggCreate, with the buffer size passed unchecked.
   */
  public static native Sound iSoundOggCreateFromMemory(
      byte[] data, int dataSize, boolean spatial3D, int incrementSize);

  public static native void iSoundDestroy(Sound sound);

  public static native void iSoundPlay(Sound sound, boolean loop);

  public static native void iSoundPlayNow(Sound sound, boolean loop);

  public static native boolean iSoundPlaying(Sound sound);

  /**
   * fade is an int rather than a float.
   */
  public static native void iSoundStop(Sound sound, int fade);

  public static native void iSoundLocationSet(Sound sound, D3DXVector3 worldLocation);

  public static native void iSoundVelocitySet(Sound sound, D3DXVector3 velocity);

  /**
   * frq is an int rather than a float.
   */
  public static native void iSoundFrequencySet(Sound sound, int frq);

  public static native void iSoundVolumeSet(Sound sound, float level);

  // NetWork functions
  public static native boolean iNetServerStart(
      String lanName,
      String userName,
      int tcpPort,
      int connectTimeout,
      int windowsMessageToSend);

  /**
   * serverName, userName and receivedGameName are plain Strings with no Utils.fixPath step; width,
   * height and a Sprite follow.
   */
  public static native boolean iNetClientStart(
      String serverName,
      String userName,
      int tcpPort,
      int udpPort,
      String receivedGameName,
      int width,
      int height,
      Sprite bitmap);

  public static native void iNetStop();

  public static native void iNetClientDisconnect(int playerNumber);

  /**
   * substeps is a float.
   */
  public static native BodySync iNetBodySyncCreate(Body body, float substeps);

  public static native void iNetBodySyncDestroy(BodySync bodySync);

  /**
   * Takes a NativeFloat holder, a min and max range and substeps; iNetFloatSyncUpdate then takes
   * the returned FloatSync and a new float.
   */
  public static native FloatSync iNetFloatSyncCreate(NativeFloat value, float min, float max, float substeps);

  public static native boolean iNetFloatSyncUpdate(FloatSync floatSync, float newValue);

  public static native void iNetFloatSyncDestroy(FloatSync floatSync);

  public static native void iNetClientReset();

  public static native void iNetServerSendFrqSet(float frequency);

  public static native void iNetClientSendFrqSet(float frequency);

  public static native boolean iNetSessionTerminated();

  public static native float iNetClientSync();

  public static native boolean iNetPlayersChanged();

  public static native int iNetPlayersCount();

  public static native int iNetPlayerMachine(int playerIndex);

  public static native int iNetLocalPlayerMachine();

  /**
   * Besides the boolean result, the IntRef is the only way an id can come back, since an int
   * argument is passed by value.
   */
  public static native boolean iNetPlayerId(int playerIndex, IntRef id);

  /**
   * A StringBuilder is passed so native code can place the name in a caller-owned buffer; the
   * boolean is returned unchanged.
   */
  public static native boolean iNetPlayerName(int playerIndex, StringBuilder name);

  /**
   * data and size travel separately, and nothing checks size against data.length.
   */
  public static native void iNetDataSend(byte[] data, int size, int playerId, int channel, boolean guaranteed);

  /**
   * Returns an int and takes a ByteArrayRef and two IntRef holders, the only routes for more than
   * one result from a static call.
   */
  public static native int iNetData(ByteArrayRef buffer, IntRef receivedBy, IntRef channel);

  public static native int iNetDataDiscard();

  public static native float iNetLag(int player);

  public static native float iNetMinimumLag();

  public static native int iNetBPS(int maxRecentIndex);

  public static native int iNetBytesSent(int player);

  public static native int iNetBytesReceived(int player);

  public static native void iNetIgnoreContacts(boolean ignore);

  // Vector functions
  public static native void iVectorBodyToWorldTransform(
      D3DXVector3 result, D3DXVector3 bodyVector, Body body, int rotationMode);

  /**
   * This method and iVectorBodyToWorldTransform take a trailing int that no other vector transform
   * here takes.
   */
  public static native void iVectorBodyToWorldRotate(
      D3DXVector3 result, D3DXVector3 bodyVector, Body body, int coordinateSystem);

  /**
   * The vector and quaternion helpers take result first, the reverse of the object methods above,
   * which take the handle first.
   */
  public static native void iVectorMeshToWorldTransform(
      D3DXVector3 result, D3DXVector3 meshVector, Mesh mesh);

  public static native void iVectorMeshToWorldRotate(
      D3DXVector3 result, D3DXVector3 meshVector, Mesh mesh);

  public static native void iVectorSkinMeshToWorldTransform(
      D3DXVector3 result, D3DXVector3 skinMeshVector, SkinMesh skinMesh);

  public static native void iVectorSkinMeshToWorldRotate(
      D3DXVector3 result, D3DXVector3 skinMeshVector, SkinMesh skinMesh);

  public static native void iVectorWorldToBodyTransform(
      D3DXVector3 result, D3DXVector3 worldVector, Body body);

  public static native void iVectorWorldToBodyRotate(
      D3DXVector3 result, D3DXVector3 worldVector, Body body);

  public static native void iVectorWorldToMeshTransform(
      D3DXVector3 result, D3DXVector3 worldVector, Mesh mesh);

  public static native void iVectorWorldToMeshRotate(
      D3DXVector3 result, D3DXVector3 worldVector, Mesh mesh);

  public static native void iVectorWorldToSkinMeshTransform(
      D3DXVector3 result, D3DXVector3 worldVector, SkinMesh skinMesh);

  public static native void iVectorWorldToSkinMeshRotate(
      D3DXVector3 result, D3DXVector3 worldVector, SkinMesh skinMesh);

  public static native void iVectorModelToBodyTransform(
      D3DXVector3 result, D3DXVector3 modelVector, Body body);

  public static native void iVectorBodyToModelTransform(
      D3DXVector3 result, D3DXVector3 bodyVector, Body body);

  public static native void iVectorRotate(
      D3DXVector3 result, D3DXVector3 vector, D3DXQuaternion orientation);

  public static native void iVectorEulerRotate(
      D3DXVector3 result, D3DXVector3 vector, float yaw, float pitch, float roll, String order);

  /**
   * Takes two directions and a factor, and writes into result.
   */
  public static native void iVectorsAngleToQuaternion(
      D3DXQuaternion result, D3DXVector3 dir1, D3DXVector3 dir2, float factor);

  public static native float iVectorsAngle(D3DXVector3 dir1, D3DXVector3 dir2);

  public static native float iVectorLength(D3DXVector3 vector);

  public static native float iVectorLengthSq(D3DXVector3 vector);

  public static native void iVectorLengthSet(D3DXVector3 result, D3DXVector3 vector, float newLength);

  public static native float iVectorDot(D3DXVector3 vector1, D3DXVector3 vector2);

  public static native void iVectorCross(D3DXVector3 result, D3DXVector3 vector1, D3DXVector3 vector2);

  public static native void iQuaternionFromAxisAngle(D3DXQuaternion result, D3DXVector3 axis, float angle);

  /**
   * angle comes back through a FloatRef, since a float parameter cannot carry a value back.
   */
  public static native void iQuaternionToAxisAngle(
      D3DXQuaternion quaternion, D3DXVector3 axis, FloatRef angle);

  public static native void iQuaternionFromEulerAngles(
      D3DXQuaternion result, float yaw, float pitch, float roll, String order);

  /**
   * Three FloatRef holders carry yaw, pitch and roll back from one call.
   */
  public static native void iQuaternionToEulerAngles(
      D3DXQuaternion quaternion, FloatRef yaw, FloatRef pitch, FloatRef roll);

  public static native void iQuaternionInterpolate(
      D3DXQuaternion result, D3DXQuaternion q1, D3DXQuaternion q2, float position);

  /**
   * Four quaternions and a position float go in, and the result quaternion takes the output.
   */
  public static native void iQuaternionSpline(
      D3DXQuaternion result,
      D3DXQuaternion q1,
      D3DXQuaternion q2,
      D3DXQuaternion q3,
      D3DXQuaternion q4,
      float position);

  public static native void iQuaternionLookAt(D3DXQuaternion result, D3DXVector3 direction, D3DXVector3 up);

  public static native void iQuaternionMultiply(
      D3DXQuaternion result, D3DXQuaternion q1, D3DXQuaternion q2);

  public static native void iPlaneFromPointNormal(D3DXPlane plane, D3DXVector3 point, D3DXVector3 normal);

  public static native void iPlaneFromPoints(
      D3DXPlane plane, D3DXVector3 point0, D3DXVector3 point1, D3DXVector3 point2);

  /**
   * Returns a boolean and takes result as its first argument.
   */
  public static native boolean iPlaneLineIntersection(
      D3DXVector3 result, D3DXPlane plane, D3DXVector3 start, D3DXVector3 end);

  /**
   * NativeFloat is used here and in iFloatAdd, while iFloatClamp takes FloatRef; the two holder
   * types cannot be swapped at compile time.
   */
  public static native void iFloatTendTo(NativeFloat value, float endFactor, float catchupTime);

  public static native void iFloatClamp(FloatRef value, float min, float max);

  /**
   * IntRef lets the clamped value come back to the caller.
   */
  public static native void iIntClamp(IntRef value, int min, int max);

  public static native void iFloatAdd(NativeFloat value, float amount);

  public static native float iFloatAbs(float value);

  public static native float iFloatRand(float min, float max);

  public static native int iIntRand(int min, int max);

  public static native float iSignRand();

  /**
   * Takes a position, two points, two values and a wrap flag, and returns a float.
   */
  public static native float iFloatInterpolate(
      float position, float point1, float point2, float value1, float value2, boolean wrap);

  // Dialog functions
  public static native void iGDISurfaceShow();

  public static native void iGDISurfaceHide();

  /**
   * buffer is a caller-owned StringBuilder passed with multiSelect; the boolean is returned
   * unchanged.
   */
  public static native boolean iFileOpenDialog(
      String fileTypes, String flags, StringBuilder buffer, boolean multiSelect);

  /**
   * skip is an int, and the name is placed in result.
   */
  public static native boolean iFileOpenDialogNameExtract(
      StringBuilder result, String fileList, int skip);

  public static native boolean iFileSaveDialog(
      String fileTypes, String flags, StringBuilder fileName, boolean noWarning);

  public static native boolean iFolderSelectDialog(String title, StringBuilder fileName);

  public static native void iFileDialogSizeSet(int width, int height);

  public static native void iFileDialogViewModeSet(int viewMode);

  public static native void iMessageBox(String message);

  /**
   * buttonPressed is an int passed by value, so nothing comes back through it; the boolean result
   * is the only answer the caller receives.
   */
  public static native boolean iMessageBoxYesNo(String message, int buttonPressed);

  // Device functions
  public static native int iWindow();

  /**
   * Public, so a caller can set the native title directly; this skips the Frame update done by
   * iWindowTitleSet.
   */
  public static native void _iWindowTitleSet(String title);

  public static void iWindowTitleSet(String title) {
    _iWindowTitleSet(title);
    // Finds the nearest enclosing Frame of the shared canvas with
    // SwingUtilities.getAncestorOfClass; the cast holds because that lookup returns only an
    // instance of the requested class or null. The native title has already been set at this
    // point.
    Frame f = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, canvas);

    // With no Frame ancestor only the AWT title is skipped, since the native call above has
    // already run.
    if (f != null) f.setTitle(title);
  }

  public static native void iWindowCenter(int width, int height);

  public static native int iDisplayMode();

  public static native void iRender();

  public static native void iScreenWipe(int red, int green, int blue);

  /**
   * includeWipe is forwarded as a boolean flag.
   */
  public static native float iFrameRate(boolean includeWipe);

  public static native void iBackgroundColorSet(int red, int green, int blue);

  public static native void iFogColorSet(int red, int green, int blue);

  public static native void iShadowColorSet(D3DXVector3 color);

  public static native void iShadowDisplacementSet(float shadowScale);

  /**
   * Six floats as min and max pairs per channel, forwarded unchecked.
   */
  public static native void iGammaSet(
      float minRed,
      float maxRed,
      float minGreen,
      float maxGreen,
      float minBlue,
      float maxBlue);

  public static native void iBoundingSphereFrustumCheckSet(boolean check);

  public static native boolean iPixelShadersSupported();

  public static native boolean iEnvMapsSupported();

  public static native boolean iDynamicEnvMapsSupported();

  public static native void iMirrorPlaneSet(D3DXVector3 location, D3DXVector3 normal);

  public static native void iMirrorShadowsSet(boolean render);

  public static native void iRenderingEnable();

  public static native void iRenderingDisable();

  /**
   * Takes the Camera first and a world point, and returns a boolean.
   */
  public static native boolean i3DPointVisible(Camera camera, D3DXVector3 point);

  public static native void i3DLocationToScreen(
      D3DXVector2 result, D3DXVector3 worldLocation, Camera camera);

  /**
   * Takes a 2D mouse position plus start and end vectors; the method is void, so start and end are
   * the only route for values to come back.
   */
  public static native void iScreenRay(
      Camera camera, D3DXVector2 mouse, D3DXVector3 start, D3DXVector3 end);

  public static native void iPickPoint(D3DXVector3 point);

  private static native void _iScreenShot(byte[] fileName);

  public static void iScreenShot(String fileName) {
    // Converts the file name before the native call, like the other file wrappers.
    _iScreenShot(Utils.fixPath(fileName));
  }

  private static native void _iMovieSaveStart(byte[] directoryName, int screenShotsPerSec);

  public static void iMovieSaveStart(String directoryName, int screenShotsPerSec) {
    // The directory name is converted by the same Utils.fixPath call used for file names;
    // screenShotsPerSec is passed through.
    _iMovieSaveStart(Utils.fixPath(directoryName), screenShotsPerSec);
  }

  public static native void iMovieSaveStop();

  public static native void iExit();

  public static native void iEscEnable(boolean enable);

  public static native void iSettingsPanelSkip(boolean skipPanel);

  public static native float iFrq();

  public static native void iFrqSet(float frequency);

  public static native void iSimulationFrqSet(float targetFrequency);

  public static native void iPhysicsAccuracySet(float maxError);

  public static native float iSystemTimer();

  public static native int iTic();

  public static native void iEdgeCollisionCheckSet(boolean check);

  public static native void iBoundingSphereCollisionCheckSet(boolean check);

  /**
   * Two booleans, forwarded unchanged.
   */
  public static native void iReset(boolean keepBodiesAndJoints, boolean keepDeviceBuffers);

  public static native void iCleanResetEnable(boolean enable);

  public static native void iProcessMessages();

  /**
   * The file name is placed in a caller-owned StringBuilder.
   */
  public static native void iCommandLineFile(StringBuilder fileName);

  private static native void _iGlobalPathMake(StringBuilder globalFileName, byte[] relativeFileName);

  public static void iGlobalPathMake(StringBuilder globalFileName, String relativeFileName) {
    // Only the relative name is converted; the StringBuilder is passed as it is.
    _iGlobalPathMake(globalFileName, Utils.fixPath(relativeFileName));
  }

  /**
   * newFileName is a StringBuilder and the other two are plain Strings, with no Utils.fixPath
   * step, unlike the file wrappers nearby.
   */
  public static native void iChangeExtension(
      StringBuilder newFileName, String fileName, String newExtension);

  private static native boolean _iFileExists(byte[] fileName);

  public static boolean iFileExists(String fileName) {
    // Converts the name and returns the native boolean unchanged.
    return _iFileExists(Utils.fixPath(fileName));
  }

  private static native boolean _iFileImageSize(byte[] fileName, Dimension dim);

  public static boolean iFileImageSize(String fileName, Dimension dim) {
    // The Dimension is passed by reference, so the size can come back through it alongside the
    // boolean.
    return _iFileImageSize(Utils.fixPath(fileName), dim);
  }

  /**
   * These three path helpers take fileName as a plain String without Utils.fixPath and place their
   * answer in a StringBuilder.
   */
  public static native void iFilePathOnly(StringBuilder result, String fileName);

  public static native void iFileNameOnly(StringBuilder result, String fileName);

  public static native void iFileExtOnly(StringBuilder result, String fileName);

  private static native void _iXToPlyPolConvert(
      byte[] srcFileName, byte[] destFileName, float normalEstimationReach);

  public static void iXToPlyPolConvert(
      String srcFileName, String destFileName, float normalEstimationReach) {
    // Both file names are converted, source first, and normalEstimationReach is passed through.
    _iXToPlyPolConvert(Utils.fixPath(srcFileName), Utils.fixPath(destFileName), normalEstimationReach);
  }

  private static native void _iXToSpgConvert(byte[] srcFileName, byte[] destFileName);

  public static void iXToSpgConvert(String srcFileName, String destFileName) {
    // Source and destination are converted in argument order before the single native call.
    _iXToSpgConvert(Utils.fixPath(srcFileName), Utils.fixPath(destFileName));
  }

  private static native void _iXToSkyConvert(byte[] srcFileName, byte[] destFileName);

  public static void iXToSkyConvert(String srcFileName, String destFileName) {
    // Same two-path conversion as iXToSpgConvert.
    _iXToSkyConvert(Utils.fixPath(srcFileName), Utils.fixPath(destFileName));
  }

  /**
   * Takes an int panelId and returns an int straight from native code.
   */
  public static native int getWindowFrame(int panelId);

  /**
   * Hands text to native code with no Java-side formatting.
   */
  public static native void print(String text);

  /**
   * Returns the field as it stands: null until code in lanriLia.base assigns it.
   */
  public static TICanvas getCanvas() {
    return canvas;
  }
}
