package lanriLia.common;

/**
 * Capacity is numFrames frames of timePerFrame seconds each. Returns null on failure.
 */
public interface IReplayDataFactory extends I3ImpactFactory {
    
    /**
     * Creates a new replay data.
     *
     * @param numFrames the number of frames
     * @param timePerFrame seconds per frame
     * @return the replay data, or null on failure
     */
    public IReplayData createReplayData(int numFrames, float timePerFrame);

}
