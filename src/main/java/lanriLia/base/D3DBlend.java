/*
 * Blend codes as public static ints, ZERO through BOTHINVSRCALPHA numbered 1 to 13 in declaration
 * order; no constant here has the value 0, so ZERO itself is 1.
 */
package lanriLia.base;

public class D3DBlend {
    public static int ZERO = 0x01;
    public static int ONE = 0x02;
    public static int SRCCOLOR = 0x03;
    public static int INVSRCCOLOR = 0x04;
    public static int SRCALPHA = 0x05;
    public static int INVSRCALPHA = 0x06;
    public static int DESTALPHA = 0x07;
    public static int INVDESTALPHA = 0x08;
    public static int DESTCOLOR = 0x09;
    public static int INVDESTCOLOR = 0x0a;
    public static int SRCALPHASAT = 0x0b;
    public static int BOTHSRCALPHA = 0x0c;
    public static int BOTHINVSRCALPHA = 0x0d;
}
