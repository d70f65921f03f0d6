/*
 * Supplies a resource bundle of two message texts, looked up by key, each with one {0}
 * placeholder.
 */
package lanriLia.common;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row pairs a lookup key with its message text.
	 */
	private static final Object[][] contents = { { "MSG_FILENOTFOUND",
			"File {0} not found" },
			{ "MSG_NOT_SUPPORTED", "{0}: not supported" } };

}
