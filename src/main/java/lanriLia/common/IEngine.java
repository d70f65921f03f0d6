package lanriLia.common;

import lanriLia.base.FloatRef;
import lanriLia.base.IntRef;
import lanriLia.base.NativeFloat;

/**
 * The 3Impact engine.
 * @publicApi
 */
public interface IEngine extends I3ImpactCallbackSource {

    /**
     * Gets handle of the active rendering window.
     * @return the window handle
     */
    int getWindow();

    /**
     * Gets handle of the parent window, in Windows, use it
     * as the "parent" parameter to CreateWindow().
     * @return the frame window handle
     */
    int getWindowFrame();

    /**
     * Changes the title of the rendering window.
     * @param name the new window name
     */
    void setWindowTitle(String name);

    /**
     * Centers rendering window on screen.
     * @param x the new window width
     * @param y the new window height
     */
    void centerWindow(int x, int y);

    /**
     * Gets the current display mode.
     * @return 1=software, 2=hardware, -1=uninitialized
     */
    int getDisplayMode();

    /**
     * Renders a frame. Nothing reaches the window while setRenderingEnabled(false) is in force.
     */
    void render();

    /**
     * Clears the back buffer and z-buffer with the given color.
     * @param r red
     * @param g green
     * @param b blue
     */
    void wipeScreen(int r, int g, int b);

    /**
     * Gets the current frame rate of the current world.
     * @param smoothed if set, returns an average of recent frames
     * @return current frame rate
     */
    float getFrameRate(boolean smoothed);

    /**
     * Sets the background color (the color used by
     * wipeScreen before rendering each frame).
     * @param r red
     * @param g green
     * @param b blue
     */
    void setBackgroundColor(int r, int g, int b);

    /**
     * Sets the color used for fog.
     * @param r red
     * @param g green
     * @param b blue
     */
    void setFogColor(int r, int g, int b);

    /**
     * Set the shadow color.
     * @param r red
     * @param g green
     * @param b blue
     */
    void setShadowColor(float r, float g, float b);

    /**
     * Sets the gamma settings of the render device.
     * @param gammaBiasRed red bias
     * @param gammaBiasGreen green bias
     * @param gammaBiasBlue blue bias
     * @param gammaOffsetRed red offset
     * @param gammaOffsetGreen green offset
     * @param gammaOffsetBlue blue offset
     */
    void setGamma(float gammaBiasRed, float gammaBiasGreen, float gammaBiasBlue,
            float gammaOffsetRed, float gammaOffsetGreen, float gammaOffsetBlue);

    /**
     * When enabled, the engine uses bounding spheres to remove
     * objects that are off screen from the draw list.
     * @param set 'true' to enable, or 'false' to disable
     */
    public void setBoundingSphereFrustumCheck(boolean set);

    /**
     * Gets whether the current video card supports pixel shaders.
     * @return 'true' if the card supports pixel shaders, false if not
     */
    boolean isSupportingPixelShaders();

    /**
     * Gets whether the current video card supports environment maps.
     * @return 'true' if the card supports environment maps, false if not
     */
    boolean isSupportingEnvironmentMaps();

    /**
     * Gets whether the current video card supports dynamic environment maps.
     * @return 'true' if the card supports dynamic environment maps, false if not
     */
    boolean isSupportingDynamicEnvironmentMaps();

    /**
     * Changes the clipping planes for rendered pixels to only those on one side.
     * @param planePoint a point on the plane to start using it for clipping
     * @param planeNormal a normal on the mirror plane to clip at
     */
    void setMirrorPlane(IVector3 planePoint, IVector3 planeNormal);

    /**
     * If mirroring is enabled (see setMirrorPlane) call this to also
     * mirror the scene's shadows.
     * @param set true to mirror shadows
     */
    void setMirrorShadows(boolean set);

    /**
     * Prevents 3Impact from rendering to the window if disabled.
     * @param set true to enable rendering
     */
    void setRenderingEnabled(boolean set);

    /**
     * Gets the point of the last pick.
     *
     * @return the position on the mesh where the picking ray intersected
     */
    IVector3 getLastPickPoint();

    /**
     * Take a screenshot of the scene.
     * @param filename the name of the file to create
     */
    void screenShot(String filename);

    /**
     * Starts recording the scene to a movie file.
     * @param filename the movie filename
     * @param renderToSaveFrameRatio how many rendered frames make one saved frame
     */
    void startSavingMovie(String filename, int renderToSaveFrameRatio);

    /**
     * See '#startSavingMovie'
     */
    void stopSavingMovie();

    /**
     * Required for programs using 3Impact to exit cleanly.
     */
    void shutdown();

    /**
     * Disables or enables 3Impact to check for the ESC key to quit
     * the engine.
     * @param set true to enable escape key check
     */
    void setEscEnabled(boolean set);

