/*
 * Part of the stand-in for the native 3D engine: meshes, their vertex and face buffers, skin meshes
 * and their bones, textures, sky boxes and environment maps. No engine file is read, except the
 * Frame blocks of a text .x skin mesh, which give its bones. A mesh keeps a bounding sphere of
 * radius 1, scaled, for the ray and pick checks.
 */
#include <ctype.h>
#include "standin.h"

/* A mesh's settings, by index in its f[]; link[0] is its body, link[1] its texture, link[2] its bump texture. */
enum { M_PRIORITY, M_BLEND, M_ALPHA_MODE, M_ZWRITE, M_LIGHT, M_ZBIAS, M_SPECULAR, M_SPECULAR_POWER, M_ALPHA,
	M_EMISSIVE, M_FOG = M_EMISSIVE + 4, M_WIREFRAME = M_FOG + 2, M_SECONDARY, M_LOCAL_LIGHTS = M_SECONDARY + 3,
	M_BUMP_AMBIENT, M_MIRROR = M_BUMP_AMBIENT + 3, M_MIPMAP_LOD, M_TEXTURE_MODE, M_ENV_BLEND, M_ENV_GLASS,
	M_ENV_CASTER, M_SHADOW };
/* A skin mesh's settings; data holds its bones. */
enum { SK_SPEED, SK_TIME, SK_LENGTH };
#define VERTEX_FLOATS 8

typedef struct { char name[64]; int parent; V3 loc, scale; Q4 ori; } Bone;

static int mip_levels, mip_filter;

float mesh_radius(Obj *m)
{
	float s = fabsf(m->scale.x);
	s = fabsf(m->scale.y) > s ? fabsf(m->scale.y) : s;
	return fabsf(m->scale.z) > s ? fabsf(m->scale.z) : s;
}

/* A mesh of the given kind, or null when its file is missing; a body's mesh follows the body. */
static jobject mesh_new(JNIEnv *e, const char *cls, int type, char *path, int exists, jobject body)
{
	jobject mesh = exists ? handle_new(e, cls, type) : NULL;
	Obj *m = obj(e, mesh, type);
	if (m) {
		m->link[0] = ptr_of(e, body);
		snprintf(m->name, sizeof m->name, "%s", path ? path : "");
	}
	free(path);
	return mesh;
}

static jobject mesh_file(JNIEnv *e, jbyteArray fileName, jobject body)
{
	char *path = path_of(e, fileName);
	return mesh_new(e, "Mesh", T_MESH, path, file_exists(path), body);
}

static jobject mesh_memory(JNIEnv *e, jbyteArray data, jint size, jobject body)
{
	return mesh_new(e, "Mesh", T_MESH, NULL, data && size > 0, body);
}

TI(jobject, _1iMeshCreate)(ARGS, jbyteArray f) { return mesh_file(e, f, NULL); }
TI(jobject, _1iMeshPartCreate)(ARGS, jbyteArray f, jint part) { return mesh_file(e, f, NULL); }
TI(jobject, _1iMeshBumpCreate)(ARGS, jbyteArray f, jbyteArray texture, jboolean convert) { return mesh_file(e, f, NULL); }
TI(jobject, _1iMeshShadowCasterCreate)(ARGS, jbyteArray f, jfloat strength) { return mesh_file(e, f, NULL); }
TI(jobject, _1iBodyMeshCreate)(ARGS, jbyteArray f, jobject body) { return mesh_file(e, f, body); }
TI(jobject, _1iBodyMeshPartCreate)(ARGS, jbyteArray f, jint texture, jobject body) { return mesh_file(e, f, body); }
TI(jobject, _1iBodyMeshBumpCreate)(ARGS, jbyteArray f, jbyteArray texture, jboolean mirror, jobject body) { return mesh_file(e, f, body); }
TI(jobject, _1iMeshBodyShadowCasterCreate)(ARGS, jbyteArray f, jobject body, jfloat strength) { return mesh_file(e, f, body); }
TI(jobject, iMeshCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint r) { return mesh_memory(e, d, n, NULL); }
TI(jobject, iMeshPartCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint part, jint r) { return mesh_memory(e, d, n, NULL); }
TI(jobject, iMeshShadowCasterCreateFromMemory)(ARGS, jbyteArray d, jint n, jfloat strength) { return mesh_memory(e, d, n, NULL); }
TI(jobject, iBodyMeshCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint r, jobject body) { return mesh_memory(e, d, n, body); }
TI(jobject, iBodyMeshPartCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint part, jint r, jobject body) { return mesh_memory(e, d, n, body); }
TI(jobject, iMeshBodyShadowCasterCreateFromMemory)(ARGS, jbyteArray d, jint n, jobject body, jfloat strength) { return mesh_memory(e, d, n, body); }

TI(jobject, iMeshBumpCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint tr, jbyteArray b, jint bn, jint br, jboolean convert)
{
	return mesh_memory(e, d, n, NULL);
}

TI(jobject, iBodyMeshBumpCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray t, jint tn, jint tr, jbyteArray b, jint bn, jint br, jboolean mirror, jobject body)
{
	return mesh_memory(e, d, n, body);
}

