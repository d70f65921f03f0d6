/*
 * Wraps a native sprite handle and forwards each operation to one matching TI call, casting the
 * inherited _data to Sprite. Building a sprite from a file name passes the name through
 * checkFilename along with an optional camera, where a null camera becomes a null Camera. Each
 * public method other than the constructors and finalize throws NullPointerException with "Object
 * has been disposed" once disposed is set, before it touches the handle. No sprite state is cached
 * on the Java side, so getLocation and isPicked query the handle on every call.
 */
package lanriLia.common;

import lanriLia.base.Camera;
import lanriLia.base.D3DXVector2;
import lanriLia.base.Sprite;
import lanriLia.base.TI;
import lanriLia.base.Texture;

public class TSprite extends T3ImpactObject implements ISprite,I3ImpactObject {
    public TSprite(Sprite s) {
        setData(s);
    }
    public TSprite(String textureFileName,ICamera camera) {
        // Both constructors end in setData, so the handle returned by iSpriteCreate becomes _data.
        this(TI.iSpriteCreate(checkFilename(textureFileName),(camera==null)?(null):((Camera)camera.getData())));
    }
    @Override 
    protected void finalize() throws java.lang.Throwable {
        // Skips the native destroy when the object is already disposed, and also when no handle
        // was set.
        if (!disposed) {
            if (_data!=null)
                TI.iSpriteDestroy((Sprite)_data);
            super.finalize();
        }
    }
    public void changeAlphaTexture(String alphaTextureFileName) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteAlphaTextureChange((Sprite)_data,checkFilename(alphaTextureFileName));
    }
    public void changeTexture(String textureFileName) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteTextureChange((Sprite)_data,checkFilename(textureFileName));
    }
    public IVector2 getLocation() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // iSpriteLocation fills a fresh D3DXVector2, which becomes the storage of a new TVector2.
        // The result is therefore a snapshot, and changing it does not move the sprite.
        D3DXVector2 b=new D3DXVector2();
        TI.iSpriteLocation((Sprite)_data,b);
        return new TVector2(b);
    }
    public boolean isPicked() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        return TI.iSpritePicked((Sprite)_data);
    }
    public void render(boolean startRendering) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteRender((Sprite)_data,startRendering);
    }
    public void setColor(float red,float green,float blue,float alpha) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteColorSet((Sprite)_data,red,green,blue,alpha);
    }
    public void setLocation(IVector2 location) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteLocationSet((Sprite)_data,TSprite.getVector2(location));
    }
    public void setMipFilterMode(int texMipFilterMode) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteMipFilterModeSet((Sprite)_data,texMipFilterMode);
    }
    public void setOrientation(float angleZ) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteOrientationSet((Sprite)_data,angleZ);
    }
    public void setParams(IVector2 location,float angleZ,IVector2 scale) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // Sets location, angleZ and scale in one iSpriteSet call instead of three separate setter
        // calls. Both vectors are converted with getVector2.
        TI.iSpriteSet((Sprite)_data,TSprite.getVector2(location),angleZ,TSprite.getVector2(scale));
    }
    public void setPriority(int priority) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpritePrioritySet((Sprite)_data,priority);
    }
    public void setScale(IVector2 scale) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteScaleSet((Sprite)_data,TSprite.getVector2(scale));
    }
    public void setTextureMode(int texMode) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteTextureModeSet((Sprite)_data,texMode);
    }
    public void setVisible(boolean visible) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // Visibility maps to two separate native calls, show or hide, and there is no matching
        // getter.
        if (visible)
            TI.iSpriteShow((Sprite)_data);
        else
            TI.iSpriteHide((Sprite)_data);
    }
    public void setTexture(ITexture t) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // t must be non-null, since t.getData() is called before the native call. Its data must
        // also be a Texture, or the cast throws ClassCastException.
        TI.iSpriteTextureSet((Sprite)_data,(Texture)t.getData());
    }
    public void resetTexture() {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        TI.iSpriteTextureReset((Sprite)_data);
    }
    public void swapTexture(ITexture newTexture) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // The same rules apply to newTexture: it must be non-null and must hold a Texture.
        TI.iSpriteTextureSwap((Sprite)_data,(Texture)newTexture.getData());
    }
    public void setRenderMode(int srcBlend,int destBlend) {
        if (disposed) 
            throw new NullPointerException("Object has been disposed");
        // srcBlend and destBlend are forwarded unchecked.
        TI.iSpriteRenderModeSet((Sprite)_data,srcBlend,destBlend);
    }
}
