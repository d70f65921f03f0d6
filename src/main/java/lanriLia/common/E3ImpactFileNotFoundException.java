/*
 * Unchecked exception whose message Utils.format builds from the MSG_FILENOTFOUND key and the file
 * name.
 */
package lanriLia.common;

public class E3ImpactFileNotFoundException extends E3ImpactException {
	
	static final long serialVersionUID = 1;

	public E3ImpactFileNotFoundException(String filename) {
		super(Utils.format("MSG_FILENOTFOUND", filename));
	}

}