    /**
     * Sets whether the settings panel is skipped when the engine is run.
     * @param set true to skip the settings panel
     */
    void setSettingsPanelSkipped(boolean set);

    /**
     * Gets the frequency of the render loop.
     * @return the frequency as a float
     */
    float getFrequency();

    /**
     * Sets the frequency of the simulation, which uses a fixed time step.
     * @param frequency the new frequency as float
     */
    void setSimulationFrequency(float frequency);

    /**
     * Gets the system timer.
     *
     * @return a float value ranging from 0.0 upwards
     */
    float getSystemTimer();

    /**
     * The tic increases by one every time a simulation step occurs,
     * effectively indicating how many simulation time steps have transpired.
     *
     * @return current simulation step
     */
    int getTic();

    /**
     * Enables or disables edge collision checking.
     * @param set true to enable edge collision checking
     */
    void setEdgeCollisionCheck(boolean set);

    /**
     * Enables or disables bounding sphere collision checking.
     * @param set true to enable bounding sphere collision checking
     */
    void setBoundingSphereCollisionCheck(boolean set);

    /**
     * Resets the engine.
     * @param destroyMeshes whether meshes are destroyed
     * @param destroyTextures whether textures are destroyed
     */
    void reset(boolean destroyMeshes, boolean destroyTextures);

    /**
     * Processes pending window messages.
     */
    void processMessages();

    /**
     * Gets filename passed to the command line.
     * @return filename
     */
    String getCommandLineFile();

    /**
     * Gets whether a file exists at given path.
     * @param filename the file to check
     * @return 'true' if it does, 'false' if it does not
     */
    boolean isFilenameExisting(String filename);

    /**
     * Sets whether mesh textures are to be shared
     * among meshes.
     * @param set true to share textures.
     */
    void setMeshTextureSharing(boolean set);

    /**
     * Sets whether mesh buffers are to be shared among meshes.
     * @param shareBuffers true to share buffers
     */
    void setMeshBuffersSharing(boolean shareBuffers);

    /**
     * Sets the mip filter used for textures.
     * Only affects textures loaded after the change.
     * @param mapping the mip filter mode
     */
    void setTextureMipFilter(int mapping);

    /**
     * Sets the number of mip levels for textures.
     * Only affects textures loaded after function call.
     * @param levels desired mip level count
     */
    void setTextureMipLevels(int levels);

    /**
     * Gets the mip level setting for textures.
     * @return mip level count
     */
    int getTextureMipLevels();

    /**
     * Hides the diagnostic output.
     */
    void hidePrints();

    /**
     * Logs a message to the debug text.
     * @param s the message to display
     */
    void showMessage(String s);

    /**
     * Moves the current float to the target value by the speed.
     * @param f current value
     * @param target the value to move to
     * @param speed how fast to move a step, might not go beyond the target
     * @return the new value
     */
    float floatTendTo(NativeFloat f, float target, float speed);

    /**
     * Modifies the value to stay within the range.
     * @param f the value to modify
     * @param min the minimum it can be
     * @param max the maximum it can be
     * @return f within the range
     */
    float floatClamp(FloatRef f, float min, float max);

    /**
     * Integer form of floatClamp, taking an IntRef. For example, 12 clamped to 0..10 gives 10.
     */
    int intClamp(IntRef i, int min, int max);

    /**
     * Adds increment to f and returns the new value. Takes a NativeFloat as floatTendTo does.
     */
    float floatAdd(NativeFloat f, float increment);

    /**
     * Absolute value, so -2.5 gives 2.5 and 2.5 stays 2.5.
     */
    float floatAbs(float f);

    /**
     * Returns a random number in a given range.
     * @param a the minimum random value
     * @param b the maximum random value
     * @return the random value
     */
    float floatRand(float a, float b);

    /**
     * Integer form of floatRand over the range a to b.
     */
    int intRand(int a, int b);

    /**
     * Returns a random sign as a float, for use as a factor.
     */
    float signRand();

    /**
     * Returns an interpolated value between from and to.
     * @param from the minimum range value
     * @param to the maximum range value
     * @param a begin time, should be less than c
     * @param c end time
     * @param b the current time
     * @param clamp if set, the time outside of a and c is clamped to edges of from or to
     * @return the value within the range
     */
    float floatInterpolate(float from, float to, float a, float c, float b,
            boolean clamp);

    /// creation of new instances

    IVector2 createVector2(float x, float y);

    /**
     * Creates a new 3D vector from x, y and z.
     */
    IVector3 createVector3(float x, float y, float z);

    /**
     * When used as a color, x, y, z and w carry red, green, blue and alpha, as
     * ILocalLight.setColor expects.
     */
    IVector4 createVector4(float x, float y, float z, float w);

    /**
     * Components are given in x, y, z, w order, with w last.
     */
    IQuaternion createQuaternion(float x, float y, float z, float w);

    /**
     * The angle is in degrees, not radians.
     */
    IQuaternion createQuaternionFromAxisAngle(IVector3 axis, float angleDegrees);