/* The stand-in reads no mesh: an existing file has one part. */
TI(jint, _1iMeshPartCount)(ARGS, jbyteArray f, jboolean order)
{
	char *path = path_of(e, f);
	int n = file_exists(path);
	free(path);
	return n;
}

TI(jint, iMeshPartCountFromMemory)(ARGS, jbyteArray d, jint n, jboolean order) { return d && n > 0; }

TI(void, iMeshDestroy)(ARGS, jobject mesh) { drop(e, mesh, T_MESH); }
TI(void, iMeshHide)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); if (m) m->on = 0; }
TI(void, iMeshShow)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); if (m) m->on = 1; }

/* Where a mesh or skin mesh stands, or how it is turned, read into result. */
static jobject where(JNIEnv *e, jobject handle, int type, jobject result, int orientation)
{
	V3 loc;
	Q4 q;
	if (obj(e, handle, type)) {
		q = orientation_of(e, handle, type, &loc);
		if (orientation)
			sq(e, result, q);
		else
			sv3(e, result, loc);
	}
	return result;
}

static void turn(JNIEnv *e, jobject handle, int type, jobject axis, float angle)
{
	Obj *o = placed(e, handle, type);
	if (o)
		o->ori = qnorm(qmul(qaxis(gv3(e, axis), RAD(angle)), o->ori));
}

TI(void, iMeshEulerOrientationSet)(ARGS, jobject mesh, jfloat x, jfloat y, jfloat z, jstring order) { euler_set(e, mesh, T_MESH, x, y, z, order, 0); }
TI(void, iMeshOrientationSet)(ARGS, jobject mesh, jobject q) { Obj *m = placed(e, mesh, T_MESH); if (m) m->ori = qnorm(gq(e, q)); }
TI(jobject, iMeshOrientation)(ARGS, jobject mesh, jobject result) { return where(e, mesh, T_MESH, result, 1); }
TI(void, iMeshOrientationAdd)(ARGS, jobject mesh, jobject axis, jfloat angle) { turn(e, mesh, T_MESH, axis, angle); }
TI(void, iMeshLocationSet)(ARGS, jobject mesh, jobject v) { Obj *m = placed(e, mesh, T_MESH); if (m) m->loc = gv3(e, v); }
TI(jobject, iMeshLocation)(ARGS, jobject mesh, jobject result) { return where(e, mesh, T_MESH, result, 0); }

TI(void, iMeshScaleSet)(ARGS, jobject mesh, jfloat x, jfloat y, jfloat z) { Obj *m = obj(e, mesh, T_MESH); if (m) m->scale = v3(x, y, z); }
TI(void, iMeshRenderPrioritySet)(ARGS, jobject mesh, jint slot) { keep(e, mesh, T_MESH, M_PRIORITY, 1, (double) slot); }

TI(void, iMeshRenderModeSet)(ARGS, jobject mesh, jint blend, jint alpha, jboolean zWrite, jboolean light)
{
	keep(e, mesh, T_MESH, M_BLEND, 4, (double) blend, (double) alpha, (double) zWrite, (double) light);
}

TI(void, iMeshZBiasSet)(ARGS, jobject mesh, jint bias) { keep(e, mesh, T_MESH, M_ZBIAS, 1, (double) bias); }
TI(void, iMeshSpecularSet)(ARGS, jobject mesh, jfloat intensity, jfloat power) { keep(e, mesh, T_MESH, M_SPECULAR, 2, intensity, power); }
TI(void, iMeshAlphaSet)(ARGS, jobject mesh, jfloat opacity) { keep(e, mesh, T_MESH, M_ALPHA, 1, opacity); }
TI(void, iMeshEmissiveSet)(ARGS, jobject mesh, jfloat r, jfloat g, jfloat b, jfloat i) { keep(e, mesh, T_MESH, M_EMISSIVE, 4, r, g, b, i); }
TI(void, iMeshFogSet)(ARGS, jobject mesh, jfloat end, jfloat density) { keep(e, mesh, T_MESH, M_FOG, 2, end, density); }
TI(void, iMeshWireframeEnable)(ARGS, jobject mesh, jboolean enable) { keep(e, mesh, T_MESH, M_WIREFRAME, 1, (double) enable); }

TI(void, _1iMeshSecondaryTextureSet)(ARGS, jobject mesh, jbyteArray f, jobject starts, jfloat mipLevels, jfloat alpha)
{
	keep(e, mesh, T_MESH, M_SECONDARY, 3, gv2(e, starts, 0), mipLevels, alpha);
}

TI(void, iMeshSecondaryTextureSetFast)(ARGS, jobject mesh, jobject starts, jfloat mipLevels, jfloat alpha)
{
	keep(e, mesh, T_MESH, M_SECONDARY, 3, gv2(e, starts, 0), mipLevels, alpha);
}

TI(void, iMeshLocalLightsEnable)(ARGS, jobject mesh, jboolean enable) { keep(e, mesh, T_MESH, M_LOCAL_LIGHTS, 1, (double) enable); }
TI(void, iMeshBumpAmbientColorSet)(ARGS, jobject mesh, jfloat r, jfloat g, jfloat b) { keep(e, mesh, T_MESH, M_BUMP_AMBIENT, 3, r, g, b); }
TI(void, iMeshMirrorMake)(ARGS, jobject mesh, jboolean mirror) { keep(e, mesh, T_MESH, M_MIRROR, 1, (double) mirror); }

