/*
 * Addresses one engine local light by number. Each setter passes fNumber and a converted vector to
 * TI, and TEngine.getLocalLight makes a new wrapper on each call.
 */
package lanriLia.common;

import lanriLia.base.TI;

public class TLocalLight extends T3ImpactObject implements ILocalLight, I3ImpactObject
{
	protected int fNumber;
	
	public TLocalLight(int number)
	{
		fNumber = number;
	}
	
	public void setLocation(IVector3 location)
	{
	    TI.iLightLocalLocationSet(fNumber, getVector3(location));
	}

	public void setColor(IVector4 color)
	{
	    TI.iLightLocalColorSet(fNumber, getVector4(color));
	}
}
