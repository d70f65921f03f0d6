/*
 * Covers replay recording, file round-trips and playback, the path and file helpers, and a local
 * networked session. The replay test records one pair of values per frame through a GameWindow,
 * writes them with FileHandle, reads them into a second replay object and plays them back frame by
 * frame. The network test starts a server session, sends and reads back data, and checks a bounded
 * synchronised float before and after the session stops.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import lanriLia.base.ByteArrayRef;
import lanriLia.base.FileHandle;
import lanriLia.base.IntRef;
import lanriLia.base.NativeFloat;
import lanriLia.base.ReplayData;
import lanriLia.base.TI;
import lanriLia.common.TEngine;
import lanriLia.common.TReplayData;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 21, 22 and 23: replay data, files and paths, networked sessions. */
class DataTest {
	static {
		// Fixing the default locale to English keeps locale-dependent text, such as the
		// IOException message checked below, in one language.
		Locale.setDefault(Locale.ENGLISH);
	}

	final TEngine engine = TEngine.getInstance();
	@TempDir
	Path dir;

	@Test
	void replayRecordedWrittenReadAndPlayed() throws Exception {
		TReplayData recorded = (TReplayData) engine.createReplayData(2, 10);
		ReplayData rec = (ReplayData) recorded.getData();
		GameWindow w = new GameWindow(null);
		float[] x = new float[1];
		w.eachFrame = () -> {
			x[0] += 1;
			TI.iReplayDataRecord(rec, new float[] { x[0], -x[0] });
		};
		w.frames(10);
		w.eachFrame = null;
		w.close();
		int frames = (int) x[0];
		// Recorded time is frames divided by the simulation frequency; for example 10 frames at 60
		// give about 0.1667 s.
		assertEquals(frames / engine.getFrequency(), recorded.getTime(), 1e-4);

		String path = dir.resolve("replay.dat").toString();
		FileHandle out = new FileHandle(path, FileHandle.OPEN_WRITE);
		recorded.write(out);
		out.close();
		TReplayData played = (TReplayData) engine.createReplayData(2, 10);
		FileHandle in = new FileHandle(path, FileHandle.OPEN_READ);
		played.read(in);
		in.close();
		ReplayData play = (ReplayData) played.getData();
		float[] values = new float[2];
		// Frame i was recorded as (i, -i), so playback must return the same pairs in order
		// starting at 1.
		for (int i = 1; i <= frames; i++) {
			assertTrue(TI.iReplayDataPlay(play, values, false));
			assertArrayEquals(new float[] { i, -i }, values);
		}
		assertFalse(TI.iReplayDataPlay(play, values, false), "the end");
		assertTrue(TI.iReplayDataPlay(play, values, true));
		assertArrayEquals(new float[] { 1, -1 }, values, "a loop starts again");
		played.resetPlay();
		assertTrue(TI.iReplayDataPlay(play, values, false));
		assertEquals(1, values[0]);
		FileHandle text = new FileHandle(Files.writeString(dir.resolve("notes.txt"), "hello world").toString(), FileHandle.OPEN_READ);
		// After this read, play is reset and must still start at 1, showing the earlier recording
		// was kept.
		played.read(text);
		text.close();
		played.resetPlay();
		assertTrue(TI.iReplayDataPlay(play, values, false));
		assertEquals(1, values[0], "a file that is no replay data is not read");

		// The second argument is a duration: 2 / frequency seconds at the simulation frequency
		// holds exactly two samples, so the third record is refused.
		TReplayData short_ = (TReplayData) engine.createReplayData(1, 2 / engine.getFrequency());
		ReplayData s = (ReplayData) short_.getData();
		assertTrue(TI.iReplayDataRecord(s, new float[] { 1 }));
		assertTrue(TI.iReplayDataRecord(s, new float[] { 2 }));
		assertFalse(TI.iReplayDataRecord(s, new float[] { 3 }), "full after its time");

		IOException missing = assertThrows(IOException.class, () -> new FileHandle(dir.resolve("none/x").toString(), FileHandle.OPEN_READ));
		assertTrue(missing.getMessage().startsWith("Cannot open ") && missing.getMessage().endsWith(" for reading"));
		// The third argument is only the assertion's failure message; the exception's own text is
		// not compared.
		assertThrows(IOException.class, () -> new FileHandle(path, 7), "Invalid mode: 7");
	}

