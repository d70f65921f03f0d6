/*
 * Unchecked exception that carries a message; the file-not-found and not-supported exceptions
 * extend it.
 */
package lanriLia.common;

public class E3ImpactException extends RuntimeException {
	
	static final long serialVersionUID = 1;

	public E3ImpactException(String msg) {
		super(msg);
	}

}
