/*
 * Loads the Resources bundle for the default locale once, when the class is first used, and turns
 * a path into its absolute form as bytes.
 */
package lanriLia.base;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

public class Utils {
	
	static ResourceBundle resources = ResourceBundle.getBundle(
			"lanriLia.base.Resources", Locale.getDefault());

	private Utils() {
	}
	
	public static byte[] fixPath(String s) {
		if (s != null) {
			// Bytes come from the platform default charset; a null path returns null.
			return new File(s).getAbsolutePath().getBytes();
		}
		return null;
	}
	
}
