/*
 * Filter codes as public static ints, NONE at 0 through GAUSSIANCUBIC at 5, in declaration order.
 */
package lanriLia.base;

public class D3DTexF {
    public static int NONE = 0;
    public static int POINT = 1;
    public static int LINEAR = 2;
    public static int ANISOTROPIC = 3;
    public static int FLATCUBIC = 4;
    public static int GAUSSIANCUBIC = 5;
}
