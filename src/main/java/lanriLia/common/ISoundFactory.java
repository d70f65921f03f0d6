package lanriLia.common;

/**
 * Returns null when a sound file cannot be loaded.
 */
public interface ISoundFactory extends I3ImpactFactory {
    
    /**
     * Creates a new sound.
     *
     * @param sound path to sound file
     * @param useSoundBuffers whether to use sound buffers
     * @return the sound, or null if sound could not be loaded
     */
    public ISound createSound(String sound, boolean useSoundBuffers);

    /**
     * Loads Ogg files; other formats go through createSound.
     */
    public ISound createOggSound(
            String filename,
            boolean is3Dsound,
            int bufferStreamingChunks);
    
}
