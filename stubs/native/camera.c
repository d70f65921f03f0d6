/*
 * Part of the stand-in for the native 3D engine: cameras (kept state, and the projection through a
 * camera's location, orientation and vertical fov at the canvas's 4:3 aspect, in the mouse's screen
 * units: 0..1 with y down), the pick point, and the lights, kept as state.
 */
#include "standin.h"

#define ASPECT (4.0f / 3.0f)

V3 pick_point;
static V3 light_direction, light_location[4];
static float light_color[4], local_color[4][4];

TI(jobject, iCameraCreate)(ARGS, jfloat top, jfloat left, jfloat width, jfloat height)
{
	jobject camera = handle_new(e, "Camera", T_CAMERA);
	keep(e, camera, T_CAMERA, C_TOP, 4, top, left, width, height);
	keep(e, camera, T_CAMERA, C_FOV, 2, 60.0, 1000.0);
	return camera;
}

TI(void, iCameraDestroy)(ARGS, jobject camera) { drop(e, camera, T_CAMERA); }
TI(void, iCameraHide)(ARGS, jobject camera) { Obj *c = obj(e, camera, T_CAMERA); if (c) c->on = 0; }
TI(void, iCameraShow)(ARGS, jobject camera) { Obj *c = obj(e, camera, T_CAMERA); if (c) c->on = 1; }

TI(void, iCameraSet)(ARGS, jobject camera, jfloat top, jfloat left, jfloat width, jfloat height)
{
	keep(e, camera, T_CAMERA, C_TOP, 4, top, left, width, height);
}

TI(void, iCameraFovSet)(ARGS, jobject camera, jfloat fov) { keep(e, camera, T_CAMERA, C_FOV, 1, fov); }
TI(jfloat, iCameraFov)(ARGS, jobject camera) { Obj *c = obj(e, camera, T_CAMERA); return c ? c->f[C_FOV] : 0; }
TI(void, iCameraClipDistanceSet)(ARGS, jobject camera, jfloat distance) { keep(e, camera, T_CAMERA, C_CLIP, 1, distance); }
TI(void, iCameraAutoWipeSet)(ARGS, jobject camera, jint mode) { keep(e, camera, T_CAMERA, C_WIPE, 1, (double) mode); }
TI(void, iCameraSpritesOnlySet)(ARGS, jobject camera, jboolean enable) { keep(e, camera, T_CAMERA, C_SPRITES, 1, (double) enable); }
TI(void, iCameraMirrorEnable)(ARGS, jobject camera, jboolean enable) { keep(e, camera, T_CAMERA, C_MIRROR, 1, (double) enable); }
TI(void, iCameraPreRenderCallbackEnable)(ARGS, jobject camera, jboolean enable) { keep(e, camera, T_CAMERA, C_PRERENDER, 1, (double) enable); }

/* Turns the camera's +z to the target, then rolls it by roll degrees about that axis. */
TI(void, iCameraLookAt)(ARGS, jobject camera, jobject target, jfloat roll)
{
	Obj *c = obj(e, camera, T_CAMERA);
	if (c)
		c->ori = qmul(qlook(vsub(gv3(e, target), c->loc), v3(0, 1, 0)), qaxis(v3(0, 0, 1), RAD(roll)));
}

TI(void, iCameraEulerOrientationSet)(ARGS, jobject camera, jfloat x, jfloat y, jfloat z, jstring order)
{
	euler_set(e, camera, T_CAMERA, x, y, z, order, 0);
}

TI(void, iCameraOrientationSet)(ARGS, jobject camera, jobject q) { Obj *c = obj(e, camera, T_CAMERA); if (c) c->ori = qnorm(gq(e, q)); }
TI(void, iCameraOrientation)(ARGS, jobject camera, jobject q) { Obj *c = obj(e, camera, T_CAMERA); if (c) sq(e, q, c->ori); }
TI(void, iCameraLocationSet)(ARGS, jobject camera, jobject v) { Obj *c = obj(e, camera, T_CAMERA); if (c) c->loc = gv3(e, v); }
TI(void, iCameraLocation)(ARGS, jobject camera, jobject v) { Obj *c = obj(e, camera, T_CAMERA); if (c) sv3(e, v, c->loc); }
TI(void, iCameraVelocitySet)(ARGS, jobject camera, jobject v) { Obj *c = obj(e, camera, T_CAMERA); if (c) c->vel = gv3(e, v); }