/* Visible: shown and its centre in the camera's view. */
TI(jboolean, iMeshVisible)(ARGS, jobject camera, jobject mesh)
{
	Obj *c = obj(e, camera, T_CAMERA), *m = obj(e, mesh, T_MESH);
	V3 loc;
	orientation_of(e, mesh, T_MESH, &loc);
	return c && m && m->on && camera_sees(c, loc);
}

/* Picked: the ray from the camera through the mouse meets the mesh's bounding sphere. */
TI(jboolean, iMeshPicked)(ARGS, jobject camera, jobject mesh)
{
	Obj *c = obj(e, camera, T_CAMERA), *m = obj(e, mesh, T_MESH);
	V3 loc, s, t;
	if (!c || !m || !m->on)
		return JNI_FALSE;
	orientation_of(e, mesh, T_MESH, &loc);
	camera_ray(c, Java_lanriLia_base_TI_iMouseX(e, cls), Java_lanriLia_base_TI_iMouseY(e, cls), &s, &t);
	return segment_hits_sphere(s, t, loc, mesh_radius(m));
}

static jboolean ray_check(JNIEnv *e, jobject mesh, int type, jobject start, jobject end)
{
	Obj *m = obj(e, mesh, type);
	V3 loc;
	orientation_of(e, mesh, type, &loc);
	return m && segment_hits_sphere(gv3(e, start), gv3(e, end), loc, mesh_radius(m));
}

TI(jboolean, iMeshRayCheck)(ARGS, jobject mesh, jobject start, jobject end) { return ray_check(e, mesh, T_MESH, start, end); }
TI(jboolean, iMeshBoundingSphereRayCheck)(ARGS, jobject mesh, jobject start, jobject end) { return ray_check(e, mesh, T_MESH, start, end); }
TI(jboolean, iSkinMeshBoundingSphereRayCheck)(ARGS, jobject sm, jobject start, jobject end) { return ray_check(e, sm, T_SKINMESH, start, end); }

/* Puts the mesh at start, its source vector turned along the segment and scaled to reach end. */
TI(void, iMeshStretchToSegment)(ARGS, jobject mesh, jobject start, jobject end, jobject source, jfloat scaling)
{
	Obj *m = obj(e, mesh, T_MESH);
	V3 s = gv3(e, start), d = vsub(gv3(e, end), s), src = gv3(e, source), axis;
	float c;
	if (!m || vlen(src) == 0)
		return;
	axis = vcross(vnorm(src), vnorm(d));
	c = vdot(vnorm(src), vnorm(d));
	m->loc = s;
	m->ori = vlen(axis) > 1e-6f ? qaxis(axis, acosf(c > 1 ? 1 : c < -1 ? -1 : c)) : c < 0 ? qaxis(v3(0, 1, 0), PI) : qid();
	m->scale = vmul(v3(1, 1, 1), scaling * vlen(d) / vlen(src));
}

TI(void, iMeshTextureSet)(ARGS, jobject mesh, jobject texture) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[1] = ptr_of(e, texture); }
TI(void, iMeshTextureReset)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[1] = 0; }
TI(void, iMeshTextureSwap)(ARGS, jobject mesh, jobject texture) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[1] = ptr_of(e, texture); }
TI(void, iMeshBumpTextureSet)(ARGS, jobject mesh, jobject texture) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[2] = ptr_of(e, texture); }
TI(void, iMeshBumpTextureReset)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[2] = 0; }
TI(void, iMeshBumpTextureSwap)(ARGS, jobject mesh, jobject texture) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[2] = ptr_of(e, texture); }

/* A mesh's texture path: that of its texture object, or of the file it was changed to. */
static void texture_change(JNIEnv *e, jobject handle, int type, jbyteArray f)
{
	Obj *m = obj(e, handle, type);
	char *path = path_of(e, f);
	if (m && path) {
		snprintf(m->name, sizeof m->name, "%s", path);
		m->link[1] = 0;
	}
	free(path);
}

TI(void, _1iMeshTextureChange)(ARGS, jobject mesh, jbyteArray f) { texture_change(e, mesh, T_MESH, f); }
/* The alpha texture is not kept: the base texture stays as it was. */
TI(void, _1iMeshAlphaTextureChange)(ARGS, jobject mesh, jbyteArray f) { }

TI(jstring, iMeshTexturePath)(ARGS, jobject mesh)
{
	Obj *m = obj(e, mesh, T_MESH), *t = m ? obj_at(m->link[1], T_TEXTURE) : NULL;
	return m ? (*e)->NewStringUTF(e, t ? t->name : m->name) : NULL;
}

