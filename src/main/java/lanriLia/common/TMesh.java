package lanriLia.common;

import lanriLia.base.Body;
import lanriLia.base.Camera;
import lanriLia.base.D3DXQuaternion;
import lanriLia.base.D3DXVector3;
import lanriLia.base.EnvMap;
import lanriLia.base.Mesh;
import lanriLia.base.TI;
import lanriLia.base.Texture;

/**
 * Component for Mesh.
 */
public class TMesh extends T3ImpactObject implements IMesh, I3ImpactObject {

    /**
     * Rendering priority for "overlay" situations.
     */
    private int renderingPriority = 0;

    // ----Construction & destruction -------------------

    /**
     * 
     * Default constructor passing an existing T3Impact Mesh
     * 
     *
     * @param mesh
     *          mesh
     */    
    public TMesh(Mesh mesh) {
        // The wrapper takes the handle passed in as its data. All the creating constructors below
        // funnel through here, so finalize later destroys the handle with iMeshDestroy.
        super();
        setData(mesh);
    }
        
    /**
     * Creates a mesh (model) loaded from a file.
     *
     * @param filename
     *            Mesh filename.
     *
     */
    public TMesh(String filename) {
        // The filename goes through checkFilename before the native load, as every filename
        // argument in this class does.
        this(TI.iMeshCreate(checkFilename(filename)));
    }

    /**
     * Creates a mesh (model) with the ability to bump map.
     *
     * @param filename
     *            Mesh filename.
     *
     * @param bumpMapFileName
     *            Bump map filename.
     *
     * @param compressedBumpMap
     *            Whether the bump map is to be converted.
     *
     */
    public TMesh(String filename, String bumpMapFileName, boolean compressedBumpMap) {
        // Both the mesh and the bump map filenames are checked before either is handed to the
        // native bump-mesh creation.
        this(TI.iMeshBumpCreate(checkFilename(filename), checkFilename(bumpMapFileName), compressedBumpMap));
    }

    /**
     * Creates a mesh (model) loaded from a file.
     * In this case, the mesh is attached to a physical body (Body).
     *
     * @param filename
     *            Mesh filename.
     *
     * @param bodyPhysical
     *            Body=physical body.
     *
     * @see IBody
     */
    public TMesh(String filename, IBody bodyPhysical) {
        // The body's data must be a Body, or the cast throws ClassCastException. A null
        // bodyPhysical throws NullPointerException before any native call.
        this(TI.iBodyMeshCreate(checkFilename(filename), (Body) bodyPhysical.getData()));
    }

    /**
     * Creates a mesh (model) with the ability to bump map.
     * In this case, the mesh is attached to a physical body (Body).
     *
     * @param filename
     *            Mesh filename.
     *
     * @param bumpMapFileName
     *            Bump map filename.
     *
     * @param compressedBumpMap
     *            Whether the bump map is to be converted.
     *
     * @param bodyPhysical
     *            Body=physical body.
     */
    public TMesh(String filename, String bumpMapFileName, boolean compressedBumpMap, IBody bodyPhysical) {
        this(TI.iBodyMeshBumpCreate(checkFilename(filename), checkFilename(bumpMapFileName), compressedBumpMap, (Body) bodyPhysical.getData()));
    }

    /**
     * Creates a mesh (model) that casts shadows.
     *
     * @param filename
     *            Mesh filename.
     *
     * @param shadowLength
     *            Shadow extrusion.
     */
    public TMesh(String filename, float shadowLength) {
        // The shadow length is passed to the native caster creation unchanged.
        this(TI.iMeshShadowCasterCreate(checkFilename(filename), shadowLength));
    }

    // ----Disposing ------------------------------------

    /**
     * Releasing the resources allocated mesh (model).
     */
    @Override
    protected void finalize() throws Throwable {

        // The mesh is destroyed only if the object was not already disposed and still holds data.
        // Otherwise nothing here runs, including super.finalize.
        if (!disposed) {
            if (_data != null) {
                TI.iMeshDestroy((Mesh) _data);
            }
            super.finalize();
        }
    }

