package lanriLia.common;

/**
 * Provides access to the mouse.
 * @publicApi
 */
public interface IMice extends I3ImpactFactory {
    
    /**
     * Returns the mouse, which reads input from the rendering window.
     */
    public IMouse getMouse();
    
}
