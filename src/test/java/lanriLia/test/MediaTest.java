/*
 * Checks sprites, printed text, particles, trails and sounds using files written into a temporary
 * directory for each test. Most assets are one-byte placeholders from blank. A path that was never
 * written must raise E3ImpactFileNotFoundException. Tests that need a running loop open a
 * GameWindow, drive it through eachFrame and call, and close it before checking results. The sound
 * test instead builds a real WAV header in wav and checks playback after timed sleeps.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import lanriLia.base.TI;
import lanriLia.common.E3ImpactFileNotFoundException;
import lanriLia.common.IParticle;
import lanriLia.common.IParticleEmitter;
import lanriLia.common.ISprite;
import lanriLia.common.ITrail;
import lanriLia.common.ITrailEmitter;
import lanriLia.common.TEngine;
import lanriLia.common.TFont;
import lanriLia.common.TSound;
import lanriLia.common.TSprite;
import lanriLia.common.TVector2;
import lanriLia.common.TVector3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 16, 17 and 18: sprites and printed text, particles and trails, sounds. */
class MediaTest {
	final TEngine engine = TEngine.getInstance();
	@TempDir
	Path dir;

	/**
	 * Writes a single zero byte so the file exists, and returns its path as a string for the
	 * engine calls.
	 */
	String blank(String name) throws Exception {
		return Files.write(dir.resolve(name), new byte[] { 0 }).toString();
	}

	@Test
	void spritesAndPrintedText() throws Exception {
		ISprite sprite = new TSprite(blank("ball.png"), null);
		sprite.setParams(new TVector2(-8, 6), 0, new TVector2(4, 4));
		assertEquals(new TVector2(-8, 6), sprite.getLocation());
		assertThrows(E3ImpactFileNotFoundException.class, () -> new TSprite(dir.resolve("none.png").toString(), null));

		GameWindow w = new GameWindow(null);
		engine.setBackgroundColor(0, 0, 0);
		// The sprite covers the canvas's upper left quarter's centre.
		AppTest.xdotool("mousemove", "--window", Integer.toString(engine.getWindow()), "160", "120");
		assertTrue(sprite.isPicked());
		AppTest.xdotool("mousemove", "--window", Integer.toString(engine.getWindow()), "480", "360");
		assertFalse(sprite.isPicked());

		TFont font = new TFont(blank("font.wid"), null);
		// Printing every frame keeps the text on screen when the shot is taken. The screenshot
		// runs through call, so it happens on the loop thread between frames.
		w.eachFrame = () -> font.print("HELLO", new TVector2(-16, 12), new TVector2(1, 1), 1);
		w.frames(3);
		String shot = dir.resolve("text.bmp").toString();
		w.call(() -> { engine.screenShot(shot); return null; });
		// Cleared before close, so no print runs while the loop shuts down.
		w.eachFrame = null;
		w.close();
		byte[] bmp = Files.readAllBytes(Path.of(shot));
		// Width and height are read from the BMP header at offsets 18 and 22. Each 24-bit row is
		// padded to a multiple of 4 bytes: width 640 gives 1920 bytes, while width 641 would give
		// 1923, rounded up to 1924.
		int width = AppTest.le32(bmp, 18), height = AppTest.le32(bmp, 22), row = (width * 3 + 3) & ~3, lit = 0, litBelow = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixel data starts at byte 54, and rows are stored bottom-up, so screen row y is
				// file row height-1-y.
				int at = 54 + (height - 1 - y) * row + x * 3;
				if (bmp[at] != 0 || bmp[at + 1] != 0 || bmp[at + 2] != 0) {
					// Only a lit pixel inside the top-left 60×20 box counts as text. With the
					// background set to black, any lit pixel outside that box fails the second
					// assertion.
					if (y < 20 && x < 60) lit++; else litBelow++;
				}
			}
		}
		assertTrue(lit > 20, "the text is drawn at the top left: " + lit);
		assertEquals(0, litBelow, "and nowhere else");
	}

	@Test
	void particlesAndTrails() throws Throwable {
		// Emitters are set up before the window opens, then five frames run. The test asserts
		// nothing about the particles or trails beyond the calls completing. Each emitter is
		// disposed before the particle or trail that created it.
		IParticle smoke = engine.createParticle(blank("smoke.png"), 100);
		IParticleEmitter puff = smoke.createParticleEmitter();
		puff.setLocation(new TVector3(0, 1, 0));
		puff.setSpeed(1, 2);
		puff.emit(50, 0.5f);
		smoke.setGravity(new TVector3(0, -9.8f, 0));
		ITrail trail = engine.createTrail(blank("trail.png"), 32);
		ITrailEmitter tail = trail.createTrailEmitter();
		tail.setLocation(new TVector3(1, 0, 0));
		tail.emit(10, 1);
		tail.cut();
		GameWindow w = new GameWindow(null);
		w.frames(5);
		w.close();
		puff.dispose();
		smoke.dispose();
		tail.dispose();
		trail.dispose();
		assertThrows(E3ImpactFileNotFoundException.class, () -> engine.createParticle(dir.resolve("none.png").toString(), 10));
	}

	/** A WAV of silence: 8000 samples a second, 8 bits, mono. */
	String wav(String name, float seconds) throws Exception {
		// At 8000 one-byte samples a second, 0.3 s gives 2400 data bytes after the 44-byte header.
		// The buffer starts zero-filled, so the samples are all zero.
		int samples = (int) (8000 * seconds);
		ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the samples.
		b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
		// fmt chunk fields in order: size 16, PCM format 1, one channel, 8000 Hz, byte rate 8000
		// (8000 × 1 channel × 1 byte), block align 1, and 8 bits per sample.
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8);
		b.put("data".getBytes()).putInt(samples);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(b.array());
		return Files.write(dir.resolve(name), out.toByteArray()).toString();
	}

	@Test
	void soundsPlayForTheirLength() throws Exception {
		TSound beep = (TSound) engine.createSound(wav("beep.wav", 0.3f), false);
		assertFalse(beep.isPlaying());
		beep.play(false);
		assertTrue(beep.isPlaying());
		// 450 ms leaves 150 ms beyond the 300 ms clip for playback to finish before the check.
		Thread.sleep(450);
		assertFalse(beep.isPlaying(), "over after its length");
		beep.play(true);
		Thread.sleep(450);
		assertTrue(beep.isPlaying(), "a loop goes on");
		beep.stop(0);
		assertFalse(beep.isPlaying());
		// The one-byte file goes straight to TI, which must return null rather than a sound.
		assertNull(TI.iSoundCreate(blank("noise.wav"), false), "not a WAV");
		TSound music = (TSound) engine.createOggSound(blank("music.ogg"), true, 4096);
		music.play(false);
		Thread.sleep(100);
		assertTrue(music.isPlaying(), "an OGG plays until it is stopped");
		music.stop(0);
		assertFalse(music.isPlaying());
	}
}