TI(void, iMeshTextureModeSet)(ARGS, jobject mesh, jint n) { keep(e, mesh, T_MESH, M_TEXTURE_MODE, 1, (double) n); }
TI(void, iMeshTextureMipMapLodSet)(ARGS, jobject mesh, jfloat lod) { keep(e, mesh, T_MESH, M_MIPMAP_LOD, 1, lod); }
TI(void, iMeshEnvMapReceiverAdd)(ARGS, jobject mesh, jobject env) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[3] = ptr_of(e, env); }
TI(void, iMeshEnvMapBlendSet)(ARGS, jobject mesh, jfloat blend) { keep(e, mesh, T_MESH, M_ENV_BLEND, 1, blend); }
TI(void, iMeshEnvMapGlassSet)(ARGS, jobject mesh, jfloat glass) { keep(e, mesh, T_MESH, M_ENV_GLASS, 1, glass); }
TI(void, iMeshEnvMapCasterAdd)(ARGS, jobject mesh) { keep(e, mesh, T_MESH, M_ENV_CASTER, 1, 1.0); }
TI(void, iMeshEnvMapCasterRemove)(ARGS, jobject mesh) { keep(e, mesh, T_MESH, M_ENV_CASTER, 1, 0.0); }
TI(void, iMeshShadowCasterExtrusionSet)(ARGS, jobject mesh, jfloat v) { keep(e, mesh, T_MESH, M_SHADOW, 1, v); }
TI(void, iMeshShadowCasterNormalsRecompute)(ARGS, jobject mesh) { }

/* From now on the mesh follows the body. */
TI(void, iMeshTransfer)(ARGS, jobject mesh, jobject body) { Obj *m = obj(e, mesh, T_MESH); if (m) m->link[0] = ptr_of(e, body); }

/*
 * Vertex and face buffers: 8 floats a vertex (p, n, u, v), 3 shorts a face, kept with the mesh.
 * The pointer of a NativeMeshVertex or NativeMeshFace is the mesh's handle times 65536 plus the
 * element's index.
 */
TI(void, iMeshVertexBufferDynamicMake)(ARGS, jobject mesh, jboolean enable) { }
TI(void, iMeshFaceBufferDynamicMake)(ARGS, jobject mesh, jboolean enable) { }
TI(void, iMeshVertexBufferClose)(ARGS, jobject mesh) { }
TI(void, iMeshFaceBufferClose)(ARGS, jobject mesh) { }
TI(jint, iMeshVertexBufferSize)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); return m ? m->n : 0; }
TI(jint, iMeshFaceBufferSize)(ARGS, jobject mesh) { Obj *m = obj(e, mesh, T_MESH); return m ? m->n2 : 0; }

/* New elements are zero; those kept keep their values. */
static void *resize(void *data, int old, int n, size_t size)
{
	char *d = realloc(data, n * size + 1);
	if (n > old)
		memset(d + old * size, 0, (n - old) * size);
	return d;
}

TI(void, iMeshVertexBufferSizeSet)(ARGS, jobject mesh, jint n)
{
	Obj *m = obj(e, mesh, T_MESH);
	if (m && n >= 0 && n < 65536) {
		m->data = resize(m->data, m->n, n, VERTEX_FLOATS * sizeof(float));
		m->n = n;
	}
}

TI(void, iMeshFaceBufferSizeSet)(ARGS, jobject mesh, jint n)
{
	Obj *m = obj(e, mesh, T_MESH);
	if (m && n >= 0 && n < 65536) {
		m->data2 = resize(m->data2, m->n2, n, 3 * sizeof(short));
		m->n2 = n;
	}
}

static jobjectArray elements(JNIEnv *e, jobject mesh, const char *cls, int faces)
{
	Obj *m = obj(e, mesh, T_MESH);
	int i, n = m ? (faces ? m->n2 : m->n) : 0, base = ptr_of(e, mesh) << 16;
	jclass c;
	jmethodID init;
	jobjectArray a;
	if (!m)
		return NULL;
	c = base_class(e, cls);
	init = (*e)->GetMethodID(e, c, "<init>", "(I)V");
	a = (*e)->NewObjectArray(e, n, c, NULL);
	for (i = 0; i < n; i++)
		(*e)->SetObjectArrayElement(e, a, i, (*e)->NewObject(e, c, init, base + i));
	return a;
}

TI(jobjectArray, iMeshVertexBufferOpen)(ARGS, jobject mesh) { return elements(e, mesh, "NativeMeshVertex", 0); }
TI(jobjectArray, iMeshVertexBufferOriginal)(ARGS, jobject mesh) { return elements(e, mesh, "NativeMeshVertex", 0); }
TI(jobjectArray, iMeshFaceBufferOpen)(ARGS, jobject mesh) { return elements(e, mesh, "NativeMeshFace", 1); }
TI(jobjectArray, iMeshFaceBufferOriginal)(ARGS, jobject mesh) { return elements(e, mesh, "NativeMeshFace", 1); }

static float *vertex(JNIEnv *e, jobject self)
{
	int p = geti(e, self, "meshVertex");
	Obj *m = obj_at(p >> 16, T_MESH);
	return m && (p & 0xffff) < m->n ? (float *) m->data + (p & 0xffff) * VERTEX_FLOATS : NULL;
}

static short *face(JNIEnv *e, jobject self)
{
	int p = geti(e, self, "meshFace");
	Obj *m = obj_at(p >> 16, T_MESH);
	return m && (p & 0xffff) < m->n2 ? (short *) m->data2 + (p & 0xffff) * 3 : NULL;
}

