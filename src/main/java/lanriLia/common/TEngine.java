package lanriLia.common;

import java.util.HashMap;
import java.util.Map;

import lanriLia.base.D3DXVector3;
import lanriLia.base.FloatRef;
import lanriLia.base.IntRef;
import lanriLia.base.LanriLiaApp;
import lanriLia.base.NativeFloat;
import lanriLia.base.PreRenderCallback;
import lanriLia.base.Settings;
import lanriLia.base.TI;

/**
* Used to communicate with the 3Impact engine
* 
* @see TI TI
* @see Common Common
*/
public class TEngine extends T3ImpactObject implements I3ImpactCallbackSource, IEngine, I3ImpactObject, LanriLiaApp
{
    /**
    * User callback handler 
    */
    protected I3ImpactCallbackHandler callbackHandler;    

    /**
    * Every TCamera made, by its engine number, for handlePreRender
    */
    static final Map<Integer, ICamera> cameras = new HashMap<Integer, ICamera>();

    /**
    * Get rendering mode
    * 
    * @return DisplayMode flag consisting of:
    * <ul>
    * <li><code>dmWindowed</code>: windowed mode</li>
    * <li><code>dmHardware</code>: hardware 3D acceleration</li>
    * <li><code>dmReference</code>: Reference Rasterizer (slow)</li>
    * </ul>
    * When both dmWindowed and dmFullscreen are set, it means the user selected the <code>Auto window mode</code>
    * option and it will switch between fullscreen and window mode when the user resizes the window.<br>
    * When none of dmWindowed, dmHardware or dmReference are set, it means the user has selected the
    * Software rasterizer option. In that case probably the most robust option is to use the Reference Rasterizer 
    * (set the dmReference flag if it does not work for you).
    * <br>&nbsp;
    */
    public int getDisplayMode()
    {
        // Several flags can be set together, so test each bit on its own rather than comparing for
        // equality. Windowed plus fullscreen means auto window mode, and no windowed, hardware or
        // reference bit means the software rasterizer.
        return TI.iDisplayMode();
    }

    /**
    * Get real FPS
    * 
    * @param resetStatistics If true, reset the FPS computation period. The actual FPS value
    * is computed over a fixed number of frames, so if you're going to change the scene
    * properties that will have an effect on FPS count (resize the window or change the rendering mode), 
    * you should reset the FPS computation period to get an accurate value. If false, no further FPS computation
    * period statistics resetting is performed.
    * <br>Default: false
    * @return FPS. The FPS speed is a computed value averaged out over a given period. So it takes a program
    * travel one FPSPeriod length (100 frames by default) before the FPS speed is computed and don't forget that 
    * depending on your computer performance, those frames can take a long time to go through.
    * @see TI#iFrameRate TI::iFrameRate
    */
    public float getFrameRate(boolean resetStatistics)
    {
        // Passing true restarts the averaging window, so the value is only meaningful again after
        // a full FPSPeriod of frames (100 by default). Do this after a resize or a rendering mode
        // change.
        return TI.iFrameRate(resetStatistics);
    }

    /*  ********************************************************************

        Movie generation
        
        ******************************************************************** */

    /**
    * Start saving a movie in AVI format
    * 
    * @param filename The filename of the movie to be saved. If this parameter is not specified, 
    * <code>Movie.avi</code> is used instead
    * <br>Default: <code>Movie.avi</code>
    * @param renderToSaveFrameRatio How many frames of rendering are needed for a frame to be saved 
    * into the movie. If you set this value to 2, it will render at full FPS rate but save only
    * out out of two rendered frame to the AVI, allowing you to save slow-motion movies even
    * though your computer is too slow to render as fast as its simulation speed. Keep in mind that
    * 3Impact always run in real-time, so animation will be also played back at normal speed outside
    * 3Impact.
    * <br>Default: 1
    * <br>&nbsp;
    */
    public void startSavingMovie(String filename, int renderToSaveFrameRatio)
    {
        // One frame in renderToSaveFrameRatio is written to the file. For example, rendering at 60
        // FPS with a ratio of 2 saves 30 frames per second of running time.
        TI.iMovieSaveStart(filename, renderToSaveFrameRatio);
    }

    /**
    * Stop saving a movie in AVI format
    * 
    * <br>&nbsp;
    */
    public void stopSavingMovie()
    {
        // Ends the capture begun by startSavingMovie.
        TI.iMovieSaveStop();
    }

    /*  ********************************************************************

        Miscellaneous
        
        ******************************************************************** */

    /**
    * Set the background fill color
    * 
    * @param red Background fill color red component (0-255)
    * <br>Default: 0
    * @param green Background fill color green component (0-255)
    * <br>Default: 0
    * @param blue Background fill color blue component (0-255)
    * <br>Default: 0
    * <br>&nbsp;
    */
    public void setBackgroundColor(int red, int green, int blue)
    {
        // The components are ints in 0-255, unlike setShadowColor, which takes floats in 0-1.
        TI.iBackgroundColorSet(red, green, blue);
    }

