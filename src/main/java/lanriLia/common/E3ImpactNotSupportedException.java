/*
 * Unchecked exception whose message Utils.format builds from the MSG_NOT_SUPPORTED key and the
 * feature text.
 */
package lanriLia.common;

public class E3ImpactNotSupportedException extends E3ImpactException {
	
	static final long serialVersionUID = 1;

	public E3ImpactNotSupportedException(String feature) {
		super(Utils.format("MSG_NOT_SUPPORTED", feature));
	}

}
