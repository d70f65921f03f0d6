/*
 * Filter flags as public static ints: values 1 to 5 are plain codes, not separate bits, while the
 * mirror and dither flags use higher bits; FILTER_MIRROR equals U, V and W combined,
 * 0x10000|0x20000|0x40000.
 */
package lanriLia.base;

public class D3DX {
    public static int FILTER_NONE = 0x00000001;
    public static int FILTER_POINT = 0x00000002;
    public static int FILTER_LINEAR = 0x00000003;
    public static int FILTER_TRIANGLE = 0x00000004;
    public static int FILTER_BOX = 0x00000005;
    public static int FILTER_MIRROR_U = 0x00010000;
    public static int FILTER_MIRROR_V = 0x00020000;
    public static int FILTER_MIRROR_W = 0x00040000;
    public static int FILTER_MIRROR = 0x00070000;
    public static int FILTER_DITHER = 0x00080000;
}