    /**
    * Choose between bounding box or bounding sphere objects collision detection method (improved performance with low cpu-intensive objects)
    * 
    * @param enableBoundingSphereCollision If true, set the bounding sphere collision detection method, otherwise the bounding box method is set.
    * <br>Default: false
    * <br>&nbsp;
    */
    public void setBoundingSphereCollisionCheck(boolean enableBoundingSphereCollision)
    {
        // Only selects the method used for object collisions; frustum culling has its own switch
        // in setBoundingSphereFrustumCheck.
        TI.iBoundingSphereCollisionCheckSet(enableBoundingSphereCollision);
    }

    /**
    * Choose between bounding box or bounding sphere objects frustum culling method (improved performance with low cpu-intensive objects)
    * 
    * @param enableBoundingSphereFrustum If true, set the bounding sphere frustum collision detection method, otherwise 
    * the bounding box method is set.
    * <br>Default: false
    * <br>&nbsp;
    */
    public void setBoundingSphereFrustumCheck(boolean enableBoundingSphereFrustum)
    {
        TI.iBoundingSphereFrustumCheckSet(enableBoundingSphereFrustum);
    }

    /**
    * Set the edge collision detection method
    * 
    * @param enableEdgeCollision If true, set the edge collision detection method, otherwise the fast
    * ray collision is set.
    * <br>Default: false
    * <br>&nbsp;
    */
    public void setEdgeCollisionCheck(boolean enableEdgeCollision)
    {
        TI.iEdgeCollisionCheckSet(enableEdgeCollision);
    }

    /**
    * Set the fog color
    * 
    * @param red Fog color red component (0-255)
    * <br>Default: 0
    * @param green Fog color green component (0-255)
    * <br>Default: 0
    * @param blue Fog color blue component (0-255)
    * <br>Default: 0
    * <br>&nbsp;
    */
    public void setFogColor(int red, int green, int blue)
    {
        TI.iFogColorSet(red, green, blue);
    }

    /**
    * Enable or disable mesh buffers sharing. Default is true, unless this function is first called
    * with the <code>NewState</code> parameter set to false, in which case by default it will be false.
    * <br>Use this command if you have many meshes that share their external buffers (i.e. not meshes 
    * created dynamically via TI.iMeshCreate() or corresponding TEngine
    * command). If this 
    * command is called with the <code>NewState</code> parameter set to true, all meshes
    * buffers are memorized into a database for later reuse. If <code>NewState</code> is false, loaded buffers remain loaded as long
    * as a mesh which uses them is still allocated. <b>This option is obviously meant to be used only at the 
    * very beginning of a project and you shouldn't enable it afterward</b>.
    * 
    * @param shareMeshes true to share buffers of loaded meshes
    * <br>Default: true
    * <br>&nbsp;
    */
    public void setMeshBuffersSharing(boolean shareMeshes)
    {
        TI.iMeshBuffersSharingSet(shareMeshes);
    }

    /**
    * Enable or disable mesh textures sharing. Default is true, unless this function is first called
    * with the <code>NewState</code> parameter set to false, in which case by default it will be false.
    * <br>Use this command if you have many meshes that share their textures. If 
    * this command is called with the <code>NewState</code> parameter set to true, all meshes
    * textures are memorized into a database for later reuse. Loaded textures remain loaded as long
    * as a mesh which uses them is still allocated. <b>This option is obviously meant to be used only at the 
    * very beginning of a project and you shouldn't enable it afterward</b>.
    * 
    * @param shareTextures true to all loaded meshes to share their textures
    * <br>Default: true
    * <br>&nbsp;
    */
    public void setMeshTextureSharing(boolean shareTextures)
    {
        TI.iMeshTextureSharingSet(shareTextures);
    }

    /**
    * Set the mirror plane for shadow casters reflection
    * 
    * @param planePoint Mirror plane point
    * <br>Default: [0, 0, 0]
    * @param planeNormal Mirror plane normal
    * <br>Default: [0, 1, 0]
    * <br>&nbsp;
    */
    public void setMirrorPlane(IVector3 planePoint, IVector3 planeNormal)
    {
        // Both vectors are converted to engine vectors before the call, so the point comes before
        // the normal in the engine call too.
        TI.iMirrorPlaneSet(getVector3(planePoint), getVector3(planeNormal));
    }

    /**
    * Enable or disable vertical mirror shadows (enabled by default)
    * 
    * @param enableMirrorShadows true to enable mirror shadows
    * <br>Default: true
    * <br>&nbsp;
    */
    public void setMirrorShadows(boolean enableMirrorShadows)
    {
        TI.iMirrorShadowsSet(enableMirrorShadows);
    }

    /**
    * Enable or disable rendering
    * 
    * @param enableRendering true to set rendering to on
    * <br>Default: true
    * <br>&nbsp;
    */
    public void setRenderingEnabled(boolean enableRendering)
    {
        // The engine has separate enable and disable entry points, so the flag picks one of two
        // calls instead of being passed through.
        if (enableRendering) {
            TI.iRenderingEnable();
        } else {
            TI.iRenderingDisable();
        }
    }

