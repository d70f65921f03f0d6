/*
 * Maps message keys to English texts. In each text, {0} is a MessageFormat slot that FileHandle
 * fills with the file name or the bad mode number.
 */
package lanriLia.base;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	private static final Object[][] contents = {
		{"badMode"       , "Invalid mode: {0}"},
		{"cantClose"     , "Cannot close file"},
		{"cantOpenRead"  , "Cannot open {0} for reading"},
		{"cantOpenWrite" , "Cannot open {0} for writing"}
	};
}
