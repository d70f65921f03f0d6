package lanriLia.common;

/**
 * Provides access to the local lights.
 */
public interface ILocalLightFactory extends I3ImpactFactory {
    
    /**
     * Returns a local light object. 
     *
     * @param index index of the light
     * @return the local light object
     */
    public ILocalLight getLocalLight(int index);
    
}