	@Test
	void filesAndPaths() throws Exception {
		StringBuilder sb = new StringBuilder("old");
		TI.iFilePathOnly(sb, "/games/maps/level1.x");
		assertEquals("/games/maps/", sb.toString());
		TI.iFileNameOnly(sb, "/games/maps/level1.x");
		assertEquals("level1.x", sb.toString());
		TI.iFileExtOnly(sb, "/games/maps/level1.x");
		assertEquals("x", sb.toString());
		// The dot lies in the directory name, not the file name, so the extension is empty.
		TI.iFileExtOnly(sb, "/games/maps.d/readme");
		assertEquals("", sb.toString());
		TI.iChangeExtension(sb, "/games/level1.x", "spg");
		assertEquals("/games/level1.spg", sb.toString());

		// A minimal 24-bit BMP: 54 header bytes, then 2 rows of 3 pixels, each row of 9 bytes
		// padded to 12, for 24 pixel bytes; only the header is written and the pixels stay zero.
		ByteBuffer bmp = ByteBuffer.allocate(54 + 3 * 4 * 2).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54).putInt(40).putInt(3).putInt(2)
				.putShort((short) 1).putShort((short) 24);
		String image = Files.write(dir.resolve("pic.bmp"), bmp.array()).toString();
		Dimension size = new Dimension();
		assertTrue(TI.iFileImageSize(image, size));
		assertEquals(new Dimension(3, 2), size);
		assertFalse(TI.iFileImageSize(Files.write(dir.resolve("not.bmp"), new byte[] { 1, 2 }).toString(), size));
		assertTrue(engine.isFilenameExisting(image));
		assertFalse(engine.isFilenameExisting(dir.resolve("none").toString()));

		String converted = dir.resolve("level1.spg").toString();
		TI.iXToSpgConvert(image, converted);
		assertTrue(Files.exists(Path.of(converted)));
		StringBuilder global = new StringBuilder();
		TI.iGlobalPathMake(global, dir.resolve("sub/../pic.bmp").toString());
		assertEquals(dir.resolve("pic.bmp").toString(), global.toString());

		StringBuilder name = new StringBuilder();
		// The buffer holds a directory followed by NUL-separated file names; index 1 picks the
		// second name and joins it to the directory, and index 2 is past the last name.
		assertTrue(TI.iFileOpenDialogNameExtract(name, "/games\0a.x\0b.x\0", 1));
		assertEquals("/games/b.x", name.toString());
		assertFalse(TI.iFileOpenDialogNameExtract(name, "/games\0a.x\0b.x\0", 2));
		assertFalse(TI.iFileOpenDialog("*.x", "", name, false), "a dialog answers cancelled");
		assertFalse(TI.iMessageBoxYesNo("Quit?", 0), "a yes/no box answers no");
	}

	@Test
	void networkSession() {
		assertFalse(TI.iNetClientStart("server", "guest", 1, 2, "game", 0, 0, null), "no session to join");
		assertTrue(TI.iNetServerStart("lan", "host", 1, 100, 0));
		assertTrue(TI.iNetPlayersChanged());
		assertEquals(1, TI.iNetPlayersCount());
		IntRef id = new IntRef();
		assertTrue(TI.iNetPlayerId(0, id));
		StringBuilder name = new StringBuilder();
		assertTrue(TI.iNetPlayerName(0, name));
		assertEquals("host", name.toString());

		// Only the first 3 of the 4 bytes are sent because the length argument is 3.
		TI.iNetDataSend(new byte[] { 1, 2, 3, 4 }, 3, id.i, 5, true);
		assertEquals(3, TI.iNetBytesSent(0));
		ByteArrayRef data = new ByteArrayRef();
		IntRef to = new IntRef(), channel = new IntRef();
		assertEquals(3, TI.iNetData(data, to, channel));
		assertArrayEquals(new byte[] { 1, 2, 3 }, data.b);
		assertEquals(id.i, to.i);
		assertEquals(5, channel.i);
		assertEquals(0, TI.iNetData(data, to, channel), "read once");

		NativeFloat value = new NativeFloat();
		lanriLia.base.FloatSync sync = TI.iNetFloatSyncCreate(value, 0, 10, 1);
		assertTrue(TI.iNetFloatSyncUpdate(sync, 4));
		assertEquals(4, value.getValue());
		// The sync was created with bounds 0 and 10: 4 passes through unchanged, while 40 is
		// stored as 10.
		assertTrue(TI.iNetFloatSyncUpdate(sync, 40));
		assertEquals(10, value.getValue(), "held within its bounds");

		assertTrue(TI.iNetClientStart("server", "guest", 1, 2, "game", 0, 0, null));
		assertEquals(2, TI.iNetPlayersCount());
		TI.iNetStop();
		assertTrue(TI.iNetSessionTerminated());
		// Once the session is stopped the sync no longer accepts updates.
		assertFalse(TI.iNetFloatSyncUpdate(sync, 1));
	}
}
