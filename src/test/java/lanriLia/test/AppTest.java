/*
 * Exercises the engine's application lifecycle end to end: opening a window and running the app
 * loop, suspend and resume, ending by shutdown, ESC, window close or an exception, the order of
 * callback-handler calls, the phase flags driven by hand, settings and screen capture, and
 * keyboard, mouse and joystick input. Most tests open a GameWindow and check its init, run and
 * exit counters, while key and mouse events are injected through the external xdotool program. All
 * tests take their engine from TEngine.getInstance(), and those that switch on ESC handling, a
 * callback handler, the error flag or a pre-render callback switch it off again before they end.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import lanriLia.base.Camera;
import lanriLia.base.D3DXVector3;
import lanriLia.base.DIJoyState2;
import lanriLia.base.DIK;
import lanriLia.base.LanriLiaStarter;
import lanriLia.base.PreRenderCallback;
import lanriLia.base.Settings;
import lanriLia.base.TI;
import lanriLia.common.Constants;
import lanriLia.common.I3ImpactCallbackHandler;
import lanriLia.common.ICamera;
import lanriLia.common.IJoystick;
import lanriLia.common.IMouse;
import lanriLia.common.TCamera;
import lanriLia.common.TEngine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 to 4, 19 and 20: the window and the app loop, the callback handler, the engine's phases, settings, input. */
class AppTest {
	final TEngine engine = TEngine.getInstance();

