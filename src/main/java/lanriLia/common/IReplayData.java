package lanriLia.common;

import lanriLia.base.FileHandle;

/**
 * Recorded replay data of a simulation.
 * @publicApi
 */
public interface IReplayData extends I3ImpactObject {

    public void resetRecord();

    public void resetPlay();

    public void write(FileHandle handle);

    /**
     * Loads replay data that was saved earlier by write.
     */
    public void read(FileHandle handle);

    public float getTime();

}
