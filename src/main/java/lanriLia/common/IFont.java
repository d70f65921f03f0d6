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
     * @param spacing the character spacing
     * @param scale the scale
     */
    public void print(String text, IVector2 position, IVector2 spacing, float scale);

    /**
     * Like print, but the text is centered around position. The other arguments match print.
     */
    public void printCentered(
            String text,
            IVector2 position,
            IVector2 spacing,
            float scale,
            float centerPoint);

}
