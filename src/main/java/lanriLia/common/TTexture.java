/*
 * Wraps a native texture handle, either adopted or created from a file name checked by
 * checkFilename, and destroys it in finalize unless disposed. makeNormalMap converts the texture
 * in place through iTextureToNormalMap, with no new handle returned.
 */
package lanriLia.common;

import lanriLia.base.TI;
import lanriLia.base.Texture;

public class TTexture extends T3ImpactObject implements ITexture,I3ImpactObject {
    public TTexture(Texture texture) {
        setData(texture);
    }
    public TTexture(String textureFileName) {
        this(TI.iTextureCreate(checkFilename(textureFileName)));
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        if (!disposed) {
            if (_data!=null)
                TI.iTextureDestroy((Texture)_data);
            super.finalize();
        }
    }
    public void makeNormalMap() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iTextureToNormalMap((Texture)_data);
    }
}
