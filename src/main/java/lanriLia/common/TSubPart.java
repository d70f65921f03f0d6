/*
 * Read-only wrapper over a native sub-part handle that exposes its sphere centre and radius
 * through the iBody sphere calls. It defines no finalize, so it never destroys the handle itself.
 */
package lanriLia.common;

import lanriLia.base.D3DXVector3;
import lanriLia.base.SubPart;
import lanriLia.base.TI;

public class TSubPart extends T3ImpactObject implements ISubPart,I3ImpactObject {
    public TSubPart(SubPart subPart) {
        setData(subPart);
    }
    public IVector3 getSphereCenter() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // iBodySphereCenter fills res, which is returned wrapped in a new TVector3.
        D3DXVector3 res=new D3DXVector3();
        TI.iBodySphereCenter((SubPart)_data,res);
        return new TVector3(res);
    }
    public float getSphereRadius() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        return TI.iBodySphereRadius((SubPart)_data);
    }
}
