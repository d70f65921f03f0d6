package lanriLia.common;

import lanriLia.base.SkyBox;
import lanriLia.base.TI;

/** Represents the backdrop to an outdoor world. */
public class TSkyBox extends T3ImpactObject implements ISkyBox, I3ImpactObject {  
        
    public TSkyBox(SkyBox skybox) {
        this.setData(skybox);
    }
    
    public TSkyBox(String mapFilename) {
        // The file name goes through checkFilename inside createSkyBox.
        this(createSkyBox(mapFilename));
    }

    /** Loads the sky box with a single mip level, then restores the previous mip level setting */
    private static SkyBox createSkyBox(String mapFilename) {
        // The global mip level is read before it is changed, so it can be put back after loading.
        int mipLevels = TI.iTextureMipLevels();
        // Only this sky box load uses a single mip level.
        TI.iTextureMipLevelsSet(1);
        SkyBox skybox =  TI.iSkyBoxCreate(checkFilename(mapFilename));
        // Puts back the previous setting, so textures loaded later keep it.
        TI.iTextureMipLevelsSet(mipLevels);
    	
		return skybox;
	}

	protected void finalize() throws Throwable {
        if (!disposed) {  		
            if (this._data != null) {
                // Only non-null handles are destroyed, and only while disposed is not set.
                TI.iSkyBoxDestroy((SkyBox) this._data);
            }
            super.finalize();
        }        
    }
    
    /** sets the color of the sky box */
    public void setColor(float red, float green, float blue) {
        if (disposed) throw new NullPointerException("Object has been disposed");
        TI.iSkyBoxColorSet((SkyBox) this._data, red, green, blue);
    }
    
    /** Call this with a false parameter to have the skybox disappear from the scene completely, and vice versa */
    public void setVisible(boolean visible){
        if (disposed) throw new NullPointerException("Object has been disposed");
        // true shows the sky box and false hides it.
        if (visible) TI.iSkyBoxShow((SkyBox) this._data); else TI.iSkyBoxHide((SkyBox) this._data); 
   }    
}
