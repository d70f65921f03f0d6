/*
 * Checks that exception messages use the English resources when the default locale is English. It
 * also checks that the Greek bundle holds translated patterns that keep {0} for the file or
 * feature name.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import lanriLia.base.FileHandle;
import lanriLia.common.E3ImpactFileNotFoundException;
import lanriLia.common.E3ImpactNotSupportedException;
import lanriLia.common.TMesh;

import org.junit.jupiter.api.Test;

/** Job 24: error messages in the user's language. This class runs in a JVM of its own, in English. */
class MessagesTest {

	static {
		// Set in a static initializer, so the locale is English before any test builds an
		// exception.
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	void englishMessages() {
		E3ImpactFileNotFoundException missing = assertThrows(E3ImpactFileNotFoundException.class,
				() -> new TMesh("no-such-mesh.x"));
		assertEquals("File no-such-mesh.x not found", missing.getMessage());
		assertEquals("shadows: not supported", new E3ImpactNotSupportedException("shadows").getMessage());
		// Opening a missing path with OPEN_READ must throw an IOException whose message names the
		// path and the reading mode.
		IOException io = assertThrows(IOException.class, () -> new FileHandle("no/such/file", FileHandle.OPEN_READ));
		assertEquals("Cannot open no/such/file for reading", io.getMessage());
	}

	@Test
	void greekMessages() {
		ResourceBundle greek = ResourceBundle.getBundle("lanriLia.common.Resources", new Locale("el"));
		assertEquals("Το αρχείο {0} δεν βρέθηκε", greek.getString("MSG_FILENOTFOUND"));
		assertEquals("{0}: δεν υποστηρίζεται", greek.getString("MSG_NOT_SUPPORTED"));
	}
}