    /**
    * Get the last intersection point of a mesh with a 3D pick ray, or with the mouse 3D position for 3D sounds
    * 
    * @return Coordinates of the last intersection or mouse 3D position if it intersects with the rotation plane. 
    * If there was no intersection on the last call, the coordinates of the far ray end point are returned.
    * @see TMesh#pickRay TMesh::pickRay
    * @see IMouse#getPlanePosition Mouse::getPlanePosition
    */
    public IVector3 getLastPickPoint()
    {
        // The engine fills this vector as an out parameter. It is allocated per call, so the
        // result shares no buffer with earlier results.
        D3DXVector3 hitPoint = new D3DXVector3();
        TI.iPickPoint(hitPoint);
        return new TVector3(hitPoint);
    }

    /**
    * Set the shadow color
    * 
    * @param red Shadow color red component (0-1)
    * <br>Default: .5
    * @param green Shadow color green component (0-1)
    * <br>Default: .5
    * @param blue Shadow color blue component (0-1)
    * <br>Default: .5
    * <br>&nbsp;
    */
    public void setShadowColor(float red, float green, float blue)
    {
        // The three floats travel as one vector: x is red, y is green and z is blue. The default
        // grey is (0.5, 0.5, 0.5).
        TI.iShadowColorSet(new D3DXVector3(red, green, blue));
    }

    /**
    * Set the texture mipmappping algorithm
    * 
    * @param newFilter New texture filter
    * <br>Default: 2 (Linear filtering)
    * <br>&nbsp;
    */
    public void setTextureMipFilter(int newFilter)
    {
        // The filter is an engine code passed through unchecked; 2 is the default linear
        // filtering.
        TI.iTextureMipFilterSet(newFilter);
    }

    /**
    * Set the maximum texture mipmap levels
    * 
    * @param newMipLevels New maximum mipmapping levels
    * <ul>
    * <li>If you set this parameter to 1, no mipmapping will be performed.</li>
    * <li>If you set this parameter to 0, the texture cascade 
    * will be created down to 1x1 pixel and all mipmaps will be used (including the last blank level). The texture 
    * with mipmap levels down to 1x1 cannot be used for automatic texture management and so cannot be modified, 
    * regenerated, etc until the device is reset. In other words, if you are creating your texture in video memory
    * without system memory backup or you're trying to modify a texture at runtime, this option should not be used.</li>
    * </ul>
    * <br>Default: 16th mipmap level
    * <br>&nbsp;
    */
    public void setTextureMipLevels(int newMipLevels)
    {
        // 1 turns mipmapping off. 0 builds the full chain down to 1x1, and such textures cannot be
        // modified or regenerated until the device is reset.
        TI.iTextureMipLevelsSet(newMipLevels);
    }

    /**
    * Get the maximum texture mipmap levels
    * 
    * @return Maximum texture mipmap levels.
    */
    public int getTextureMipLevels()
    {
        return TI.iTextureMipLevels();
    }

    /**
    * Capture the screen and save it in a 24 bits BMP/JPG/PNG/TGA format
    * 
    * @param filename Picture filename to be saved. If you don't specify any extension, .BMP/.JPG/.TGA/.PNG (depending on the current settings) 
    * will be added. If you only put a number and use a relative path, and there is a
    * previous screenshot numbered below, it will auto-increment the filename with the highest number+1 of your current screenshots. 
    * If there are no previous screenshots numbered, and you specify a number, screenshots will be numbered from there. 
    * This filename parameter can also contain %d which will be resolved into a number following the aforementioned rules.
    * <br>&nbsp;
    */
    public void screenShot(String filename)
    {
        // The extension, auto-numbering and %d rules are applied by the engine; the name is passed
        // on unchanged.
        TI.iScreenShot(filename);
    }

    /*  ********************************************************************

        Window Manager
        
        ******************************************************************** */

    /**
    * Get 3Impact window handle
    * 
    * <br>&nbsp;
    * @return Windows window handle
    */
    public int getWindow()
    {
        // The native window handle is carried as a Java int.
        return TI.iWindow();
    }

    /**
    * Get 3Impact window frame (width) thickness. This value is used to center the window.
    * 
    * <br>&nbsp;
    * @return Window frame thickness
    */
    public int getWindowFrame()
    {
        // The handle is queried again on every call, so the result follows the current window.
        return TI.getWindowFrame(TI.iWindow());
    }

    /**
    * Set 3Impact window title
    * 
    * @param newTitle Window title
    * <br>Default: <Script Filename with full path> - 3Impact
    * <br>&nbsp;
    */
    public void setWindowTitle(String newTitle)
    {
        TI.iWindowTitleSet(newTitle);
    }

    /**
    * Center a calling window on a reference window (i.e. usually for a subwindow to be centered on the 3Impact one).
    * 
    * @param callingWindow Handle of the window that centeres itself on the reference window.
    * @param referenceWindow Handle of the window that gets centered upon (usually 
    * the 3Impact window, get it thru getWindow()).
    * <br>&nbsp;
    */
    public void centerWindow(int callingWindow, int referenceWindow)
    {
        // The window that moves comes first and the window it centers on comes second. Swapping
        // them moves the wrong window.
        TI.iWindowCenter(callingWindow, referenceWindow);
    }

