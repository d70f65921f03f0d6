/*
 * Holds one state record as plain mutable fields: six axis values, slider and pov arrays, a button
 * byte array, and v, a and f groups that each have six axes plus a slider array. Nothing is
 * computed or validated here. The constructor hands every argument to setup, which stores it as
 * is, and each accessor reads or writes exactly one field.
 */
package lanriLia.base;

public class DIJoyState2 {
    /**
     * Fields are package-private, so code in this package can read and write them without the
     * accessors; buttons is set only through the constructor or setup in this class.
     */
    int x;
    int y;
    int z;
    int rx;
    int ry;
    int rz;
    /**
     * Arrays are held by reference with no length or null checks; their sizes are whatever the
     * caller passed.
     */
    int[] slider;
    int[] pov;
    byte[] buttons;
    int vX;
    int vY;
    int vZ;
    int vRx;
    int vRy;
    int vRz;
    int[] vSlider;
    int aX;
    int aY;
    int aZ;
    int aRx;
    int aRy;
    int aRz;
    int[] aSlider;
    int fX;
    int fY;
    int fZ;
    int fRx;
    int fRy;
    int fRz;
    int[] fSlider;

    /**
     * Leaves every int at 0 and every array, buttons included, null; callers must assign arrays
     * before indexing into them.
     */
    public DIJoyState2() {
    }

    /**
     * Arguments follow field order: x, y, z, rx, ry, rz, slider, pov, buttons, then the v, a and f
     * groups, each laid out as X, Y, Z, Rx, Ry, Rz and a slider array.
     */
    public DIJoyState2(int x,
                       int y,
                       int z,
                       int rx,
                       int ry,
                       int rz,
                       int[] slider,
                       int[] pov,
                       byte[] buttons,
                       int vX,
                       int vY,
                       int vZ,
                       int vRx,
                       int vRy,
                       int vRz,
                       int[] vSlider,
                       int aX,
                       int aY,
                       int aZ,
                       int aRx,
                       int aRy,
                       int aRz,
                       int[] aSlider,
                       int fX,
                       int fY,
                       int fZ,
                       int fRx,
                       int fRy,
                       int fRz,
                       int[] fSlider) {
        setup(x, y, z, rx, ry, rz, slider, pov, buttons, vX, vY, vZ, vRx, vRy, vRz, vSlider, aX, aY, aZ, aRx, aRy, aRz, aSlider, fX, fY, fZ, fRx, fRy, fRz, fSlider);
    }

    /**
     * Stores each argument directly, so arrays are shared with the caller rather than copied, and
     * a later change to a passed array shows up here.
     */
    void setup(int x,
               int y,
               int z,
               int rx,
               int ry,
               int rz,
               int[] slider,
               int[] pov,
               byte[] buttons,
               int vX,
               int vY,
               int vZ,
               int vRx,
               int vRy,
               int vRz,
               int[] vSlider,
               int aX,
               int aY,
               int aZ,
               int aRx,
               int aRy,
               int aRz,
               int[] aSlider,
               int fX,
               int fY,
               int fZ,
               int fRx,
               int fRy,
               int fRz,
               int[] fSlider) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
        this.slider = slider;
        this.pov = pov;
        // buttons is a byte array while every other array is int; its length is not tied to any
        // count in this class.
        this.buttons = buttons;
        this.vX = vX;
        this.vY = vY;
        this.vZ = vZ;
        this.vRx = vRx;
        this.vRy = vRy;
        this.vRz = vRz;
        this.vSlider = vSlider;
        this.aX = aX;
        this.aY = aY;
        this.aZ = aZ;
        this.aRx = aRx;
        this.aRy = aRy;
        this.aRz = aRz;
        this.aSlider = aSlider;
        this.fX = fX;
        this.fY = fY;
        this.fZ = fZ;
        this.fRx = fRx;
        this.fRy = fRy;
        this.fRz = fRz;
        this.fSlider = fSlider;
    }

    /**
     * Scalar accessors read or write one int with no range check; any int, negative values
     * included, is accepted.
     */
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getRx() {
        return rx;
    }

    public void setRx(int rx) {
        this.rx = rx;
    }

    public int getRy() {
        return ry;
    }

    public void setRy(int ry) {
        this.ry = ry;
    }

    public int getRz() {
        return rz;
    }

    public void setRz(int rz) {
        this.rz = rz;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this state; the same
     * holds for pov and the v, a and f slider getters.
     */
    public int[] getSlider() {
        return slider;
    }

    /**
     * Keeps the caller's array and replaces the previous reference; null is accepted, and any
     * later indexing of it then throws NullPointerException.
     */
    public void setSlider(int[] slider) {
        this.slider = slider;
    }

    public int[] getPov() {
        return pov;
    }

    public void setPov(int[] pov) {
        this.pov = pov;
    }
    
    // Velocity
    public int getVX() {
        return vX;
    }

    public void setVX(int vX) {
        this.vX = vX;
    }

    public int getVY() {
        return vY;
    }

    public void setVY(int vY) {
        this.vY = vY;
    }

    public int getVZ() {
        return vZ;
    }

    public void setVZ(int vZ) {
        this.vZ = vZ;
    }

    public int getVRx() {
        return vRx;
    }

    public void setVRx(int vRx) {
        this.vRx = vRx;
    }

    public int getVRy() {
        return vRy;
    }

    public void setVRy(int vRy) {
        this.vRy = vRy;
    }

    public int getVRz() {
        return vRz;
    }

    public void setVRz(int vRz) {
        this.vRz = vRz;
    }

    public int[] getVSlider() {
        return vSlider;
    }

    public void setVSlider(int[] vSlider) {
        this.vSlider = vSlider;
    }
    
    // Acceleration
    public int getAX() {
        return aX;
    }

    public void setAX(int aX) {
        this.aX = aX;
    }

    public int getAY() {
        return aY;
    }

    public void setAY(int aY) {
        this.aY = aY;
    }

    public int getAZ() {
        return aZ;
    }

    public void setAZ(int aZ) {
        this.aZ = aZ;
    }

    public int getARx() {
        return aRx;
    }

    public void setARx(int aRx) {
        this.aRx = aRx;
    }

    public int getARy() {
        return aRy;
    }

    public void setARy(int aRy) {
        this.aRy = aRy;
    }

    public int getARz() {
        return aRz;
    }

    public void setARz(int aRz) {
        this.aRz = aRz;
    }

    public int[] getASlider() {
        return aSlider;
    }

    public void setASlider(int[] aSlider) {
        this.aSlider = aSlider;
    }
    
    // Force Feedback
    public int getFX() {
        return fX;
    }

    public void setFX(int fX) {
        this.fX = fX;
    }

    public int getFY() {
        return fY;
    }

    public void setFY(int fY) {
        this.fY = fY;
    }

    public int getFZ() {
        return fZ;
    }

    public void setFZ(int fZ) {
        this.fZ = fZ;
    }

    public int getFRx() {
        return fRx;
    }

    public void setFRx(int fRx) {
        this.fRx = fRx;
    }

    public int getFRy() {
        return fRy;
    }

    public void setFRy(int fRy) {
        this.fRy = fRy;
    }

    public int getFRz() {
        return fRz;
    }

    public void setFRz(int fRz) {
        this.fRz = fRz;
    }

    /**
     * The class defines no equals or hashCode, so two instances holding identical values are still
     * unequal and hash by identity.
     */
    public int[] getFSlider() {
        return fSlider;
    }

    public void setFSlider(int[] fSlider) {
        this.fSlider = fSlider;
    }
}
