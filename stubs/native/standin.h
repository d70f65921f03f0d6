/*
 * Part of the stand-in for the native 3D engine (dll3impact and j3impact), which cannot be had.
 * It is not the engine: no 3D rendering, physics solver, audio output or network. It keeps the
 * state that the Java side sets and reads back, and does for real what needs no engine.
 * This header is shared by every file of the stand-in.
 */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <limits.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>

#include "lanriLia_base_TI.h"
#include "lanriLia_base_LanriLiaPanel.h"
#include "lanriLia_base_TICanvas.h"
#include "lanriLia_base_NativeFloat.h"
#include "lanriLia_base_NativeMeshVertex.h"
#include "lanriLia_base_NativeMeshFace.h"
#include "lanriLia_base_FileHandle.h"

/* The head of every TI native, and its two fixed arguments. */
#define TI(type, name) JNIEXPORT type JNICALL Java_lanriLia_base_TI_##name
#define ARGS JNIEnv *e, jclass cls

#define PI 3.14159265358979f
#define RAD(a) ((a) * PI / 180.0f)
#define DEG(a) ((a) * 180.0f / PI)

typedef struct { float x, y, z; } V3;
typedef struct { float x, y, z, w; } Q4;

/* Kinds of object in the table. */
enum {
	T_FREE, T_CAMERA, T_BODY, T_SUBPART, T_BODYBODY, T_JOINT, T_WHEEL, T_SPRING, T_MESH,
	T_SKINMESH, T_BONE, T_SKYBOX, T_ENVMAP, T_TEXTURE, T_SPRITE, T_FONT, T_PARTICLE, T_EMITTER,
	T_TRAIL, T_TRAILEMITTER, T_SOUND, T_REPLAY, T_BODYSYNC, T_FLOATSYNC, T_FLOAT, T_FILE
};

/* One object of the stand-in; a handle's ptr is its index in the table. */
typedef struct Obj {
	int type;
	int on;                 /* shown, enabled or playing */
	V3 loc, prev, vel, spin, force, torque, cm, scale, v[4];
	Q4 ori;
	float f[32];            /* the settings that the area keeps, by its own indices */
	int link[4];            /* handles of the objects this one refers to */
	int n, n2;              /* element counts of data and data2 */
	void *data, *data2;
	FILE *file;
	char name[PATH_MAX];    /* a whole path */
} Obj;

#define MAX_OBJ 32767

/* base.c: the object table and the helpers that read and write Java values */
Obj *obj_at(int ptr, int type);
int obj_new(int type);
void obj_free(int ptr);
int obj_last(void);
int ptr_of(JNIEnv *e, jobject handle);
Obj *obj(JNIEnv *e, jobject handle, int type);
jclass base_class(JNIEnv *e, const char *cls);
jobject handle_new(JNIEnv *e, const char *cls, int type);
jobject handle_of(JNIEnv *e, const char *cls, int ptr);
void drop(JNIEnv *e, jobject handle, int type);
void keep(JNIEnv *e, jobject handle, int type, int at, int n, ...);
float getf(JNIEnv *e, jobject o, const char *name);
void setf(JNIEnv *e, jobject o, const char *name, float v);
int geti(JNIEnv *e, jobject o, const char *name);
void seti(JNIEnv *e, jobject o, const char *name, int v);
V3 gv3(JNIEnv *e, jobject o);
void sv3(JNIEnv *e, jobject o, V3 v);
Q4 gq(JNIEnv *e, jobject o);
void sq(JNIEnv *e, jobject o, Q4 q);
float gv2(JNIEnv *e, jobject o, int y);
void sv2(JNIEnv *e, jobject o, float x, float y);
char *path_of(JNIEnv *e, jbyteArray bytes);
char *str_of(JNIEnv *e, jstring s);
void sb_put(JNIEnv *e, jobject sb, jstring text);
void sb_set(JNIEnv *e, jobject sb, const char *text);
int file_exists(const char *path);
float frand(float min, float max);

/* math.c */
V3 v3(float x, float y, float z);
V3 vadd(V3 a, V3 b);
V3 vsub(V3 a, V3 b);
V3 vmul(V3 a, float f);
float vdot(V3 a, V3 b);
V3 vcross(V3 a, V3 b);
float vlen(V3 a);
V3 vnorm(V3 a);
Q4 qid(void);
Q4 qnorm(Q4 q);
Q4 qmul(Q4 a, Q4 b);
Q4 qconj(Q4 q);
Q4 qaxis(V3 axis, float radians);
Q4 qeuler(float x, float y, float z, const char *order);
Q4 qslerp(Q4 a, Q4 b, float t);
Q4 qlook(V3 dir, V3 up);
V3 qrot(Q4 q, V3 v);
Q4 pose(Obj *o, V3 *loc);
Q4 orientation_of(JNIEnv *e, jobject handle, int type, V3 *loc);
Obj *placed(JNIEnv *e, jobject handle, int type);
void euler_set(JNIEnv *e, jobject handle, int type, float x, float y, float z, jstring order, int add);

/* A camera's settings, by index in its f[] */
enum { C_TOP, C_LEFT, C_WIDTH, C_HEIGHT, C_FOV, C_CLIP, C_ROLL, C_WIPE, C_SPRITES, C_MIRROR, C_PRERENDER };

/* app.c: the app loop, window, timing and input */
extern float frq;
extern int frame_count;
extern float print_color[4];
extern float mouse_x, mouse_y;
void canvas_size(int *w, int *h);
double clock_seconds(void);
void prints_clear(void);

/* camera.c: the point of the last pick or ray check */
extern V3 pick_point;
int segment_hits_sphere(V3 start, V3 end, V3 center, float radius);
void text_add(const char *text, float x, float y, float scale);

/* physics.c */
void simulation_step(float dt);

/* mesh.c: the bounding sphere that the stand-in keeps for a mesh, and the skin meshes' clocks */
float mesh_radius(Obj *mesh);
void animation_step(float dt);

/* camera.c: what a camera sees, and the ray through a point of its screen */
int camera_sees(Obj *camera, V3 point);
void camera_ray(Obj *camera, float x, float y, V3 *start, V3 *end);

/* files.c: the size of a BMP, PNG, TGA or JPEG image from its header */
int image_size(const char *path, int *w, int *h);

/* media.c */
void media_step(float dt);

#endif
