/*
 * Holds six public values, four ints and two booleans, with matching getters and setters and no
 * validation. The no-argument constructor sets all ints to 0 and both flags to false.
 */
package lanriLia.base;

public class Settings {
	public int wAdapter;
	public int wDevice;
	public int wMode;
	public int multiSampleType;
	public boolean fullScreen;
	public boolean doNotShow;
	
	public Settings() {
		this(0, 0, 0, 0, false, false);
	}
	
	public Settings(int wAdapter, int wDevice, int wMode, int multiSampleType, boolean fullScreen, boolean doNotShow) {
		setup(wAdapter, wDevice, wMode, multiSampleType, fullScreen, doNotShow);
	}
	
	/**
	 * Both constructors go through this package-private method, so code in the package can also
	 * refill an existing instance in one call.
	 */
	void setup(int wAdapter, int wDevice, int wMode, int multiSampleType, boolean fullScreen, boolean doNotShow) {
		this.wAdapter = wAdapter;
		this.wDevice = wDevice;
		this.wMode = wMode;
		this.multiSampleType = multiSampleType;
		this.fullScreen = fullScreen;
		this.doNotShow = doNotShow;
	}
	
	public int getWAdapter() {
		return wAdapter;
	}
	
	public void setWAdapter(int wAdapter) {
		this.wAdapter = wAdapter;
	}

	public int getWDevice() {
		return wDevice;
	}
	
	public void setWDevice(int wDevice) {
		this.wDevice = wDevice;
	}
	
	public int getWMode() {
		return wMode;
	}
	
	public void setWMode(int wMode) {
		this.wMode = wMode;
	}
	
	public int getMultiSampleType() {
		return multiSampleType;
	}
	
	public void setMultiSampleType(int multiSampleType) {
		this.multiSampleType = multiSampleType;
	}
	
	public boolean isFullScreen() {
		return fullScreen;
	}
	
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}
	
	public boolean isDoNotShow() {
		return doNotShow;
	}

	public void setDoNotShow(boolean doNotShow) {
		this.doNotShow = doNotShow;
	}
}
