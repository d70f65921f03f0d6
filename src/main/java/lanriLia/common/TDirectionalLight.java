/*
 * Sets a directional light's direction and color by converting both vectors and handing them to
 * TI.iLightDirectionalSet.
 */
package lanriLia.common;

import lanriLia.base.TI;

public class TDirectionalLight extends T3ImpactObject
				implements IDirectionalLight, I3ImpactObject {

	public void setDirectionAndColor(IVector3 direction, IVector4 color) {
		TI.iLightDirectionalSet(getVector3(direction), getVector4(color));
	}
}
