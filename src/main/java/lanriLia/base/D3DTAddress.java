/*
 * Address-mode codes as public static ints, WRAP through MIRRORONCE numbered 1 to 5.
 */
package lanriLia.base;

public class D3DTAddress {
    public static int WRAP = 1;
    public static int MIRROR = 2;
    public static int CLAMP = 3;
    public static int BORDER = 4;
    public static int MIRRORONCE = 5;
}