    /*  ********************************************************************

        Simulation frequency and timing
        
        ******************************************************************** */

    /**
    * Get the current Simulation Frequency (the number of times per second a physically based 3D object
    * reaches its next position, so 3D objects motion has the same behavior regardless of: 
    * <ul><li>system performances</li>
    * <li>3D scene complexity</li>
    * <li>resolution and window mode.</li></ul> 
    * The initial <code>Simulation Frequency</code> can be set using the Simulation frequency dropdown
    * under the Video tab.
    * 
    * <br>&nbsp;
    * @return Simulation frequency
    * @see TI#iFrq TI::iFrq
    */
    public float getFrequency()
    {
        // This is the simulation rate, not the rendering rate; use getFrameRate for the measured
        // FPS.
        return TI.iFrq();
    }

    /**
    * Set simulation frequency. Setting it to 0 will put the engine in super slow vector rendering mode, 
    * and no further grid or bones will be rendered in there.
    * 
    * @param newFrq: New simulation frequency (in Hz). To set the FPS frequency to a different value, 
    * combine a call to this function with a call to ITimer.setFPS
    * <br>Default: 24
    * <br>&nbsp;
    */
    public void setSimulationFrequency(float newFrq)
    {
        // 0 switches the engine into the slow vector rendering mode without grid or bones. This
        // does not change the FPS rate, which has to be set separately through ITimer.setFPS.
        TI.iSimulationFrqSet(newFrq);
    }

    /**
    * Get the number of seconds since 3Impact startup, measured by Windows internal precise performance counter.
    * 
    * <br>&nbsp;
    * @return Number of seconds since 3Impact startup
    * @see TI#iTic TI::iTic
    */
    public float getSystemTimer()
    {
        // Float seconds since startup, from the performance counter; getTic returns the raw
        // integer system timer instead.
        return TI.iSystemTimer();
    }

    /**
    * Get the current windows internal system timer
    * 
    * <br>&nbsp;
    * @return Timer
    * @see TI#iSystemTimer TI::iSystemTimer
    */
    public int getTic()
    {
        return TI.iTic();
    }

    /*  ********************************************************************

        Misc
        
        ******************************************************************** */

    /**
    * Fill the 3Impact window with a solid color
    * 
    * @param red Wipe color red component (0-255)
    * <br>Default: 0
    * @param green Wipe color green component (0-255)
    * <br>Default: 0
    * @param blue Wipe color blue component (0-255)
    * <br>Default: 0
    * <br>&nbsp;
    */
    public void wipeScreen(int red, int green, int blue)
    {
        // Paints immediately and is independent of the background fill color set by
        // setBackgroundColor.
        TI.iScreenWipe(red, green, blue);
    }

    /**
    * Show a message box containing information to the user and a button to dismiss the box. 
    * The window stops script execution until the user dismisses the box. The box is centered on the 3Impact 
    * window.
    * 
    * @param msg Message to print in the message box
    * <br>&nbsp;
    */
    public void showMessage(String msg)
    {
        // Blocks script execution until the user dismisses the box.
        TI.iMessageBox(msg);
    }

    /**
    * Get the file specified on the command line when launching 3Impact engine (i.e. specified after the TI.exe command). 
    * If several files were specified on the command line, only the last one is stored in 
    * memory and returned by that command.
    * 
    * <br>&nbsp;
    * @return File specified on the command line.
    */
    public String getCommandLineFile()
    {
        // The engine writes the name into this builder, and it is read only after the call
        // returns. When several files were given on the command line, only the last one is
        // returned.
        StringBuilder filename = new StringBuilder();
        TI.iCommandLineFile(filename);
        return filename.toString();
    }

    /**
    * Immediatly hide the PRINTS statements
    * 
    * <br>&nbsp;
    */
    public void hidePrints()
    {
        // Takes effect at once, not at the next render.
        TI.iPrintsHide();
    }

    /*  ********************************************************************

        Vector support
        
        ******************************************************************** */
    public IVector2 createVector2(float x, float y)
    {
        // The vector, quaternion and plane factories only build Java wrappers; they make no engine
        // call.
        return new TVector2(x, y);
    }

    public IVector3 createVector3(float x, float y, float z)
    {
        return new TVector3(x, y, z);
    }

    public IVector4 createVector4(float x, float y, float z, float w)
    {
        return new TVector4(x, y, z, w);
    }

    /*  ********************************************************************

        Quaternion support
        
        ******************************************************************** */
    public IQuaternion createQuaternion(float x, float y, float z, float w)
    {
        return new TQuaternion(x, y, z, w);
    }

    public IQuaternion createQuaternionFromAxisAngle(IVector3 rotationAxis, float rotationAngle)
    {
        return new TQuaternion(rotationAxis, rotationAngle);
    }

