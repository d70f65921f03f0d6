package lanriLia.common;

/**
 * A font to draw text with.
 *
 * @publicApi
 */
public interface IFont extends I3ImpactObject {
    
    /**
     * Prints text to the screen.
     *
     * @param text the text to display
     * @param position the screen coordinates
     * @param screenRect the screen rectangle
     * @param z the depth
     */
    public void print(String text, IVector2 position, IVector2 screenRect, float z);

    /**
     * Like print, but the text is centered around position. The other arguments match print.
     */
    public void printCentered(
            String text,
            IVector2 position,
            IVector2 screenRect,
            float z,
            float centerPoint);

}
