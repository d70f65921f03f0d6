/*
 * Wraps an engine environment map handle, held in the inherited _data after setData, that is
 * either passed in or created from a checked filename. Each setter first rejects a disposed
 * wrapper, then forwards the handle to TI.
 */
package lanriLia.common;

import lanriLia.base.EnvMap;
import lanriLia.base.TI;

public class TEnvironmentMap extends T3ImpactObject implements IEnvironmentMap, I3ImpactObject
{
	public TEnvironmentMap(EnvMap environmentMap)
	{
		setData(environmentMap);
	}
	
	public TEnvironmentMap(String filename)
	{
		this(TI.iEnvMapCreate(checkFilename(filename)));
	}

	protected void finalize() throws Throwable
	{
		// A disposed wrapper skips both the engine destroy and super.finalize, while a null handle
		// skips only the destroy.
		if (!disposed) {
			if (_data!=null) TI.iEnvMapDestroy((EnvMap) _data);

			super.finalize();
		}
	}

    public void setFocus(IVector3 viewpointPosition) {
	    if(disposed) throw new NullPointerException("Object has been disposed");
	    TI.iEnvMapFocusSet((EnvMap) _data, getVector3(viewpointPosition));
    }

    public void setUpdateRate(float updateFrequency) {
	    if(disposed) throw new NullPointerException("Object has been disposed");
	    TI.iEnvMapUpdateRateSet((EnvMap) _data, updateFrequency);
    }
}