#define VERTEX_FIELD(Name, i) \
JNIEXPORT jfloat JNICALL Java_lanriLia_base_NativeMeshVertex_get##Name(JNIEnv *e, jobject self) { float *v = vertex(e, self); return v ? v[i] : 0; } \
JNIEXPORT void JNICALL Java_lanriLia_base_NativeMeshVertex_set##Name(JNIEnv *e, jobject self, jfloat value) { float *v = vertex(e, self); if (v) v[i] = value; }

VERTEX_FIELD(PX, 0)
VERTEX_FIELD(PY, 1)
VERTEX_FIELD(PZ, 2)
VERTEX_FIELD(NX, 3)
VERTEX_FIELD(NY, 4)
VERTEX_FIELD(NZ, 5)
VERTEX_FIELD(U, 6)
VERTEX_FIELD(V, 7)

#define FACE_FIELD(Name, i) \
JNIEXPORT jshort JNICALL Java_lanriLia_base_NativeMeshFace_get##Name(JNIEnv *e, jobject self) { short *f = face(e, self); return f ? f[i] : 0; } \
JNIEXPORT void JNICALL Java_lanriLia_base_NativeMeshFace_set##Name(JNIEnv *e, jobject self, jshort value) { short *f = face(e, self); if (f) f[i] = value; }

FACE_FIELD(V0, 0)
FACE_FIELD(V1, 1)
FACE_FIELD(V2, 2)

/*
 * Skin meshes. The bones are the Frame blocks of a text .x file: their names and nesting give the
 * count, the names, the parents and the children. Templates, such as template Frame, are skipped.
 */
static int word_at(const char *p, const char *text, const char *word)
{
	size_t n = strlen(word);
	return !strncmp(p, word, n) && !isalnum((unsigned char) p[n]) && (p == text || !isalnum((unsigned char) p[-1]));
}

static int bones_read(Obj *sm, const char *text)
{
	int depth = 0, frames[256], n = 0;
	const char *p = text;
	Bone *b = NULL;
	memset(frames, -1, sizeof frames);
	while (*p) {
		if (*p == '{') {
			depth++;
			p++;
		} else if (*p == '}') {
			if (depth > 0)
				frames[--depth] = -1;
			p++;
		} else if (word_at(p, text, "template")) {
			while (*p && *p++ != '}')
				;
		} else if (word_at(p, text, "Frame")) {
			int k = 0, parent = -1, d;
			p += 5;
			while (isspace((unsigned char) *p))
				p++;
			b = realloc(b, (n + 1) * sizeof(Bone));
			memset(&b[n], 0, sizeof(Bone));
			while (*p && *p != '{' && !isspace((unsigned char) *p) && k < 63)
				b[n].name[k++] = *p++;
			for (d = depth - 1; d >= 0 && parent < 0; d--)
				parent = frames[d];
			b[n].parent = parent;
			b[n].ori = qid();
			b[n].scale = v3(1, 1, 1);
			while (*p && *p != '{')
				p++;
			if (*p && depth < 255) {
				frames[depth++] = n;
				p++;
			}
			n++;
		} else if (*p == '/' && p[1] == '/') {
			while (*p && *p != '\n')
				p++;
		} else {
			p++;
		}
	}
	sm->data = b;
	sm->n = n;
	return n;
}

static jobject skin_new(JNIEnv *e, char *text, int ok, jobject body)
{
	jobject sm = ok ? handle_new(e, "SkinMesh", T_SKINMESH) : NULL;
	Obj *s = obj(e, sm, T_SKINMESH);
	if (s) {
		s->link[0] = ptr_of(e, body);
		s->f[SK_SPEED] = 1;
		if (text)
			bones_read(s, text);
	}
	free(text);
	return sm;
}

static char *file_text(const char *path)
{
	FILE *f = path ? fopen(path, "rb") : NULL;
	char *text;
	long n;
	if (!f)
		return NULL;
	fseek(f, 0, SEEK_END);
	n = ftell(f);
	rewind(f);
	text = calloc(n + 1, 1);
	n = fread(text, 1, n, f);
	fclose(f);
	return text;
}

static jobject skin_file(JNIEnv *e, jbyteArray fileName, jobject body)
{
	char *path = path_of(e, fileName), *text = file_exists(path) ? file_text(path) : NULL;
	free(path);
	return skin_new(e, text, text != NULL, body);
}

static jobject skin_memory(JNIEnv *e, jbyteArray data, jint size, jobject body)
{
	char *text = data && size > 0 && size <= (*e)->GetArrayLength(e, data) ? calloc(size + 1, 1) : NULL;
	if (text)
		(*e)->GetByteArrayRegion(e, data, 0, size, (jbyte *) text);
	return skin_new(e, text, text != NULL, body);
}

