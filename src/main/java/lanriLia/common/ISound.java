package lanriLia.common;

/**
 * A sound is used to play audio effects. It can also be placed at
 * positional 3D locations in space.
 * @publicApi
 */
public interface ISound extends I3ImpactObject {

    /**
     * When loop is true, the sound repeats until stop is called.
     */
    public void play(boolean loop);

    public void playNow(boolean loop);

    public boolean isPlaying();

    /**
     * Stops the sound, fading it out over fadeTime.
     */
    public void stop(int fadeTime);

    /**
     * Moves the position of the sound.
     *
     * @param vector3 new position as a vector
     */
    public void setLocation(IVector3 vector3);

    /**
     * Sets the velocity for the sound.
     * @param vector3 new velocity as a vector
     */
    public void setVelocity(IVector3 vector3);

    /**
     * Sets playback frequency of sound.
     * @param frequency the playback frequency
     */
    public void setFrequency(int frequency);

    /**
     * Sets overall volume.
     * @param volume volume
     */
    public void setVolumeSet(float volume);

}
