/*
 * Holds one byte array by reference; getValues returns the stored array itself, and the no-arg
 * constructor leaves it null.
 */
package lanriLia.base;

public class ByteArrayRef {
    public byte[] b;

    public ByteArrayRef() {
        this(null);
    }

    public ByteArrayRef(byte[] b) {
        setup(b);
    }

    public void setup(byte[] b) {
        this.b = b;
    }

    public byte[] getValues() {
        return b;
    }
}
