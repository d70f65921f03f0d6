/*
 * Checks sky boxes, environment maps, meshes and skin meshes, mostly built from one-byte
 * placeholder files. The mesh test goes past the common interfaces to the native handle from
 * getData and reads it back through TI calls, so setters can be checked against what the handle
 * holds. The skin mesh test writes a small text .x file with a tree of frames. It creates the mesh
 * on the loop thread through GameWindow.call. It reads the animation time and the frame count
 * together in one call, so both values belong to the same frame.
 */
package lanriLia.test;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import lanriLia.base.D3DXVector3;
import lanriLia.base.Mesh;
import lanriLia.base.NativeMeshFace;
import lanriLia.base.NativeMeshVertex;
import lanriLia.base.SkinMesh;
import lanriLia.base.TI;
import lanriLia.common.E3ImpactFileNotFoundException;
import lanriLia.common.IBody;
import lanriLia.common.IMesh;
import lanriLia.common.ISkinMesh;
import lanriLia.common.ISkinMeshBone;
import lanriLia.common.IVector3;
import lanriLia.common.TEngine;
import lanriLia.common.TEnvironmentMap;
import lanriLia.common.TMesh;
import lanriLia.common.TQuaternion;
import lanriLia.common.TSkinMesh;
import lanriLia.common.TSkyBox;
import lanriLia.common.TVector3;
import lanriLia.common.TVector3Mesh;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 11, 12 and 13: sky boxes and environment maps, meshes and their buffers, skin meshes and bones. */
class MeshTest {
	final TEngine engine = TEngine.getInstance();
	@TempDir
	Path dir;

	/** A blank placeholder file. */
	String blank(String name) throws Exception {
		return Files.write(dir.resolve(name), new byte[] { 0 }).toString();
	}

	static void assertVector(float x, float y, float z, IVector3 v) {
		assertArrayEquals(new float[] { x, y, z }, new float[] { v.getX(), v.getY(), v.getZ() }, 1e-4f);
	}

	@Test
	void skyBoxesAndEnvironmentMaps() throws Throwable {
		// Only the missing-file cases are asserted; the setters and dispose just have to complete.
		TSkyBox sky = new TSkyBox(blank("sky.sky"));
		sky.setColor(1, 0.5f, 0);
		sky.setVisible(false);
		sky.dispose();
		TEnvironmentMap env = new TEnvironmentMap(blank("env.x"));
		env.setFocus(new TVector3(1, 2, 3));
		env.dispose();
		assertThrows(E3ImpactFileNotFoundException.class, () -> new TSkyBox(dir.resolve("none.sky").toString()));
		assertThrows(E3ImpactFileNotFoundException.class, () -> new TEnvironmentMap(dir.resolve("none.x").toString()));
	}