    /**
     * The rotation order string is handed to TQuaternion unchanged.
     */
    public IQuaternion createQuaternionFromEulerAngles(float rotX, float rotY, float rotZ, String rotOrder)
    {
        return new TQuaternion(rotX, rotY, rotZ, rotOrder);
    }

    public IQuaternion createQuaternionLookingAt(IVector3 direction, IVector3 up)
    {
        return new TQuaternion(direction, up);
    }

    /*  ********************************************************************

        Plane support
        
        ******************************************************************** */
    public IPlane createPlaneFromPointNormal(IVector3 point, IVector3 normal)
    {
        return new TPlane(point, normal);
    }

    public IPlane createPlaneFromPoints(IVector3 point1, IVector3 point2, IVector3 point3)
    {
        return new TPlane(point1, point2, point3);
    }

    /*  ********************************************************************

        Camera support
        
        ******************************************************************** */
    public ICamera createCamera(float topClippingPlane, float bottomClippingPlane, float fovy, float aspectRatio)
    {
        // The four values are passed to TCamera in the same order they are received.
        return new TCamera(topClippingPlane, bottomClippingPlane, fovy, aspectRatio);
    }

    /*  ********************************************************************

        Lights support
        
        ******************************************************************** */
    public IDirectionalLight getDirectionalLight()
    {
        // A new wrapper is returned on each call; none is cached on the engine object.
        return new TDirectionalLight();
    }

    public ILocalLight getLocalLight(int index)
    {
        // The index is kept by TLocalLight, and every later call addresses the light by that
        // number.
        return new TLocalLight(index);
    }

    /*  ********************************************************************

        Skybox support
        
        ******************************************************************** */
    public ISkyBox createSkyBox(String filename)
    {
        return new TSkyBox(filename);
    }

    /*  ********************************************************************

        Environment maps support
        
        ******************************************************************** */
    public IEnvironmentMap createEnvironmentMap(String filename)
    {
        return new TEnvironmentMap(filename);
    }

    /*  ********************************************************************

        Mesh support
        
        ******************************************************************** */
    public IMesh createMesh(String filename)
    {
        return new TMesh(filename);
    }

    public IMesh createBumpMesh(String filename, String bumpMapFilename, boolean leftVersusRight)
    {
        return new TMesh(filename, bumpMapFilename, leftVersusRight);
    }

    public IMesh createShadowCasterMesh(String filename, float extrusionValue)
    {
        return new TMesh(filename, extrusionValue);
    }

    public IMesh createShadowCasterMeshForBody(String filename, IBody shadowCasterMotionBody, float extrusionValue)
    {
        // The mesh is created through the body's own method rather than a TMesh constructor, so
        // shadowCasterMotionBody must not be null.
        return shadowCasterMotionBody.createShadowCasterMesh(filename, extrusionValue);
    }

    /*  ********************************************************************

        Skin mesh support
        
        ******************************************************************** */
    public ISkinMesh createSkinMesh(String filename)
    {
        return new TSkinMesh(filename);
    }

    public ISkinMesh createBodySkinMesh(String filename, IBody body)
    {
        // The body overload of TSkinMesh is chosen here by the IBody argument type.
        return new TSkinMesh(filename, body);
    }

    public ISkinMesh createShadowCasterSkinMesh(String filename, float extrusionValue)
    {
        return new TSkinMesh(filename, extrusionValue);
    }

    /*  ********************************************************************

        Bodies support
        
        ******************************************************************** */
    public IBody createBody(String filename)
    {
        // A String alone selects the file-loading TBody constructor.
        return new TBody(filename);
    }

    public IMesh createBodyMesh(String filename, IBody body)
    {
        // Same file as createMesh, but the TMesh overload taking a body is chosen here.
        return new TMesh(filename, body);
    }

    public IMesh createBodyBumpMesh(String filename, String bumpMapFilename, boolean leftVersusRight, IBody body)
    {
        return new TMesh(filename, bumpMapFilename, leftVersusRight, body);
    }

    /*  ********************************************************************

        Springs support
        
        ******************************************************************** */
    public ISpring createSpring(IBody body, IVector3 absoluteAnchor, IBody secondBody, IVector3 relativeAnchor)
    {
        // The anchor for the first body is absolute and the anchor for the second is relative.
        return new TSpring(body, absoluteAnchor, secondBody, relativeAnchor);
    }

    /*  ********************************************************************

        Joints support
        
        ******************************************************************** */
    public IBallJoint createBallJoint(IBody body, IBody secondBody, IVector3 absoluteAnchor)
    {
        // Only the joint-specific wrapper is returned. Destroying the native joint on finalization
        // is handled by TJoint.
        return new TBallJoint(body, secondBody, absoluteAnchor);
    }

    public IHingeJoint createHingeJoint(IBody body, IBody secondBody, IVector3 absoluteAnchor, IVector3 axis)
    {
        return new THingeJoint(body, secondBody, absoluteAnchor, axis);
    }

    public ISliderJoint createSliderJoint(IBody body, IBody secondBody, IVector3 axis)
    {
        return new TSliderJoint(body, secondBody, axis);
    }