    /**
     * Angles are in degrees, as in IMesh.setEulerOrientation. rotorder names the rotation order.
     */
    IQuaternion createQuaternionFromEulerAngles(float x, float y, float z,
            String rotorder);

    IQuaternion createQuaternionLookingAt(IVector3 source, IVector3 look);

    IPlane createPlaneFromPointNormal(IVector3 point, IVector3 normal);

    /**
     * The three points must not lie on one line, or no single plane passes through them.
     */
    IPlane createPlaneFromPoints(IVector3 p0, IVector3 p1, IVector3 p2);

    /**
     * Places the camera at x, y, z with the given field of view.
     */
    ICamera createCamera(float x, float y, float z, float fov);

    /**
     * Gets the world's directional light; it is fetched, not created.
     */
    IDirectionalLight getDirectionalLight();

    /**
     * Local lights are fetched by index, not created.
     */
    ILocalLight getLocalLight(int index);

    /**
     * filename is the prefix shared by all six skybox images, as in ISkyBoxFactory.
     */
    ISkyBox createSkyBox(String filename);

    IEnvironmentMap createEnvironmentMap(String filename);

    IMesh createMesh(String filename);

    /**
     * Adds bump mapping from bumpFile to the mesh loaded from filename.
     */
    IMesh createBumpMesh(String filename, String bumpFile, boolean win2k);

    /**
     * The mesh is attached to obj, as in IMeshFactory.createBodyMesh.
     */
    IMesh createBodyMesh(String filename, IBody obj);

    IMesh createBodyBumpMesh(String filename, String bumpFile, boolean win2k,
            IBody obj);

    /**
     * Creates a mesh that casts shadows; extrusionValue is the shadow caster parameter.
     */
    IMesh createShadowCasterMesh(String filename, float extrusionValue);

    IMesh createShadowCasterMeshForBody(String filename, IBody obj,
            float extrusionValue);

    /**
     * Skin meshes can play animations, unlike the meshes from createMesh.
     */
    ISkinMesh createSkinMesh(String filename);

    ISkinMesh createBodySkinMesh(String filename, IBody obj);

    ISkinMesh createShadowCasterSkinMesh(String filename, float extrusionValue);

    IBody createBody(String filename);

    /**
     * Builds a body of the given mass from the sphere group in filename.
     */
    IBody createSphereGroupBody(String filename, float mass);

    /**
     * Builds a single sphere body from its radius and mass.
     */
    IBody createSphereBody(float radius, float mass);

    /**
     * pos1 anchors the spring on obj1 and pos2 on obj2. obj1 is pulled towards obj2, as in
     * ISpringFactory.
     */
    ISpring createSpring(IBody obj1, IVector3 pos1, IBody obj2, IVector3 pos2);

    /**
     * Joins the two bodies at the anchor point.
     */
    IBallJoint createBallJoint(IBody obj1, IBody obj2, IVector3 anchor);

    /**
     * The bodies turn relative to each other around axis, through anchor.
     */
    IHingeJoint createHingeJoint(IBody obj1, IBody obj2, IVector3 anchor,
            IVector3 axis);

    /**
     * There is no anchor, because the slider only constrains movement along axis.
     */
    ISliderJoint createSliderJoint(IBody obj1, IBody obj2, IVector3 axis);

    IWheel createWheel(IBody chassis, IBody wheel, IVector3 location,
            IQuaternion orientation);

    IBodyBody createBodyBody(IBody c, IBody s);

    /**
     * The replay spans numFrames times timePerFrame seconds; for example, 600 frames at 0.05 gives
     * 30 seconds.
     */
    IReplayData createReplayData(int numFrames, float timePerFrame);

    ITexture createTexture(String filename);

    ISprite createSprite(String filename, ICamera cam);

    /**
     * max is the trail's maximum, named maxAge in ITrailFactory.
     */
    ITrail createTrail(String filename, int max);

    ITrailEmitter createTrailEmitter(ITrail trail);

    /**
     * max caps the number of particles displayed, named maxParticles in IParticleFactory.
     */
    IParticle createParticle(String filepath, int max);

    IParticleEmitter createParticleEmitter(IParticle particles);

    IFont createFont(String fontfile, ICamera cam);

    ISound createSound(String filename, boolean inScene);

    ISound createOggSound(String filename, boolean stream, int buffers);

    /**
     * Same as IKeyboard.keyDown; i is a Windows key code.
     */
    boolean keyDown(int i);

    /**
     * True only on the check where the key goes down, not while it is held.
     */
    boolean keyClick(int i);

    /**
     * Blocks the caller until key i is released.
     */
    void keyUpWait(int i);

    IMouse getMouse();

    int getJoystickCount();

    /**
     * index is zero-based and must be below getJoystickCount().
     */
    IJoystick getJoystick(int index);

}
