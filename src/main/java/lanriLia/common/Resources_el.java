/*
 * Greek-language ListResourceBundle entries, keyed by message name, where {0} stands for the
 * inserted argument.
 */
package lanriLia.common;

import java.util.ListResourceBundle;

public class Resources_el extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	private static final Object[][] contents = { { "MSG_FILENOTFOUND",
			"Το αρχείο {0} δεν βρέθηκε" },
			{ "MSG_NOT_SUPPORTED", "{0}: δεν υποστηρίζεται" } };

}
