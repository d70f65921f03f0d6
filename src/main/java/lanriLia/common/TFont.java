/*
 * Wraps an engine font handle made from a checked filename and an optional camera, and prints text
 * with it through TI, converting vector arguments with getVector2. Finalization destroys the font
 * unless the wrapper was disposed.
 */
package lanriLia.common;

import lanriLia.base.Camera;
import lanriLia.base.Font;
import lanriLia.base.TI;

public class TFont extends T3ImpactObject implements IFont, I3ImpactObject
{
	public TFont(Font font)
	{
		setData(font);
	}
	
	public TFont(String filename, ICamera camera)
	{
		// A null camera sends a null Camera to iFontCreate; otherwise the camera's own engine data
		// is passed.
		this(TI.iFontCreate(checkFilename(filename), camera!=null ? (Camera) camera.getData() : null));
	}
	
	protected void finalize() throws Throwable
	{
		if (!disposed) {
			if (_data!=null) TI.iFontDestroy((Font) _data);

			super.finalize();
		}
	}

	public void print(String msg, IVector2 position, IVector2 spacing, float scale)
	{
		if (disposed) throw new NullPointerException("Object has been disposed");

		TI.iPrint(msg, getVector2(position), getVector2(spacing), scale, (Font) _data);
	}

	public void printCentered(String msg, IVector2 destinationPosition, IVector2 spacing, float scale, float centerPoint)
	{
		if (disposed) throw new NullPointerException("Object has been disposed");

		// In the engine call the font handle comes before centerPoint.
		TI.iPrintCentered(msg, getVector2(destinationPosition), getVector2(spacing), scale, (Font) _data, centerPoint);
	}
}