TI(jobject, _1iSkinMeshCreate)(ARGS, jbyteArray f) { return skin_file(e, f, NULL); }
TI(jobject, _1iBodySkinMeshCreate)(ARGS, jbyteArray f, jobject body) { return skin_file(e, f, body); }
TI(jobject, _1iSkinMeshShadowCasterCreate)(ARGS, jbyteArray f, jfloat strength) { return skin_file(e, f, NULL); }
TI(jobject, iSkinMeshCreateFromMemory)(ARGS, jbyteArray d, jint n, jobjectArray names, jintArray sizes) { return skin_memory(e, d, n, NULL); }
TI(jobject, iBodySkinMeshCreateFromMemory)(ARGS, jbyteArray d, jint n, jobjectArray names, jintArray sizes, jobject body) { return skin_memory(e, d, n, body); }
TI(jobject, iSkinMeshShadowCasterCreateFromMemory)(ARGS, jbyteArray d, jint n, jint mask, jfloat strength) { return skin_memory(e, d, n, NULL); }

TI(void, iSkinMeshBuffersShare)(ARGS, jobject sm, jobject source) { }
TI(void, iSkinMeshTexturesShare)(ARGS, jobject sm, jobject source) { }
TI(void, iSkinMeshAnimationKeysShare)(ARGS, jobject sm, jobject source) { }
TI(jint, iSkinMeshTexturesCount)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); return s && s->name[0] ? 1 : 0; }
TI(void, _1iSkinMeshTextureChange)(ARGS, jobject sm, jbyteArray f, jint n) { texture_change(e, sm, T_SKINMESH, f); }
TI(void, iSkinMeshDestroy)(ARGS, jobject sm) { drop(e, sm, T_SKINMESH); }
TI(void, iSkinMeshHide)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); if (s) s->on = 0; }
TI(void, iSkinMeshShow)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); if (s) s->on = 1; }

TI(void, iSkinMeshEulerOrientationSet)(ARGS, jobject sm, jfloat x, jfloat y, jfloat z, jstring order) { euler_set(e, sm, T_SKINMESH, x, y, z, order, 0); }
TI(void, iSkinMeshOrientationSet)(ARGS, jobject sm, jobject q) { Obj *s = placed(e, sm, T_SKINMESH); if (s) s->ori = qnorm(gq(e, q)); }
TI(jobject, iSkinMeshOrientation)(ARGS, jobject sm, jobject result) { return where(e, sm, T_SKINMESH, result, 1); }
TI(void, iSkinMeshOrientationAdd)(ARGS, jobject sm, jobject axis, jfloat angle) { turn(e, sm, T_SKINMESH, axis, angle); }
TI(void, iSkinMeshLocationSet)(ARGS, jobject sm, jobject v) { Obj *s = placed(e, sm, T_SKINMESH); if (s) s->loc = gv3(e, v); }
TI(void, iSkinMeshLocation)(ARGS, jobject sm, jobject result) { where(e, sm, T_SKINMESH, result, 0); }

/* The animation clock advances with the frames by its speed; a known length wraps it. */
void animation_step(float dt)
{
	int i;
	for (i = 1; i <= obj_last(); i++) {
		Obj *s = obj_at(i, T_SKINMESH);
		if (!s)
			continue;
		s->f[SK_TIME] += s->f[SK_SPEED] * dt;
		if (s->f[SK_LENGTH] > 0)
			s->f[SK_TIME] = fmodf(s->f[SK_TIME], s->f[SK_LENGTH]);
	}
}

TI(void, iSkinMeshAnimationSpeedSet)(ARGS, jobject sm, jfloat speed) { keep(e, sm, T_SKINMESH, SK_SPEED, 1, speed); }
TI(void, iSkinMeshAnimationTimeSet)(ARGS, jobject sm, jfloat t) { keep(e, sm, T_SKINMESH, SK_TIME, 1, t); }
TI(jfloat, iSkinMeshAnimationTime)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); return s ? s->f[SK_TIME] : 0; }
TI(jfloat, iSkinMeshAnimationLength)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); return s ? s->f[SK_LENGTH] : 0; }

TI(void, iSkinMeshAnimationCopy)(ARGS, jobject sm, jobject source)
{
	Obj *s = obj(e, sm, T_SKINMESH), *from = obj(e, source, T_SKINMESH);
	if (s && from)
		memcpy(s->f, from->f, 3 * sizeof(float));
}

TI(void, iSkinMeshRenderModeSet)(ARGS, jobject sm, jint blend, jint alpha, jboolean zWrite, jboolean light)
{
	keep(e, sm, T_SKINMESH, 3 + M_BLEND, 4, (double) blend, (double) alpha, (double) zWrite, (double) light);
}