    // ----Public methods ------------------------

    /**
     * Add the mesh to the environment map caster.
     *
     */
    public void addToEnvironmentMapCaster() {
        // Every public method except getRenderPriority starts with this guard. After disposal
        // callers get a NullPointerException instead of _data being passed to TI.
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // This call and removeFromEnvironmentMapCaster are the add and remove of the same caster
        // registration.
        TI.iMeshEnvMapCasterAdd((Mesh) _data);
    }

    /**
     * Removes the mesh from the environment map caster.
     *
     */
    public void removeFromEnvironmentMapCaster() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshEnvMapCasterRemove((Mesh) _data);
    }

    /**
     * Add a mesh to the environment map.
     *
     * @param envMap
     *            Environment map
     *
     * @see IEnvironmentMap
     */
    public void addEnvironmentMapReceiver(IEnvironmentMap envMap) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The map's data must be an EnvMap or the cast throws ClassCastException.
        TI.iMeshEnvMapReceiverAdd((Mesh) _data, (EnvMap) envMap.getData());
    }

    /**
     * Allows the rotation of a mesh.
     *
     * @param orientation
     *            Rotation axis.
     *
     * @param angleDegrees
     *            Rotation angle.
     *
     * @see IVector3
     */
    public void addOrientation(IVector3 orientation, float angleDegrees) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The angle is in degrees and turns about the given axis.
        TI.iMeshOrientationAdd((Mesh) _data, getVector3(orientation), angleDegrees);
    }

    /**
     * Allows you to change the texture of a mesh transparency.
     *
     * @param alphaTexture
     *            Filename of texture transparency.
     */
    public void changeAlphaTexture(String alphaTexture) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshAlphaTextureChange((Mesh) _data, checkFilename(alphaTexture));
    }

    /**
     * Allows you to change the texture of a mesh.
     *
     * @param textureFileName
     *            Filename of base texture.
     */
    public void changeTexture(String textureFileName) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshTextureChange((Mesh) _data, checkFilename(textureFileName));
    }

    /**
     * Allows you to close the changes made to the structure of the mesh faces.
     * 
     */
    public void closeFaceBuffer() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshFaceBufferClose((Mesh) _data);
    }

    /**
     * Allows you to close the changes made to the structure of the mesh vertices.
     *
     */
    public void closeVertexBuffer() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshVertexBufferClose((Mesh) _data);
    }

    /**
     * Allows you to receive the number of mesh faces.
     *
     * @return Number of faces.
     */
    public int getFaceBufferSize() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        return TI.iMeshFaceBufferSize((Mesh) _data);
    }

    /**
     * Allows you to receive the mesh position coordinates.
     *
     * @return Position.
     *
     * @see #setLocation(IVector3)
     * @see IVector3
     */
    public IVector3 getLocation() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // A new output vector is allocated on each call, and the TI result is wrapped in a new
        // TVector3.
        return new TVector3(TI.iMeshLocation((Mesh) _data, new D3DXVector3()));
    }

    /**
     * Allows you to receive the mesh orientation.
     *
     * @return Orientation coordinates.
     *
     * @see IQuaternion
     */
    public IQuaternion getOrientation() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // A new quaternion is allocated on each call, in the same way as for getLocation.
        return new TQuaternion(TI.iMeshOrientation((Mesh) _data, new D3DXQuaternion()));
    }

    /**
     * Allows you to check if a Ray intersects the mesh approximate sphere.
     *
     * @param position
     *            Ray position.
     *            
     * @param direction
     *            Direction and length of ray.
     *            
     * @return True If an intersection occurs.
     *            
     * @see IVector3
     */
    public boolean isBoundingSphereHitByRay(IVector3 position, IVector3 direction) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // This tests only the approximate bounding sphere, so it can report a hit where
        // isHitByRay, which tests the mesh itself, would not.
        return TI.iMeshBoundingSphereRayCheck((Mesh) _data, getVector3(position), getVector3(direction));
    }

    /**
     * Checks if the mesh is picked through the given camera.
     *
     * @param camera
     * @return True if the mesh is picked.
     *
     * @see ICamera
     */
    public boolean isPicked(ICamera camera) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // Note the argument order: camera first, then mesh, unlike the other TI calls here.
        return TI.iMeshPicked((Camera) camera.getData(), (Mesh) _data);
    }

    /**
     * Checks if Ray intersects a mesh.
     *
     * @param position
     *            Ray position.
     *
     * @param direction
     *            Direction and length of ray.
     *
     * @return True If an intersection occurs.
     *
     * @see IVector3
     */
    public boolean isHitByRay(IVector3 position, IVector3 direction) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        return TI.iMeshRayCheck((Mesh) _data, getVector3(position), getVector3(direction));
    }

    /**
     * Sets the dynamic structure of mesh faces.
     *
     * @param limited
     *            <code>true</code> Allows "Read / write" mode.
     */
    public void makeDynamicFaceBuffer(boolean limited) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // Per the parameter doc, true allows read/write mode.
        TI.iMeshFaceBufferDynamicMake((Mesh) _data, limited);
    }

    /**
     * Prepares the mesh to be a mirror.
     *
     * @param mirror
     *            <code>true</code> If mesh is a mirror.<br />
     *            <code>false</code> If not mirror.
     */
    public void makeMirror(boolean mirror) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshMirrorMake((Mesh) _data, mirror);
    }

    /**
     * Sets the dynamic structure of mesh vertices.
     *
     * @param limited
     *            <code>true</code> Allows "Read / write" mode.
     */
    public void makeDynamicVertexBuffer(boolean limited) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshVertexBufferDynamicMake((Mesh) _data, limited);
    }

    /**
     * Sets the rendering priority mesh.
     *
     * @param priority
     *            Value priority.
     */
    public void setRenderPriority(int priority) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The native priority is set first. If that call throws, the cached value below stays
        // unchanged.
        TI.iMeshRenderPrioritySet((Mesh) _data, priority);
        renderingPriority = priority;
    }

    /**
     * Allows receipt of the rendering priority mesh previously sent priority through setRenderPriority method.
     *
     * @return Current priority.
     *
     * @see #setRenderPriority(int)
     */
    public int getRenderPriority() {
        // This is not guarded by disposed and does not query the engine. It returns 0 until
        // setRenderPriority succeeds, then the last value set through it.
        return renderingPriority;
    }

    /**
     * Changes the emissive color of the model.
     *
     * @param r
     *            Red component (between 0.0f and 1.0f).
     *            
     * @param g
     *            Green component (between 0.0f and 1.0f).
     *            
     * @param b
     *            Blue component (between 0.0f and 1.0f).
     *            
     * @param intensity
     *            Alpha component.
     */
    public void setEmissive(float r, float g, float b, float intensity) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The documented range for r, g and b is 0.0f to 1.0f, but the values are forwarded
        // without clamping.
        TI.iMeshEmissiveSet((Mesh) _data, r, g, b, intensity);
    }

    /**
     * Changes the characteristics of the model specular.
     *
     * @param specularSize
     *            Specular factor.
     *            
     * @param specularPower
     *            Specular power.
     */
    public void setSpecular(float specularSize, float specularPower) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshSpecularSet((Mesh) _data, specularSize, specularPower);
    }

    /**
     * Sets the weight of the environment map.
     *
     * @param blend
     *            Visibility of the environment map.
     */
    public void setEnvironmentMapBlend(float blend) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshEnvMapBlendSet((Mesh) _data, blend);
    }

    /**
     * TMesh rotation in degrees.
     *
     * @param angleX
     *            Angle of rotation on the x axis.
     * 
     * @param angleY
     *            Angle of rotation on the y axis.
     *            
     * @param angleZ
     *            Angle of rotation on the z axis.
     *            
     * @param seq
     *            "XYZ" Rotation order.
     */
    public void setEulerOrientation(float angleX, float angleY, float angleZ, String seq) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // seq names the rotation order, for example "XYZ", and is passed on unchecked.
        TI.iMeshEulerOrientationSet((Mesh) _data, angleX, angleY, angleZ, seq);
    }

    /**
     * Resizes the structure of the mesh its faces.
     *
     * @param numberFaces
     *            Number of faces.
     */
    public void setFaceBufferSize(int numberFaces) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // This resizes the face structure to numberFaces. Read the size back with
        // getFaceBufferSize.
        TI.iMeshFaceBufferSizeSet((Mesh) _data, numberFaces);
    }

    /**
     * Sets the parameters of fog for the mesh.
     *
     * @param rangeFrom
     *            Fog start distance.
     *            
     * @param rangeTo
     *            Fog end distance.
     */
    public void setFog(float rangeFrom, float rangeTo) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshFogSet((Mesh) _data, rangeFrom, rangeTo);
    }

    /**
     * Switch the effect of local lighting (spotlights, point sources) on the mesh.
     *
     * @param local
     *            <code>true</code> Allows the effect.<br />
     *            <code>false</code> Prevents effect.
     */
    public void setLocalLightsEnabled(boolean local) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshLocalLightsEnable((Mesh) _data, local);
    }

    /**
     * Translocation mesh around its origin.
     *
     * @param location
     *            New location.
     *            
     * @see IVector3
     */
    public void setLocation(IVector3 location) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshLocationSet((Mesh) _data, getVector3(location));
    }

    /**
     * Rotation mesh around its origin.
     *
     * @param orientation
     *            Rotation coordinates.
     */
    public void setOrientation(IQuaternion orientation) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshOrientationSet((Mesh) _data, getQuaternion(orientation));
    }

    /**
     * Changes the rendering mode of the mesh.
     *
     * @param srcMode
     *            Source blend factor.
     * @param destMode
     *            Destination blend factor.
     * @param Zbuffer
     *            Use Zbuffer.
     * @param delAlpha
     *            <code>true</code> If the rendering after the impact of the shadows.<br />
     *            <code>false</code> If the drawing before the impact of the shadows.
     */
    public void setRenderMode(int srcMode, int destMode, boolean Zbuffer, boolean delAlpha) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // Per the parameter doc, delAlpha picks drawing after (true) or before (false) the
        // shadows.
        TI.iMeshRenderModeSet((Mesh) _data, srcMode, destMode, Zbuffer, delAlpha);
    }

    /**
     * Scaling mesh around its origin.
     *
     * @param x
     *            Scaling axis.
     * 
     * @param y
     *            Scaling axis.
     *            
     * @param z
     *            Scaling axis.
     */
    public void setScale(float x, float y, float z) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshScaleSet((Mesh) _data, x, y, z);
    }

    /**
     * Addition of a secondary texture.
     *
     * @param textureFilename
     *            Texture filename.
     *            
     * @param offset
     *            Offset of the secondary texture from the world center.
     *            
     * @param scale
     *            Tile size of the secondary texture.
     *            
     * @param scrollingCycle
     *            Blend of the secondary texture.
     */
    public void setSecondaryTexture(String textureFilename, IVector2 offset, float scale, float scrollingCycle) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // offset is converted from IVector2. scale sets the tile size of the secondary texture.
        TI.iMeshSecondaryTextureSet((Mesh) _data, checkFilename(textureFilename), getVector2(offset), scale, scrollingCycle);
    }

    /**
     * Resizes the structure of the mesh its vertices.
     *
     * @param numberVertices
     *            Number of vertices.
     */
    public void setVertexBufferSize(int numberVertices) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // This resizes the vertex structure to numberVertices. Read the size back with
        // vertexBufferSize.
        TI.iMeshVertexBufferSizeSet((Mesh) _data, numberVertices);
    }

    /**
     * The visibility of the mesh.
     *
     * @param visibility
     *            <code>true</code> If visible.<br />
     *            <code>false</code> If not visible.
     */
    public void setVisible(boolean visibility) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The single flag maps to two separate native calls, show or hide.
        if (visibility) {
            TI.iMeshShow((Mesh) _data);
        } else {
            TI.iMeshHide((Mesh) _data);
        }
    }

    /**
     * Mesh mode render wireframe.
     *
     * @param wireframe
     *            <code>true</code> If in render wireframe mode.<br />
     *            <code>false</code> If not wireframe.
     */
    public void setWireframeEnabled(boolean wireframe) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        TI.iMeshWireframeEnable((Mesh) _data, wireframe);
    }

    /**
     * Modify the position and orientation of the mesh to match a line segment.
     *
     * @param end_1
     *            Start of line segment.
     *            
     * @param end_2
     *            End of line segment.
     *            
     * @param orientation
     *            Normalized up vector.
     *            
     * @param lineLength
     *            Scale.
     */
    public void stretchToSegment(IVector3 end_1, IVector3 end_2, IVector3 orientation, float lineLength) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // Both segment ends and the up vector are converted. Per the doc, the up vector should be
        // normalized.
        TI.iMeshStretchToSegment((Mesh) _data, getVector3(end_1), getVector3(end_2), getVector3(orientation), lineLength);
    }

    /**
     * Changing the origin of the mesh into the origin of the rigid body.
     *
     * @param body
     *            rigid body.
     */
    public void transfer(IBody body) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        // The body's data must be a Body or the cast throws ClassCastException.
        TI.iMeshTransfer((Mesh) _data, (Body) body.getData());
    }

    /**
     * Allows you to retrieve the number of vertices.
     *
     * @return Number of vertices.
     */
    public int vertexBufferSize() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

        return TI.iMeshVertexBufferSize((Mesh) _data);
    }
    
    public void setAmbientBumpColor(float red, float green, float blue) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	TI.iMeshBumpAmbientColorSet((Mesh) _data, red, green, blue);
    }
    
    public void swapBumpTexure(ITexture texture) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	// The texture's data must be a Texture. The same cast rule applies to every ITexture
    	// argument below.
    	TI.iMeshBumpTextureSwap((Mesh) _data, (Texture) texture.getData());
    }
    
    public void setTexture(ITexture texture) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	TI.iMeshTextureSet((Mesh) _data, (Texture) texture.getData());
    }
    
    public void resetTexture() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	TI.iMeshTextureReset((Mesh) _data);
    }
    
    public void swapTexture(ITexture texture) {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	TI.iMeshTextureSwap((Mesh) _data, (Texture) texture.getData());
    }
    
    public void resetBumpTexture() {
        if (disposed) {
            throw new NullPointerException("Object has been disposed");
        }

    	TI.iMeshBumpTextureReset((Mesh) _data);
    }

	@Override
	public void setAlpha(float intensity) {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		// This overrides setAlpha with the same disposed guard as the rest of the class.
		TI.iMeshAlphaSet((Mesh) _data,intensity);
	}
	
	public void setBumpTexture(ITexture bumpTexture) {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		TI.iMeshBumpTextureSet((Mesh) _data, (Texture) bumpTexture.getData());
	}
	
	public void setEnvironmentMapGlass(float refractiveIndex) {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		TI.iMeshEnvMapGlassSet((Mesh) _data, refractiveIndex);
	}

	public void setTextureMode(int textureMode) {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		TI.iMeshTextureModeSet((Mesh) _data, textureMode);
		
	}
	
	public void recomputeShadowCasterNormals() {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		TI.iMeshShadowCasterNormalsRecompute((Mesh) _data);
	}
	
	public void setZBias(int bias) {
		if (disposed) {
			throw new NullPointerException("Object has been disposed");
		}

		TI.iMeshZBiasSet((Mesh) _data, bias);
	}
}
