/*
 * Base for joint wrappers: finalization destroys the held Joint handle unless disposed or null.
 */
package lanriLia.common;

import lanriLia.base.Joint;
import lanriLia.base.TI;

public class TJoint extends T3ImpactObject implements IJoint, I3ImpactObject
{
	protected void finalize() throws Throwable
	{
		if (!disposed) {
			if (_data!=null) TI.iJointDestroy((Joint) _data);

			super.finalize();
		}
	}

}
