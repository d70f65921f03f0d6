package lanriLia.common;

/**
 * An object that can be disposed of explicitly.
 */
public interface IDisposable {
    
    /**
     * Disposes of this object without waiting for garbage collection.
     */
    public void dispose() throws Throwable;
    
}