    /*  ********************************************************************

        Wheels support
        
        ******************************************************************** */
    public IWheel createWheel(IBody body, IBody wheelBody, IVector3 wheelAxisLocation, IQuaternion wheelAxisOrientation)
    {
        return new TWheel(body, wheelBody, wheelAxisLocation, wheelAxisOrientation);
    }

    /**
     * The bodies are passed to TBodyBody in the order received; swapping them swaps their roles.
     */
    public IBodyBody createBodyBody(IBody collidingBody, IBody collidedBody)
    {
        return new TBodyBody(collidingBody, collidedBody);
    }

    /*  ********************************************************************

        Spheres support
        
        ******************************************************************** */
    public IBody createSphereGroupBody(String filename, float mass)
    {
        // filename is a String, so this picks the TBody(String, float) constructor.
        // createSphereBody picks TBody(float, float), the one with the numeric radius.
        return new TBody(filename, mass);
    }

    public IBody createSphereBody(float radius, float mass)
    {
        return new TBody(radius, mass);
    }

    /*  ********************************************************************

        Replay support
        
        ******************************************************************** */
    public IReplayData createReplayData(int storedFloatsCount, float totalTimeLength)
    {
        // Both values size the replay buffer and go to TReplayData unchanged.
        return new TReplayData(storedFloatsCount, totalTimeLength);
    }

    /*  ********************************************************************

        Texture support
        
        ******************************************************************** */
    public ITexture createTexture(String filename)
    {
        return new TTexture(filename);
    }

    /*  ********************************************************************

        Sprite support
        
        ******************************************************************** */
    public ISprite createSprite(String filename, ICamera camera)
    {
        return new TSprite(filename, camera);
    }

    /*  ********************************************************************

        Trails support
        
        ******************************************************************** */
    public ITrail createTrail(String filename, int maxSegments)
    {
        // maxSegments caps how many segments this trail can hold.
        return new TTrail(filename, maxSegments);
    }

    public ITrailEmitter createTrailEmitter(ITrail trail)
    {
        return new TTrailEmitter(trail);
    }

    /*  ********************************************************************

        Particles support
        
        ******************************************************************** */
    public IParticle createParticle(String filename, int maxParticles)
    {
        // maxParticles caps how many particles this system can hold.
        return new TParticle(filename, maxParticles);
    }

    public IParticleEmitter createParticleEmitter(IParticle particle)
    {
        return new TParticleEmitter(particle);
    }

    /*  ********************************************************************

        Font support
        
        ******************************************************************** */
    public IFont createFont(String filename, ICamera camera)
    {
        return new TFont(filename, camera);
    }

    /*  ********************************************************************

        Sound support
        
        ******************************************************************** */
    public ISound createSound(String filename, boolean is3Dsound)
    {
        return new TSound(filename, is3Dsound);
    }

    public ISound createOggSound(String filename, boolean is3Dsound, int bufferStreamingChunks)
    {
        // Differs from createSound only by the streaming chunk count, which selects the
        // three-argument TSound constructor.
        return new TSound(filename, is3Dsound, bufferStreamingChunks);
    }

    /*  ********************************************************************

        Input support
        
        ******************************************************************** */
    public boolean keyDown(int dxVirtualKey)
    {
        // keyDown reports the current state on each call, keyClick reports a click, and keyUpWait
        // waits for the key to be released.
        return TI.iKeyDown(dxVirtualKey);
    }

    public boolean keyClick(int dxVirtualKey)
    {
        return TI.iKeyClick(dxVirtualKey);
    }

    public void keyUpWait(int dxVirtualKey)
    {
        TI.iKeyUpWait(dxVirtualKey);
    }

    public IMouse getMouse()
    {
        // A new TMouse is returned on every call.
        return new TMouse();
    }

    public int getJoystickCount()
    {
        return TI.iJoyCount();
    }

    public IJoystick getJoystick(int joystickNumber)
    {
        // The number is not checked against getJoystickCount; TJoystick passes it on every engine
        // call.
        return new TJoystick(joystickNumber);
    }

    /*  ********************************************************************

        Callback Source
        
        ******************************************************************** */
    public I3ImpactCallbackHandler getCallbackHandler()
    {
        // The handler is only stored here; no engine call is made, and null is accepted.
        return callbackHandler;
    }