	/**
	 * Runs xdotool with the given arguments and fails the test unless it exits with 0, so an X
	 * display and xdotool on the path are required; the 150 ms pause gives the injected event time
	 * to reach the window before the caller asserts on input state.
	 */
	static void xdotool(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add("xdotool");
		Collections.addAll(cmd, args);
		assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor(), "xdotool " + cmd);
		Thread.sleep(150);
	}

	/**
	 * Two empty invokeAndWait calls wait until the Swing event thread has handled the events
	 * queued so far, the second also covering events those handlers queued in turn, such as layout
	 * after a resize.
	 */
	static void edt() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void windowRunsTheAppUntilShutdown() throws Exception {
		GameWindow w = new GameWindow(null);
		w.frames(5);
		assertEquals(1, w.inits.get());
		assertEquals(0, w.exits.get());
		assertTrue(TI.i3ImpactIsRendering());
		engine.setWindowTitle("Renamed");
		assertEquals("Renamed", w.starter.getTitle());

		// The first sleep lets a frame already under way finish before the run count is sampled;
		// the count must then stay unchanged for the next 200 ms.
		w.starter.suspend();
		Thread.sleep(100);
		int runs = w.runs.get();
		Thread.sleep(200);
		assertEquals(runs, w.runs.get(), "a suspended loop runs no frame");
		w.starter.resume();
		w.frames(3);

		// The frame size adds the insets so the content area is exactly 1000 x 600; keeping 4:3 by
		// fitting the height, 600 high gives 800 wide, centred with (1000 - 800) / 2 = 100 on each
		// side.
		SwingUtilities.invokeAndWait(() -> w.starter.setSize(1000 + w.starter.getInsets().left + w.starter.getInsets().right,
				600 + w.starter.getInsets().top + w.starter.getInsets().bottom));
		edt();
		assertEquals(new Rectangle(100, 0, 800, 600), TI.getCanvas().getBounds(), "the canvas keeps 4:3, centred");
		// In a 640 x 600 content area the width limits instead: 640 wide gives 480 high, offset
		// (600 - 480) / 2 = 60 from the top.
		SwingUtilities.invokeAndWait(() -> w.starter.setSize(640 + w.starter.getInsets().left + w.starter.getInsets().right,
				600 + w.starter.getInsets().top + w.starter.getInsets().bottom));
		edt();
		assertEquals(new Rectangle(0, 60, 640, 480), TI.getCanvas().getBounds(), "and in a tall frame too");

		engine.shutdown();
		w.awaitEnd();
		assertEquals(1, w.exits.get());
		assertEquals(1, w.inits.get());
		assertFalse(w.starter.isDisplayable(), "the frame goes away");
		assertFalse(TI.i3ImpactIsRendering());
	}

	@Test
	void escapeAndClosingTheWindowEndTheRun() throws Exception {
		GameWindow w = new GameWindow(null);
		w.frames(2);
		xdotool("keydown", "Escape");
		xdotool("keyup", "Escape");
		w.frames(2);
		assertEquals(0, w.exits.get(), "ESC does nothing until it is enabled");
		engine.setEscEnabled(true);
		xdotool("keydown", "Escape");
		// The run ends on the key press, so the end is awaited before the release, which is still
		// sent so no key stays held for later tests.
		w.awaitEnd();
		xdotool("keyup", "Escape");
		assertEquals(1, w.exits.get());
		engine.setEscEnabled(false);

		GameWindow closing = new GameWindow(null);
		closing.frames(2);
		SwingUtilities.invokeAndWait(() -> closing.starter.dispatchEvent(new WindowEvent(closing.starter, WindowEvent.WINDOW_CLOSING)));
		closing.awaitEnd();
		assertEquals(1, closing.exits.get());
		assertFalse(closing.starter.isDisplayable());
	}

	@Test
	void anErrorInTheAppEndsTheRun() throws Exception {
		GameWindow w = new GameWindow(new lanriLia.base.LanriLiaApp() {
			int frames;
			public void init() { }
			public void run() { if (++frames == 3) throw new IllegalStateException("game over"); }
			public void exit() { }
		});
		w.awaitEnd();
		// Three runs are counted although the third threw, so the test expects the failing frame
		// to be counted and no frame to follow it; the error flag is cleared so later tests start
		// without it.
		assertEquals(3, w.runs.get());
		assertEquals(1, w.exits.get(), "exit is still called");
		assertTrue(TI.i3ImpactErrorFlag());
		TI.i3ImpactErrorFlagSet(false);
	}

	@Test
	void callbackHandlerIsCalledInOrder() throws Exception {
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		// A one-element array lets the anonymous handler store the camera it creates in
		// handleInit, so handlePreRender can tell it apart from other cameras.
		ICamera[] camera = new ICamera[1];
		engine.setCallbackHandler(new I3ImpactCallbackHandler() {
			public void handlePreInit(Settings settings) { calls.add(settings != null ? "preInit" : "preInit without settings"); }
			public void handleInit() {
				calls.add("init");
				camera[0] = new TCamera(0, 0, 1, 1);
				camera[0].setPreRenderCallbackEnabled(true);
			}
			// handleRun and handlePreRender record only their first call, so the expected list
			// stays fixed no matter how many frames run before the shutdown.
			public void handleRun() { if (!calls.contains("run")) calls.add("run"); }
			public void handlePreRender(ICamera c) {
				if (!calls.toString().contains("preRender")) calls.add(c == camera[0] ? "preRender" : "preRender of " + c);
			}
			public void handleExit() { calls.add("exit"); }
			public void handlePostExit(int reason) { calls.add("postExit " + reason); }
		});
		new LanriLiaStarter("handler", 640, 480, engine).start();
		// Both waits poll every 5 ms against one 20-second deadline, first for the pre-render
		// call, then for postExit with reason 0 after shutdown.
		long end = System.currentTimeMillis() + 20000;
		while (!calls.toString().contains("preRender") && System.currentTimeMillis() < end) Thread.sleep(5);
		engine.shutdown();
		while (!calls.contains("postExit 0") && System.currentTimeMillis() < end) Thread.sleep(5);
		assertEquals(List.of("preInit", "init", "run", "preRender", "exit", "postExit 0"), calls);
		engine.setCallbackHandler(null);
	}

	@Test
	void phasesAndFlagsByHand() {
		assertFalse(TI.i3ImpactOpen(null));
		assertFalse(TI.i3ImpactSettings(null));
		assertTrue(TI.i3ImpactSettings(new Settings(0, 0, 1, 0, false, true)));
		TI.i3ImpactInitBegin();
		assertTrue(TI.i3ImpactIsInitializing());
		TI.i3ImpactInitEnd();
		assertFalse(TI.i3ImpactIsInitializing());
		assertTrue(TI.i3ImpactIsReady());
		TI.i3ImpactRunBegin();
		assertTrue(TI.i3ImpactIsExecuting());
		TI.i3ImpactExitBegin();
		assertFalse(TI.i3ImpactIsExecuting());
		TI.i3ImpactExitEnd();
		assertFalse(TI.i3ImpactIsReady());
		for (boolean v : new boolean[] { true, false }) {
			TI.i3ImpactIsActiveSet(v);
			TI.i3ImpactIsSkippingRunPhaseSet(v);
			TI.i3ImpactIsSkippingRenderPhaseSet(v);
			TI.i3ImpactErrorFlagSet(v);
			assertEquals(v, TI.i3ImpactIsActive());
			assertEquals(v, TI.i3ImpactIsSkippingRunPhase());
			assertEquals(v, TI.i3ImpactIsSkippingRenderPhase());
			assertEquals(v, TI.i3ImpactErrorFlag());
		}
		TI.i3ImpactIsRenderingSet(true);
		TI.iExit();
		assertFalse(TI.i3ImpactIsRendering(), "the request to end stops the rendering");

		// One frame by hand: the step moves a body, the render calls the pre-render callback.
		lanriLia.base.Body body = TI.iBodySphereCreate(1, 1);
		// At a simulation frequency of 60, one step of i3ImpactMain moves the body 60 * 1/60 = 1
		// along x, which the assertion below checks.
		TI.iBodyVelocitySet(body, new D3DXVector3(60, 0, 0));
		Camera camera = TI.iCameraCreate(0, 0, 1, 1);
		int[] rendered = new int[1];
		TI.i3ImpactPreRenderCallbackSet(new PreRenderCallback() {
			public void preRender(int cameraNumber) { rendered[0] = cameraNumber; }
		});
		TI.iCameraPreRenderCallbackEnable(camera, true);
		TI.iFrqSet(60);
		TI.i3ImpactMain();
		assertEquals(1, TI.iBodyLocation(body, new D3DXVector3()).x, 1e-5);
		// The pre-render callback receives the camera's number, which the test expects to equal
		// camera.hashCode().
		assertEquals(camera.hashCode(), rendered[0]);
		TI.i3ImpactPreRenderCallbackSet(null);

		TI.iReset(true, false);
		assertTrue(TI.iBodyStatus(body), "kept bodies stay");
		TI.iReset(false, false);
		assertFalse(TI.iBodyStatus(body), "the others go");
	}

	/**
	 * Reads a little-endian 32-bit int; masking each byte with 255 stops sign extension, so bytes
	 * 0x80, 0x02, 0, 0 give 640.
	 */
	static int le32(byte[] b, int at) {
		return (b[at] & 255) | (b[at + 1] & 255) << 8 | (b[at + 2] & 255) << 16 | (b[at + 3] & 255) << 24;
	}

	static byte[] read(File f) throws IOException {
		try (FileInputStream in = new FileInputStream(f)) {
			return in.readAllBytes();
		}
	}

	@Test
	void settingsTimingAndCapture(@TempDir Path dir) throws Exception {
		engine.setSimulationFrequency(50);
		assertEquals(50, engine.getFrequency());
		engine.setTextureMipLevels(4);
		assertEquals(4, engine.getTextureMipLevels());
		assertFalse(engine.isSupportingPixelShaders());
		assertEquals(1, engine.getDisplayMode() & 1, "windowed");
		float t0 = engine.getSystemTimer();
		int tic0 = engine.getTic();

		GameWindow w = new GameWindow(null);
		assertEquals(TI.getCanvas().getHWND(), engine.getWindow());
		engine.setBackgroundColor(10, 200, 30);
		w.frames(3);
		File shot = dir.resolve("shot.bmp").toFile();
		w.call(() -> { engine.screenShot(shot.getPath()); return null; });
		byte[] bmp = read(shot);
		// BMP layout: width at byte 18, height at byte 22, and after the 54-byte header the first
		// pixel is stored blue, green, red, so colour (10, 200, 30) appears as 30, 200, 10.
		assertEquals('B', bmp[0]);
		assertEquals(TI.getCanvas().getWidth(), le32(bmp, 18));
		assertEquals(TI.getCanvas().getHeight(), le32(bmp, 22));
		assertArrayEquals(new byte[] { 30, (byte) 200, 10 }, new byte[] { bmp[54], bmp[55], bmp[56] }, "blue, green, red");

		engine.setRenderingEnabled(false);
		engine.setBackgroundColor(0, 0, 255);
		w.frames(3);
		w.call(() -> { engine.screenShot(shot.getPath()); return null; });
		// The background was changed to blue, but with rendering off the first pixel's blue byte
		// still reads 30 from the earlier frames.
		assertEquals(30, read(shot)[54], "with rendering off the window is not painted");
		engine.setRenderingEnabled(true);

		File movie = dir.resolve("movie").toFile();
		w.call(() -> { engine.startSavingMovie(movie.getPath(), 2); return null; });
		w.frames(6);
		w.call(() -> { engine.stopSavingMovie(); return null; });
		int saved = movie.list().length;
		// Saving one frame in two over six frames gives three, and the range 2 to 5 allows for
		// frames that fall around the start and stop calls.
		assertTrue(saved >= 2 && saved <= 5, "one frame in two is saved: " + saved);
		w.frames(4);
		assertEquals(saved, movie.list().length, "no frame after the stop");
		assertTrue(engine.getFrameRate(false) > 0);
		w.close();

		assertTrue(engine.getSystemTimer() > t0);
		assertTrue(engine.getTic() > tic0);
		assertTrue(new File(engine.getCommandLineFile()).isFile(), "the last file on the command line");
		assertTrue(Files.exists(shot.toPath()));
	}

	@Test
	void keyboardAndMouse() throws Exception {
		GameWindow w = new GameWindow(null);
		IMouse mouse = engine.getMouse();
		w.frames(2);
		assertFalse(engine.keyDown(DIK.A));
		xdotool("keydown", "a");
		assertTrue(engine.keyDown(DIK.A));
		assertTrue(engine.keyClick(DIK.A));
		assertFalse(engine.keyClick(DIK.A), "one press is one click");
		assertEquals('a', TI.iTypedChar(false));
		assertEquals(0, TI.iTypedChar(false));
		assertFalse(engine.keyDown(DIK.SPACE));
		// keyUpWait blocks until the key is released, so the release has to come from another
		// thread, here 200 ms later.
		new Thread(() -> {
			try {
				Thread.sleep(200);
				xdotool("keyup", "a");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		engine.keyUpWait(DIK.A);
		assertFalse(engine.keyDown(DIK.A), "the wait ends on the release");
		xdotool("keydown", "Up");
		assertTrue(engine.keyDown(DIK.UP), "an extended key");
		xdotool("keyup", "Up");

		// The assertions expect fractions of a 640 x 480 canvas: 320 / 640 = 0.5 and 120 / 480 =
		// 0.25.
		xdotool("mousemove", "--window", Integer.toString(engine.getWindow()), "320", "120");
		assertEquals(0.5, mouse.getX(), 0.01);
		assertEquals(0.25, mouse.getY(), 0.01);
		xdotool("mousedown", "1");
		assertTrue(mouse.isButtonDown(Constants.MB_LEFT));
		assertFalse(mouse.isButtonDown(Constants.MB_RIGHT));
		assertTrue(mouse.isButtonClicked(Constants.MB_LEFT));
		assertFalse(mouse.isButtonClicked(Constants.MB_LEFT));
		xdotool("mouseup", "1");
		assertFalse(mouse.isButtonDown(Constants.MB_LEFT));
		w.close();
	}

	@Test
	void noJoystickIsAttached() {
		assertEquals(0, engine.getJoystickCount());
		IJoystick joystick = engine.getJoystick(0);
		assertEquals(0, joystick.getX());
		assertEquals(0, joystick.getAverageY(0.5f));
		assertFalse(joystick.isButtonDown(0));
		DIJoyState2 state = new DIJoyState2();
		TI.iJoyState(0, state);
		assertEquals(0, state.getX());
		assertArrayEquals(new int[] { -1, -1, -1, -1 }, state.getPov(), "centred hats");
	}
}
