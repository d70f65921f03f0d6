package lanriLia.common;

/**
 * Returns null when a sound file cannot be loaded.
 */
public interface ISoundFactory extends I3ImpactFactory {
    
    /**
     * Creates a new sound.
     *
     * @param filename path to sound file
     * @param is3Dsound whether the sound is placed in 3D
     * @return the sound, or null if sound could not be loaded
     */
    public ISound createSound(String filename, boolean is3Dsound);

    /**
     * Loads Ogg files; other formats go through createSound.
     */
    public ISound createOggSound(
            String filename,
            boolean is3Dsound,
            int bufferStreamingChunks);
    
}