TI(void, iSkinMeshRenderPrioritySet)(ARGS, jobject sm, jint slot) { keep(e, sm, T_SKINMESH, 3 + M_PRIORITY, 1, (double) slot); }
TI(void, iSkinMeshSpecularSet)(ARGS, jobject sm, jfloat intensity, jfloat power) { keep(e, sm, T_SKINMESH, 3 + M_SPECULAR, 2, intensity, power); }
TI(void, iSkinMeshAlphaSet)(ARGS, jobject sm, jfloat opacity) { keep(e, sm, T_SKINMESH, 3 + M_ALPHA, 1, opacity); }
TI(void, iSkinMeshEmissiveSet)(ARGS, jobject sm, jfloat r, jfloat g, jfloat b, jfloat i) { keep(e, sm, T_SKINMESH, 3 + M_EMISSIVE, 4, r, g, b, i); }
TI(void, iSkinMeshFogSet)(ARGS, jobject sm, jfloat end, jfloat density) { keep(e, sm, T_SKINMESH, 3 + M_FOG, 2, end, density); }
TI(void, iSkinMeshLocalLightsEnable)(ARGS, jobject sm, jboolean enable) { keep(e, sm, T_SKINMESH, 3 + M_LOCAL_LIGHTS, 1, (double) enable); }
TI(void, iSkinMeshEnvMapReceiverAdd)(ARGS, jobject sm, jobject env) { Obj *s = obj(e, sm, T_SKINMESH); if (s) s->link[3] = ptr_of(e, env); }
TI(void, iSkinMeshEnvMapBlendSet)(ARGS, jobject sm, jfloat blend) { keep(e, sm, T_SKINMESH, 3 + M_ENV_BLEND, 1, blend); }
TI(void, iSkinMeshEnvMapGlassSet)(ARGS, jobject sm, jfloat glass) { keep(e, sm, T_SKINMESH, 3 + M_ENV_GLASS, 1, glass); }
TI(void, iSkinMeshEnvMapCasterAdd)(ARGS, jobject sm) { keep(e, sm, T_SKINMESH, 3 + M_ENV_CASTER, 1, 1.0); }
TI(void, iSkinMeshEnvMapCasterRemove)(ARGS, jobject sm) { keep(e, sm, T_SKINMESH, 3 + M_ENV_CASTER, 1, 0.0); }

TI(jboolean, iSkinMeshVisible)(ARGS, jobject camera, jobject sm)
{
	Obj *c = obj(e, camera, T_CAMERA), *s = obj(e, sm, T_SKINMESH);
	V3 loc;
	orientation_of(e, sm, T_SKINMESH, &loc);
	return c && s && s->on && camera_sees(c, loc);
}

TI(void, iSkinMeshTransfer)(ARGS, jobject sm, jobject body) { Obj *s = obj(e, sm, T_SKINMESH); if (s) s->link[0] = ptr_of(e, body); }
TI(jint, iSkinMeshBonesCount)(ARGS, jobject sm) { Obj *s = obj(e, sm, T_SKINMESH); return s ? s->n : 0; }

/* A bone handle: link[0] is its skin mesh, link[1] its index there. */
static jobject bone_handle(JNIEnv *e, int skin, int index)
{
	Obj *s = obj_at(skin, T_SKINMESH), *b;
	jobject bone = s && index >= 0 && index < s->n ? handle_new(e, "SkinMeshBone", T_BONE) : NULL;
	if ((b = obj(e, bone, T_BONE))) {
		b->link[0] = skin;
		b->link[1] = index;
	}
	return bone;
}

static Bone *bone_of(JNIEnv *e, jobject handle, Obj **skin)
{
	Obj *b = obj(e, handle, T_BONE), *s = b ? obj_at(b->link[0], T_SKINMESH) : NULL;
	if (skin)
		*skin = s;
	return s && b->link[1] < s->n ? (Bone *) s->data + b->link[1] : NULL;
}

TI(jobject, iSkinMeshBoneCreate)(ARGS, jobject sm, jint index) { return bone_handle(e, ptr_of(e, sm), index); }

TI(jobject, iSkinMeshBoneCreateByName)(ARGS, jobject sm, jstring name)
{
	Obj *s = obj(e, sm, T_SKINMESH);
	char *n = str_of(e, name);
	int i, found = -1;
	for (i = 0; s && i < s->n && found < 0; i++)
		if (!strcmp(((Bone *) s->data)[i].name, n))
			found = i;
	free(n);
	return bone_handle(e, ptr_of(e, sm), found);
}

TI(void, iSkinMeshBoneDestroy)(ARGS, jobject bone) { drop(e, bone, T_BONE); }

TI(jobject, iSkinMeshBoneChildFind)(ARGS, jobject bone, jint child)
{
	Obj *s, *b = obj(e, bone, T_BONE);
	Bone *me = bone_of(e, bone, &s);
	int i;
	for (i = 0; me && i < s->n; i++)
		if (((Bone *) s->data)[i].parent == b->link[1] && child-- == 0)
			return bone_handle(e, b->link[0], i);
	return NULL;
}

TI(jobject, iSkinMeshBoneParentFind)(ARGS, jobject bone)
{
	Obj *s;
	Bone *me = bone_of(e, bone, &s);
	return me ? bone_handle(e, obj(e, bone, T_BONE)->link[0], me->parent) : NULL;
}

TI(jstring, iSkinMeshBoneName)(ARGS, jobject bone)
{
	Bone *me = bone_of(e, bone, NULL);
	return me ? (*e)->NewStringUTF(e, me->name) : NULL;
}

/* Space 0 is the bone's own frame; any other is the world's, through the skin mesh. */
TI(jobject, iSkinMeshBoneOrientation)(ARGS, jobject bone, jobject result, jint space)
{
	Obj *s;
	Bone *me = bone_of(e, bone, &s);
	V3 loc;
	if (me)
		sq(e, result, space ? qmul(pose(s, &loc), me->ori) : me->ori);
	return result;
}

TI(void, iSkinMeshBoneOrientationSet)(ARGS, jobject bone, jobject q, jint space)
{
	Bone *me = bone_of(e, bone, NULL);
	if (me)
		me->ori = qnorm(gq(e, q));
}

