package lanriLia.common;

import lanriLia.base.Sound;
import lanriLia.base.TI;

/** This is a 3d sound. */
public class TSound extends T3ImpactObject implements ISound, I3ImpactObject {
    /** Creates instance of ISound which is a wrapper for a native lanriLia Sound buffer */
    public TSound(Sound sound) {
        this.setData(sound);        
    }
    /** Creates new Sound from WAV file 
     * @param filename WAV file to use as Sound
     * @param sound3D If set to true the sound is registered in 3D
     */
    public TSound(String filename, boolean sound3D) {
        // Loads a WAV file; the filename goes through checkFilename first.
        this(TI.iSoundCreate(checkFilename(filename), sound3D));        
    }

    /** Creates new Vorbis Sound from Ogg file 
     * @param filename OGG file to use as Sound
     * @param sound3D If set to true the sound is registered in 3D
     * @param lngBuffer loading buffer size
     */
    public TSound(String filename, boolean sound3D, int lngBuffer) {
        // Loads an Ogg Vorbis file with a loading buffer of lngBuffer; otherwise the same as the
        // WAV constructor.
        this(TI.iSoundOggCreate(checkFilename(filename), sound3D, lngBuffer));        
    }        
    
    protected void finalize() throws Throwable {
        // Skipped when disposed is set; a null handle is never destroyed.
        if (!disposed) {        
            if (this._data != null) {
                TI.iSoundDestroy((Sound) this._data);
            }
            super.finalize();
        }
    }
    
    /** Determines if the Sound is currently playing */
    public boolean isPlaying() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // Asks the engine on every call; the state is not cached.
        return TI.iSoundPlaying((Sound) this._data);
    }
    
    /** Starts playing a Sound.
     * @param looping If set to "true" Sound is played again when its playback has ended
     */
    public void play(boolean looping) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // looping goes to the engine unchanged; playNow passes the same flag to a different engine
        // call.
        TI.iSoundPlay((Sound) this._data, looping);
    }
    
    /** Starts playing a Sound immediately.
     * @param looping If set to true Sound is continually played again when it has ended
     */
    public void playNow(boolean looping) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSoundPlayNow((Sound) this._data, looping);
    }
    
    /** Modifies the Frequency of the Sound */
    public void setFrequency(int hertz) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // hertz goes to the engine unchanged.
        TI.iSoundFrequencySet((Sound) this._data, hertz);
    }
    
    /** Sets the 3D ISound's current location in World Space */
    public void setLocation(IVector3 location) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The location is converted to a native vector.
        TI.iSoundLocationSet((Sound) this._data, getVector3(location));
    }
    
    /** Sets the 3D ISound's velocity. */
    public void setVelocity(IVector3 velocity) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The velocity is converted to a native vector.
        TI.iSoundVelocitySet((Sound) this._data, getVector3(velocity));
    }
    
    /** Sets the volume of the Sound */
    public void setVolumeSet(float volumeMax) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // The volume goes to the engine unchanged.
        TI.iSoundVolumeSet((Sound) this._data, volumeMax);
    }
    
    /** Stops the playback of the Sound
     * @param fadeTime  fade-out time passed to the engine
     */
    public void stop(int fadeTime) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        // fadeTime goes to the engine unchanged.
        TI.iSoundStop((Sound) this._data, fadeTime);
    }
}