	@Test
	void meshesPlacedTestedAndBuffered() throws Exception {
		IMesh mesh = engine.createMesh(blank("cube.x"));
		mesh.setLocation(new TVector3(0, 0, 10));
		mesh.setOrientation(new TQuaternion(new TVector3(0, 1, 0), 30));
		mesh.setScale(2, 2, 2);
		assertVector(0, 0, 10, mesh.getLocation());
		assertEquals(30, mesh.getOrientation().getAngle(), 1e-3);
		assertThrows(E3ImpactFileNotFoundException.class, () -> engine.createMesh(dir.resolve("none.x").toString()));

		// A ray along z from the origin first meets the mesh at z = 8, that is 10 minus 2 after
		// the scale doubles it. A ray at x = 1.9 still hits the bounding sphere. A ray at x = 3
		// passes beside the mesh, and one ending at z = 5 stops short of it.
		assertTrue(mesh.isHitByRay(new TVector3(0, 0, 0), new TVector3(0, 0, 20)));
		IVector3 hit = new TVector3();
		// Called right after the hit test, iPickPoint writes into the vector's native data, which
		// must then hold the hit point (0,0,8).
		TI.iPickPoint((D3DXVector3) hit.getData());
		assertVector(0, 0, 8, hit);
		assertTrue(mesh.isBoundingSphereHitByRay(new TVector3(1.9f, 0, 0), new TVector3(1.9f, 0, 20)), "within the scaled radius");
		assertFalse(mesh.isHitByRay(new TVector3(3, 0, 0), new TVector3(3, 0, 20)), "beside it");
		assertFalse(mesh.isHitByRay(new TVector3(0, 0, 0), new TVector3(0, 0, 5)), "short of it");

		IBody body = engine.createSphereBody(1, 1);
		body.setLocation(new TVector3(5, 0, 0), true);
		// transfer moves the mesh to the body's location, (5,0,0).
		mesh.transfer(body);
		assertVector(5, 0, 0, mesh.getLocation());

		// The native mesh handle, used below to open and read the buffers through TI.
		Mesh handle = (Mesh) mesh.getData();
		// The buffer is made dynamic before it is resized and opened. The writes are checked by
		// reopening the buffer after closeVertexBuffer.
		mesh.makeDynamicVertexBuffer(true);
		mesh.setVertexBufferSize(3);
		assertEquals(3, mesh.vertexBufferSize());
		NativeMeshVertex[] vertices = TI.iMeshVertexBufferOpen(handle);
		assertEquals(3, vertices.length);
		for (int i = 0; i < 3; i++) {
			// Vertex i gets position (i, i+1, i+2) and u = 0.5·i, so vertex 2 must read back
			// (2,3,4) and vertex 1 must read back u = 0.5.
			vertices[i].setP(new D3DXVector3(i, i + 1, i + 2));
			vertices[i].setU(0.5f * i);
		}
		mesh.closeVertexBuffer();
		NativeMeshVertex[] again = TI.iMeshVertexBufferOpen(handle);
		assertEquals(new D3DXVector3(2, 3, 4), again[2].getP());
		assertEquals(0.5f, again[1].getU());
		// One face over vertices 0, 1 and 2; a freshly opened face buffer must show its third
		// index as 2.
		mesh.setFaceBufferSize(1);
		NativeMeshFace[] faces = TI.iMeshFaceBufferOpen(handle);
		faces[0].setVertices(0, 1, 2);
		assertEquals(2, TI.iMeshFaceBufferOpen(handle)[0].getV2());

		// The settings a mesh keeps leave its buffers, its body and its texture as they were.
		Files.createDirectories(dir.resolve("a folder whose name is long enough to pass sixty-four characters"));
		// The folder name alone is over 64 characters, and iMeshTexturePath must still return the
		// full path.
		String texture = blank("a folder whose name is long enough to pass sixty-four characters/wood.bmp");
		mesh.setTexture(engine.createTexture(texture));
		mesh.setTextureMode(1);
		TI.iMeshTextureMipMapLodSet(handle, 2);
		mesh.setEnvironmentMapBlend(0.5f);
		mesh.setEnvironmentMapGlass(1.2f);
		mesh.addToEnvironmentMapCaster();
		TI.iMeshShadowCasterExtrusionSet(handle, 2);
		mesh.changeAlphaTexture(blank("alpha.bmp"));
		// Each check compares with a value set earlier: 3 vertices, 1 face, the location (5,0,0)
		// from the body, and the texture path.
		assertEquals(3, mesh.vertexBufferSize());
		assertEquals(1, TI.iMeshFaceBufferSize(handle));
		assertVector(5, 0, 0, mesh.getLocation());
		assertEquals(texture, TI.iMeshTexturePath(handle));

		// The arrow points from (1,1,1) along (0,3,4), which has length 5, so +z rotates onto the
		// unit direction (0, 0.6, 0.8).
		TVector3Mesh arrow = new TVector3Mesh(blank("arrow.x"), new TVector3(1, 1, 1), new TVector3(0, 3, 4));
		assertVector(0, 0.6f, 0.8f, new TVector3(0, 0, 1).rotate(arrow.getOrientation()));
		assertVector(1, 1, 1, arrow.getLocation());
	}

	@Test
	void skinMeshesAnimateAndHaveBones() throws Exception {
		// The frames are Root, Hip, Leg and Arm. The template block declares no frame, so the mesh
		// must report four bones.
		String x = "xof 0303txt 0032\ntemplate Frame {\n <3d82ab46-62da-11cf-ab39-0020af71e433>\n [...]\n}\nFrame Root {\n  FrameTransformMatrix { 1.0; }\n  Frame Hip {\n    Frame Leg { }\n  }\n"
				+ "  Frame Arm { }\n}\n";
		String file = Files.writeString(dir.resolve("man.x"), x).toString();
		GameWindow w = new GameWindow(null);
		// Creation and setup run on the loop thread through call, and the mesh is returned to the
		// test thread.
		ISkinMesh man = w.call(() -> {
			TSkinMesh m = new TSkinMesh(file);
			m.setLocation(new TVector3(1, 2, 3));
			m.setAnimationSpeed(2);
			m.setAnimationTime(0);
			return m;
		});
		SkinMesh handle = (SkinMesh) man.getData();
		// Animation time and frame count are read in one call, so both come from the same frame.
		float[] t0 = w.call(() -> new float[] { TI.iSkinMeshAnimationTime(handle), w.runs.get() });
		w.frames(30);
		float[] t1 = w.call(() -> new float[] { TI.iSkinMeshAnimationTime(handle), w.runs.get() });
		w.close();
		// At speed 2, time must grow by 2 for each unit of frames divided by getFrequency. For
		// example, if 30 frames pass and getFrequency returns 60, the time grows by 2·30/60 = 1.
		assertEquals(2 * (t1[1] - t0[1]) / engine.getFrequency(), t1[0] - t0[0], 1e-3, "time advances with the speed");
		assertVector(1, 2, 3, man.getLocation());

		man.setEnvironmentMapGlass(1.2f);
		// Bones are indexed in file order: 0 Root, 1 Hip, 2 Leg, 3 Arm. Arm is Root's second
		// child, after Hip.
		assertEquals(4, man.getBonesCount(), "a template is no bone");
		ISkinMeshBone hip = man.getBoneByName("Hip");
		assertEquals("Hip", hip.getName());
		assertEquals("Leg", hip.getChild(0).getName());
		assertEquals("Root", hip.getParent().getName());
		assertEquals("Arm", man.getBone(3).getName());
		assertEquals("Arm", man.getBone(0).getChild(1).getName());
		// An unknown name yields a bone object whose data is null, not a null reference.
		assertNull(man.getBoneByName("Tail").getData(), "no such bone");
		assertThrows(E3ImpactFileNotFoundException.class, () -> new TSkinMesh(dir.resolve("none.x").toString()));
	}
}