    /**
     * Set a callback handler
     * 
     * @param callbackHandler Callback handler
     */
    public void setCallbackHandler(I3ImpactCallbackHandler callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Called by the engine once its window is open, when TEngine is the app of a LanriLiaStarter:
     * the handler gets the settings that the engine then takes, the pre-render callback is set, and
     * handleInit is called.
     */
    public void init()
    {
        if (callbackHandler == null) return;
        Settings settings = new Settings();
        callbackHandler.handlePreInit(settings);
        TI.i3ImpactSettings(settings);
        TI.i3ImpactPreRenderCallbackSet(new PreRenderCallback() {
            // The engine passes the number of each camera whose pre-render callback is enabled.
            public void preRender(int camera) {
                if (callbackHandler != null) callbackHandler.handlePreRender(cameras.get(camera));
            }
        });
        callbackHandler.handleInit();
    }

    /**
     * Called by the engine every frame.
     */
    public void run()
    {
        if (callbackHandler != null) callbackHandler.handleRun();
    }

    /**
     * Called by the engine when the run ends; handlePostExit gets 1 when it ended on the error
     * flag, else 0.
     */
    public void exit()
    {
        if (callbackHandler == null) return;
        callbackHandler.handleExit();
        callbackHandler.handlePostExit(TI.i3ImpactErrorFlag() ? 1 : 0);
    }

    /*  ********************************************************************

        Other commands
        
        ******************************************************************** */
    public boolean isSupportingDynamicEnvironmentMaps()
    {
        return TI.iDynamicEnvMapsSupported();
    }

    public boolean isSupportingEnvironmentMaps()
    {
        return TI.iEnvMapsSupported();
    }

    public boolean isSupportingPixelShaders()
    {
        return TI.iPixelShadersSupported();
    }

    public boolean isFilenameExisting(String filename)
    {
        return TI.iFileExists(filename);
    }

    /**
     * Forwards the flag unchanged to the engine.
     */
    public void setEscEnabled(boolean enabled)
    {
        TI.iEscEnable(enabled);
    }

    /**
     * Forwards the flag unchanged to the engine.
     */
    public void setSettingsPanelSkipped(boolean enabled)
    {
        TI.iSettingsPanelSkip(enabled);
    }

    /*  ********************************************************************

        Engine commands
        
        ******************************************************************** */

    /**
    * Process windows messages. Has to be called continuously inside the main loop so the application remains responsive.
    * 
    * @see TI#iProcessMessages TI::iProcessMessages
    */
    public void processMessages()
    {
        // Must run on every pass of the main loop, or the window stops responding.
        TI.iProcessMessages();
    }

    /**
    * Render immediatly the 3D scene
    * 
    * @see TI#iRender TI::iRender
    */
    public void render()
    {
        TI.iRender();
    }

    /**
    * Reset game window setting and engine kernel. You will get the same default window settings as if 3Impact was started from <code>Scratch</code>.
    * However any object loaded in memory (textures, meshes, sounds, file contents, etc.) will not be automatically killed, unless you part the corresponding script part.
    * 
    * @param callExitSubFirst 1 if the corresponding script [Exit] routine should be called immediately. If false, whatever was loaded inside the [Init] script part 
    * and that was not part of the kernel will not be cleaned.
    * @param callInitSub 1 if the corresponding script [Init] routine should be called immediately, 0 if not.
    * @see TI#iReset TI::iReset
    */

    public void reset(boolean callExitSubFirst, boolean callInitSub)
    {
        // With callExitSubFirst false, whatever the [Init] part loaded outside the kernel is left
        // in memory.
        TI.iReset(callExitSubFirst, callInitSub);
    }

    public void shutdown()
    {
        // Calls the engine exit routine directly; nothing in this class is released first.
        TI.iExit();
    }

    /**
    * Set gamma correction. Average monitors have a gamma ratio of typically 2.2. You should notice you need to increase the gamma if your scene display looks too dark.
    * <br>Select your gamma values suitably to make the game look best on your target DirectX device.
    * There is a way to have the player select the gamma by himself thru one of your forms but it is a pain to calibrate since it does not stick into the monitor gamma but the video card gamma.
    * 
    * @param gammaBiasRed Red gamma correction (understand both bias and offset). If set to 1.0 then there is no gamma correction applied (default). Typical setting ranges from 1.0 to 3.0.  
    * <br>Default: 1
    * @param gammaBiasGreen Green gamma correction (understand both bias and offset, idem as <code>ramp[1]</code>).
    * <br>Default: 1
    * @param gammaBiasBlue Blue gamma correction (understand both bias and offset, idem as <code>ramp[2]</code>).
    * <br>Default: 1
    * @param gammaOffsetRed Red gamma offset (understand both bias and offset). Typical setting ranges from 0 to 0.5. No gamma offset is applied if set to 0.  
    * <br>Default: 0
    * @param gammaOffsetGreen Green gamma offset (understand both bias and offset, idem as <code>ramp[4]</code>).
    * <br>Default: 0
    * @param gammaOffsetBlue Blue gamma offset (understand both bias and offset, idem as <code>ramp[5]</code>).
    * <br>Default: 0
    * @see TI#iGammaSet TI::iGammaSet
    */
    public void setGamma(float gammaBiasRed, float gammaBiasGreen, float gammaBiasBlue, float gammaOffsetRed, float gammaOffsetGreen, float gammaOffsetBlue)
    {
        // Order: three biases, then three offsets. A bias of 1 with an offset of 0 leaves a
        // channel uncorrected.
        TI.iGammaSet(gammaBiasRed, gammaBiasGreen, gammaBiasBlue, gammaOffsetRed, gammaOffsetGreen, gammaOffsetBlue);
    }

    /*  ********************************************************************

        Float support
        
        ******************************************************************** */
    /**
    * Returns the absolute value of a float
    * 
    * @param value Number which absolute value should be computed
    * @return Absolute value
    * @see TI#iFloatAbs TI::iFloatAbs
    */
    public float floatAbs(float value)
    {
        return TI.iFloatAbs(value);
    }

    /**
    * Add a value to a floating point (works with a FLOAT PASS BY REFERENCE)
    * 
    * @param value Float value
    * @param increment Increment
    * @return Incremented float value
    * @see TI#iFloatAdd TI::iFloatAdd
    */
    public float floatAdd(NativeFloat value, float increment)
    {
        // The engine updates the caller's NativeFloat in place, and the new value is read back
        // from it. For example, 2.5 with an increment of 1 leaves 3.5 in value and returns 3.5.
        TI.iFloatAdd(value, increment);
        return value.getValue();
    }

    /**
    * Clamp a float to a minimum and maximum value (works with a FLOAT PASS BY REFERENCE)
    * 
    * @param value Value to clamp
    * @param min float to clamp to if value is lower.
    * @param max float to clamp to if value is higher.
    * @return Clamped float value
    * @see TI#iFloatClamp TI::iFloatClamp
    */
    public float floatClamp(FloatRef value, float min, float max)
    {
        // The clamp is written into value.f as well as returned. For example, 7 in [0, 5] leaves 5
        // in the FloatRef.
        TI.iFloatClamp(value, min, max);
        return value.f;
    }

    /**
    * Linearly interpolate between two float values
    * 
    * @param input Value to interpolate (source range).
    * @param sourceRangeMin Lower bound of source range.
    * @param sourceRangeMax Upper bound of source range.
    * @param destinationRangeMin Lower bound of destination range.
    * @param destinationRangeMax Upper bound of destination range.
    * @param clampInput If set to true, the values outside the source range will be ignored and their value will be clamped to its lowest or highest value.
    * @return Iinterpolated value 
    * @see TI#iFloatInterpolate TI::iFloatInterpolate
    */

    public float floatInterpolate(float input, float sourceRangeMin, float sourceRangeMax, float destinationRangeMin, float destinationRangeMax, boolean clampInput)
    {
        // For example, input 5 with source [0, 10] and destination [100, 200] gives 150. With
        // clampInput, 15 is held to the source maximum and gives 200.
        return TI.iFloatInterpolate(input, sourceRangeMin, sourceRangeMax, destinationRangeMin, destinationRangeMax, clampInput);
    }

    /**
    * Return a random float number, in the [Min..Max] range
    * 
    * @param min Lower bound
    * @param max Higher bound
    * @return Random float number, in the [Min..Max] range
    * @see TI#iFloatRand TI::iFloatRand
    */

    public float floatRand(float min, float max)
    {
        // Both bounds are included in the range.
        return TI.iFloatRand(min, max);
    }

    /**
    * Make a floating point tend to a target value (works with a FLOAT PASS BY REFERENCE)
    * 
    * @param floatToTend Float value to tend to destinationValue.
    * @param destinationValue Destination value to tend floatToTend to.
    * @param tendSpeed Speed of tending.
    * @return Output float value
    * @see TI#iFloatTendTo TI::iFloatTendTo
    */
    public float floatTendTo(NativeFloat floatToTend, float destinationValue, float tendSpeed)
    {
        // floatToTend is moved toward the target in place, and its new value is returned.
        TI.iFloatTendTo(floatToTend, destinationValue, tendSpeed);
        return floatToTend.getValue();
    }

    /*  ********************************************************************

        Int support
        
        ******************************************************************** */
    /**
    * Clamp an integer value to a minimum and maximum value, and return the result (works with a INT PASS BY REFERENCE)
    * 
    * @param value Integer value to clamp
    * @param min Value to clamp to if value is lower.
    * @param max Value to clamp to if value is higher.
    * @return Clamped integer value
    * @see TI#iIntClamp TI::iIntClamp
    */
    public int intClamp(IntRef value, int min, int max)
    {
        TI.iIntClamp(value, min, max);
        // The engine writes the clamped result into value.i, which is then returned.
        return value.i;
    }

    /**
    * Return a random integer number in the [Min, Max] range
    * 
    * @param min Lower bound
    * @param max Higher bound
    * @return Random integer number
    * @see TI#iIntRand TI::iIntRand
    */
    public int intRand(int min, int max)
    {
        // Both bounds are included in the range.
        return TI.iIntRand(min, max);
    }

    /**
    * Return a random sign to be used in a multiplication
    * 
    * @return  -1 or + 1 
    * @see TI#iSignRand TI::iSignRand
    */
    public float signRand()
    {
        // Returned as a float (-1 or +1) so it can multiply float values directly.
        return TI.iSignRand();
    }

    /*  ********************************************************************

        Singleton Support
        
        ******************************************************************** */

    private static TEngine engine = null;

    /**
     * Singleton method.
     * 
     * @return TEngine instance
     */
    public static TEngine getInstance()
    {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (TEngine.engine == null) {
            TEngine.engine = new TEngine();
        }
        return TEngine.engine;
    }
}