TI(jobject, iSkinMeshBoneLocation)(ARGS, jobject bone, jobject result, jint space)
{
	Obj *s;
	Bone *me = bone_of(e, bone, &s);
	V3 loc;
	Q4 q;
	if (me) {
		q = pose(s, &loc);
		sv3(e, result, space ? vadd(loc, qrot(q, me->loc)) : me->loc);
	}
	return result;
}

TI(void, iSkinMeshBoneLocationSet)(ARGS, jobject bone, jobject v) { Bone *me = bone_of(e, bone, NULL); if (me) me->loc = gv3(e, v); }

TI(jobject, iSkinMeshBoneScaling)(ARGS, jobject bone, jobject result)
{
	Bone *me = bone_of(e, bone, NULL);
	if (me)
		sv3(e, result, me->scale);
	return result;
}

TI(void, iSkinMeshBoneScalingSet)(ARGS, jobject bone, jobject v) { Bone *me = bone_of(e, bone, NULL); if (me) me->scale = gv3(e, v); }

/* As TSkinMeshBone passes them: turns the bone's +z from its location to the point, with the up direction given. */
TI(void, iSkinMeshBoneLookAt)(ARGS, jobject bone, jobject lookAt, jobject up)
{
	Bone *me = bone_of(e, bone, NULL);
	if (me)
		me->ori = qlook(vsub(gv3(e, lookAt), me->loc), gv3(e, up));
}

/* Textures: the path and the image's size are kept. */
static jobject texture_new(JNIEnv *e, const char *path, int ok)
{
	jobject texture = ok ? handle_new(e, "Texture", T_TEXTURE) : NULL;
	Obj *t = obj(e, texture, T_TEXTURE);
	int w = 0, h = 0;
	if (t && path) {
		snprintf(t->name, sizeof t->name, "%s", path);
		image_size(path, &w, &h);
		t->f[0] = (float) w;
		t->f[1] = (float) h;
	}
	return texture;
}

TI(jobject, _1iTextureCreate)(ARGS, jbyteArray f)
{
	char *path = path_of(e, f);
	jobject texture = texture_new(e, path, file_exists(path));
	free(path);
	return texture;
}

TI(jobject, iTextureCreateFromMemory)(ARGS, jbyteArray d, jint n, jint resize) { return texture_new(e, NULL, d && n > 0); }
TI(void, iTextureDestroy)(ARGS, jobject texture) { drop(e, texture, T_TEXTURE); }
TI(void, iTextureToNormalMap)(ARGS, jobject texture) { Obj *t = obj(e, texture, T_TEXTURE); if (t) t->f[2] = 1; }
TI(void, _1iTextureMipLevelsSet)(ARGS, jint n) { mip_levels = n; }
TI(void, iTextureMipFilterSet)(ARGS, jint mode) { mip_filter = mode; }

/* Sky boxes and environment maps: kept state. */
static jobject from_file(JNIEnv *e, jbyteArray f, const char *cls, int type)
{
	char *path = path_of(e, f);
	jobject handle = file_exists(path) ? handle_new(e, cls, type) : NULL;
	free(path);
	return handle;
}

TI(jobject, _1iSkyBoxCreate)(ARGS, jbyteArray f) { return from_file(e, f, "SkyBox", T_SKYBOX); }
TI(void, iSkyBoxDestroy)(ARGS, jobject sky) { drop(e, sky, T_SKYBOX); }
TI(void, iSkyBoxHide)(ARGS, jobject sky) { Obj *s = obj(e, sky, T_SKYBOX); if (s) s->on = 0; }
TI(void, iSkyBoxShow)(ARGS, jobject sky) { Obj *s = obj(e, sky, T_SKYBOX); if (s) s->on = 1; }
TI(void, iSkyBoxColorSet)(ARGS, jobject sky, jfloat r, jfloat g, jfloat b) { keep(e, sky, T_SKYBOX, 0, 3, r, g, b); }
TI(void, iSkyBoxEnvMapCasterAdd)(ARGS, jobject sky) { keep(e, sky, T_SKYBOX, 3, 1, 1.0); }
TI(void, iSkyBoxEnvMapCasterRemove)(ARGS, jobject sky) { keep(e, sky, T_SKYBOX, 3, 1, 0.0); }

TI(jobject, _1iEnvMapCreate)(ARGS, jbyteArray f) { return from_file(e, f, "EnvMap", T_ENVMAP); }
TI(jobject, iEnvMapCreateFromMemory)(ARGS, jbyteArray d, jint n) { return d && n > 0 ? handle_new(e, "EnvMap", T_ENVMAP) : NULL; }
TI(void, iEnvMapDestroy)(ARGS, jobject env) { drop(e, env, T_ENVMAP); }
TI(void, iEnvMapFocusSet)(ARGS, jobject env, jobject v) { Obj *m = obj(e, env, T_ENVMAP); if (m) m->loc = gv3(e, v); }
TI(void, iEnvMapUpdateRateSet)(ARGS, jobject env, jfloat rate) { keep(e, env, T_ENVMAP, 0, 1, rate); }
