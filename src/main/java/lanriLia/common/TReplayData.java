package lanriLia.common;

import lanriLia.base.FileHandle;
import lanriLia.base.ReplayData;
import lanriLia.base.TI;

/**
 * Wraps a native ReplayData. Every method throws NullPointerException once disposed is set.
 */
public class TReplayData extends T3ImpactObject implements IReplayData, I3ImpactObject {
    
    /** Create IReplayData instance which is a wrapper for a native ReplayData structure */
    public TReplayData(ReplayData data) {
        this.setData(data);
    }
    
    public TReplayData(int floatsCount, float maxTime) {
        // floatsCount and maxTime go to the engine unchanged; the new handle is then owned by this
        // wrapper.
        this(TI.iReplayDataCreate(floatsCount, maxTime));
    }
    
    
    protected void finalize() throws Throwable {
        // Skipped when disposed is set, and then super.finalize is not reached either.
        if (!disposed) {
            // A null handle is not passed to the destroy call.
            if (this._data != null) {
                TI.iReplayDataDestroy((ReplayData) this._data);
            }
            super.finalize();
        }
    }
    
    /** Returns the replay time */
    public float getTime() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        return TI.iReplayDataTime((ReplayData) this._data);
    }
    
    /** Read replay data out of a file */
    public void read(FileHandle file) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iReplayDataRead((ReplayData) this._data, file);
    }
    
    /** Resets replay playback */
       public void resetPlay() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iReplayDataPlayReset((ReplayData) this._data);
    }
    
    /** Resets replay recording */
    public void resetRecord() {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iReplayDataRecordReset((ReplayData) this._data);
    }
    
    /* Write replay data stored in the replay out to a file */
    public void write(FileHandle file) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iReplayDataWrite((ReplayData) this._data, file);
    }
}