/* A world point in the camera's frame, and the tangent of half the vertical fov. */
static V3 in_camera(Obj *c, V3 world, float *t)
{
	*t = tanf(RAD(c->f[C_FOV]) / 2);
	return qrot(qconj(c->ori), vsub(world, c->loc));
}

int camera_sees(Obj *c, V3 point)
{
	float t;
	V3 p = in_camera(c, point, &t);
	return c->on && p.z > 0 && p.z <= c->f[C_CLIP] && fabsf(p.x) <= p.z * t * ASPECT && fabsf(p.y) <= p.z * t;
}

TI(jboolean, i3DPointVisible)(ARGS, jobject camera, jobject point)
{
	Obj *c = obj(e, camera, T_CAMERA);
	return c && camera_sees(c, gv3(e, point));
}

TI(void, i3DLocationToScreen)(ARGS, jobject result, jobject world, jobject camera)
{
	Obj *c = obj(e, camera, T_CAMERA);
	float t;
	V3 p = c ? in_camera(c, gv3(e, world), &t) : v3(0, 0, 0);
	if (c && p.z > 1e-6f)
		sv2(e, result, 0.5f + 0.5f * p.x / (p.z * t * ASPECT), 0.5f - 0.5f * p.y / (p.z * t));
}

/* The ray from the camera through a screen point, as far as the clip distance. */
void camera_ray(Obj *c, float x, float y, V3 *start, V3 *end)
{
	float t = tanf(RAD(c->f[C_FOV]) / 2);
	V3 d = vnorm(v3((x * 2 - 1) * t * ASPECT, (1 - y * 2) * t, 1));
	*start = c->loc;
	*end = vadd(c->loc, vmul(qrot(c->ori, d), c->f[C_CLIP]));
}

TI(void, iScreenRay)(ARGS, jobject camera, jobject mouse, jobject start, jobject end)
{
	Obj *c = obj(e, camera, T_CAMERA);
	V3 s, t;
	if (!c)
		return;
	camera_ray(c, gv2(e, mouse, 0), gv2(e, mouse, 1), &s, &t);
	sv3(e, start, s);
	sv3(e, end, t);
}

/* Whether the segment meets the sphere; the first point where it does becomes the pick point. */
int segment_hits_sphere(V3 start, V3 end, V3 center, float radius)
{
	V3 d = vsub(end, start), m = vsub(start, center);
	float a = vdot(d, d), b = vdot(m, d), c = vdot(m, m) - radius * radius, disc = b * b - a * c, t;
	if (c <= 0) {
		pick_point = start;
		return 1;
	}
	if (a == 0 || disc < 0)
		return 0;
	t = (-b - sqrtf(disc)) / a;
	if (t < 0 || t > 1)
		return 0;
	pick_point = vadd(start, vmul(d, t));
	return 1;
}

TI(void, iPickPoint)(ARGS, jobject point) { sv3(e, point, pick_point); }

TI(void, iLightDirectionalSet)(ARGS, jobject direction, jobject color)
{
	light_direction = gv3(e, direction);
	light_color[0] = getf(e, color, "x");
	light_color[1] = getf(e, color, "y");
	light_color[2] = getf(e, color, "z");
	light_color[3] = getf(e, color, "w");
}

TI(void, iLightLocalLocationSet)(ARGS, jint light, jobject location)
{
	if (light >= 0 && light < 4)
		light_location[light] = gv3(e, location);
}

TI(void, iLightLocalColorSet)(ARGS, jint light, jobject color)
{
	if (light < 0 || light >= 4)
		return;
	local_color[light][0] = getf(e, color, "x");
	local_color[light][1] = getf(e, color, "y");
	local_color[light][2] = getf(e, color, "z");
	local_color[light][3] = getf(e, color, "w");
}
