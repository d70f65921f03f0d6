package lanriLia.common;

/**
 * Loads particle systems. CreateParticle returns null when nothing was loaded.
 */
public interface IParticleFactory extends I3ImpactFactory {

    /**
     * Creates an particle object.
     *
     * @param filepath the file path to the image file of the particle
     * @param maxParticles the maximum number of particles to display
     * @return the particle object, or null if nothing was loaded
     */
    public IParticle CreateParticle(String filepath, int maxParticles);
    
}
