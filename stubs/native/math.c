/*
 * Part of the stand-in for the native 3D engine: vector, quaternion and plane math, computed for
 * real. Direct3D's conventions: left-handed, y up, +z forward, quaternions (x, y, z, w); Euler and
 * axis-angle angles in degrees, iVectorsAngle in radians.
 */
#include "standin.h"

V3 v3(float x, float y, float z)
{
	V3 v = { x, y, z };
	return v;
}

V3 vadd(V3 a, V3 b) { return v3(a.x + b.x, a.y + b.y, a.z + b.z); }
V3 vsub(V3 a, V3 b) { return v3(a.x - b.x, a.y - b.y, a.z - b.z); }
V3 vmul(V3 a, float f) { return v3(a.x * f, a.y * f, a.z * f); }
float vdot(V3 a, V3 b) { return a.x * b.x + a.y * b.y + a.z * b.z; }
V3 vcross(V3 a, V3 b) { return v3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x); }
float vlen(V3 a) { return sqrtf(vdot(a, a)); }

V3 vnorm(V3 a)
{
	float l = vlen(a);
	return l > 1e-12f ? vmul(a, 1 / l) : a;
}

Q4 qid(void)
{
	Q4 q = { 0, 0, 0, 1 };
	return q;
}

Q4 qnorm(Q4 q)
{
	float l = sqrtf(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w);
	Q4 r = { q.x / l, q.y / l, q.z / l, q.w / l };
	return l > 1e-12f ? r : qid();
}

/* The Hamilton product a b: the rotation b, then a. */
Q4 qmul(Q4 a, Q4 b)
{
	Q4 q = {
		a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
		a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
		a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
		a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z };
	return q;
}

Q4 qconj(Q4 q)
{
	Q4 r = { -q.x, -q.y, -q.z, q.w };
	return r;
}

Q4 qaxis(V3 axis, float radians)
{
	V3 a = vnorm(axis);
	float s = sinf(radians / 2);
	Q4 q = { a.x * s, a.y * s, a.z * s, cosf(radians / 2) };
	return vlen(axis) > 1e-12f ? q : qid();
}

V3 qrot(Q4 q, V3 v)
{
	Q4 p = { v.x, v.y, v.z, 0 };
	Q4 r = qmul(qmul(q, p), qconj(q));
	return v3(r.x, r.y, r.z);
}

/*
 * Euler angles in degrees about x, y and z, applied about the world's axes in the order that the
 * string names, in either case. No order means "xyz".
 */
Q4 qeuler(float x, float y, float z, const char *order)
{
	Q4 q = qid();
	const char *p = order && *order ? order : "xyz";
	for (; *p; p++) {
		char c = *p | 0x20;
		if (c >= 'x' && c <= 'z')
			q = qmul(qaxis(v3(c == 'x', c == 'y', c == 'z'), RAD(c == 'x' ? x : c == 'y' ? y : z)), q);
	}
	return q;
}

Q4 qslerp(Q4 a, Q4 b, float t)
{
	float d = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w, k0, k1;
	Q4 q;
	if (d < 0) {
		d = -d;
		b.x = -b.x; b.y = -b.y; b.z = -b.z; b.w = -b.w;
	}
	if (d > 0.9995f) {
		k0 = 1 - t;
		k1 = t;
	} else {
		float th = acosf(d), s = sinf(th);
		k0 = sinf((1 - t) * th) / s;
		k1 = sinf(t * th) / s;
	}
	q.x = k0 * a.x + k1 * b.x;
	q.y = k0 * a.y + k1 * b.y;
	q.z = k0 * a.z + k1 * b.z;
	q.w = k0 * a.w + k1 * b.w;
	return qnorm(q);
}

/* The rotation that turns +z to dir with +y towards up; a null up is +y. */
Q4 qlook(V3 dir, V3 up)
{
	V3 f = vnorm(dir), r, u;
	float m00, m11, m22, t;
	Q4 q;
	if (vlen(dir) < 1e-12f)
		return qid();
	if (vlen(up) < 1e-12f)
		up = v3(0, 1, 0);
	r = vcross(up, f);
	if (vlen(r) < 1e-6f)
		r = vcross(fabsf(f.y) < 0.9f ? v3(0, 1, 0) : v3(0, 0, 1), f);
	r = vnorm(r);
	u = vcross(f, r);
	m00 = r.x; m11 = u.y; m22 = f.z;
	t = m00 + m11 + m22;
	if (t > 0) {
		float s = sqrtf(t + 1) * 2;
		q.w = s / 4; q.x = (u.z - f.y) / s; q.y = (f.x - r.z) / s; q.z = (r.y - u.x) / s;
	} else if (m00 > m11 && m00 > m22) {
		float s = sqrtf(1 + m00 - m11 - m22) * 2;
		q.w = (u.z - f.y) / s; q.x = s / 4; q.y = (u.x + r.y) / s; q.z = (f.x + r.z) / s;
	} else if (m11 > m22) {
		float s = sqrtf(1 + m11 - m00 - m22) * 2;
		q.w = (f.x - r.z) / s; q.x = (u.x + r.y) / s; q.y = s / 4; q.z = (f.y + u.z) / s;
	} else {
		float s = sqrtf(1 + m22 - m00 - m11) * 2;
		q.w = (r.y - u.x) / s; q.x = (f.x + r.z) / s; q.y = (f.y + u.z) / s; q.z = s / 4;
	}
	return qnorm(q);
}

/*
 * Where an object stands: its location and orientation, or those of the body that it was
 * transferred to. Bodies, meshes, skin meshes and cameras.
 */
Q4 pose(Obj *o, V3 *loc)
{
	Obj *b = o && o->type != T_BODY ? obj_at(o->link[0], T_BODY) : NULL;
	if (b)
		o = b;
	*loc = o ? o->loc : v3(0, 0, 0);
	return o ? o->ori : qid();
}

Q4 orientation_of(JNIEnv *e, jobject handle, int type, V3 *loc)
{
	return pose(obj(e, handle, type), loc);
}

/* The object that a handle places: itself, or the body that its mesh or skin mesh follows. */
Obj *placed(JNIEnv *e, jobject handle, int type)
{
	Obj *o = obj(e, handle, type), *b = o && type != T_BODY ? obj_at(o->link[0], T_BODY) : NULL;
	return b ? b : o;
}

/* Sets the orientation from Euler angles, or with add set turns it further by them. */
void euler_set(JNIEnv *e, jobject handle, int type, float x, float y, float z, jstring order, int add)
{
	Obj *o = placed(e, handle, type);
	char *s = str_of(e, order);
	if (o)
		o->ori = add ? qnorm(qmul(qeuler(x, y, z, s), o->ori)) : qeuler(x, y, z, s);
	free(s);
}

/* Frame changes: to world is rotate then move; from world is the exact inverse. */
static void to_world(JNIEnv *e, jobject result, jobject vector, jobject handle, int type, int move)
{
	V3 loc;
	Q4 q = orientation_of(e, handle, type, &loc);
	V3 v = qrot(q, gv3(e, vector));
	sv3(e, result, move ? vadd(v, loc) : v);
}

static void from_world(JNIEnv *e, jobject result, jobject vector, jobject handle, int type, int move)
{
	V3 loc;
	Q4 q = orientation_of(e, handle, type, &loc);
	V3 v = gv3(e, vector);
	sv3(e, result, qrot(qconj(q), move ? vsub(v, loc) : v));
}

TI(void, iVectorBodyToWorldTransform)(ARGS, jobject r, jobject v, jobject body, jint mode) { to_world(e, r, v, body, T_BODY, 1); }
TI(void, iVectorBodyToWorldRotate)(ARGS, jobject r, jobject v, jobject body, jint system) { to_world(e, r, v, body, T_BODY, 0); }
TI(void, iVectorMeshToWorldTransform)(ARGS, jobject r, jobject v, jobject mesh) { to_world(e, r, v, mesh, T_MESH, 1); }
TI(void, iVectorMeshToWorldRotate)(ARGS, jobject r, jobject v, jobject mesh) { to_world(e, r, v, mesh, T_MESH, 0); }
TI(void, iVectorSkinMeshToWorldTransform)(ARGS, jobject r, jobject v, jobject sm) { to_world(e, r, v, sm, T_SKINMESH, 1); }
TI(void, iVectorSkinMeshToWorldRotate)(ARGS, jobject r, jobject v, jobject sm) { to_world(e, r, v, sm, T_SKINMESH, 0); }
TI(void, iVectorWorldToBodyTransform)(ARGS, jobject r, jobject v, jobject body) { from_world(e, r, v, body, T_BODY, 1); }
TI(void, iVectorWorldToBodyRotate)(ARGS, jobject r, jobject v, jobject body) { from_world(e, r, v, body, T_BODY, 0); }
TI(void, iVectorWorldToMeshTransform)(ARGS, jobject r, jobject v, jobject mesh) { from_world(e, r, v, mesh, T_MESH, 1); }
TI(void, iVectorWorldToMeshRotate)(ARGS, jobject r, jobject v, jobject mesh) { from_world(e, r, v, mesh, T_MESH, 0); }
TI(void, iVectorWorldToSkinMeshTransform)(ARGS, jobject r, jobject v, jobject sm) { from_world(e, r, v, sm, T_SKINMESH, 1); }
TI(void, iVectorWorldToSkinMeshRotate)(ARGS, jobject r, jobject v, jobject sm) { from_world(e, r, v, sm, T_SKINMESH, 0); }

/* A body's model is its mesh's frame; the body's frame has its origin at the centre of mass. */
TI(void, iVectorModelToBodyTransform)(ARGS, jobject r, jobject v, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	sv3(e, r, vsub(gv3(e, v), b ? b->cm : v3(0, 0, 0)));
}

TI(void, iVectorBodyToModelTransform)(ARGS, jobject r, jobject v, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	sv3(e, r, vadd(gv3(e, v), b ? b->cm : v3(0, 0, 0)));
}

TI(void, iVectorRotate)(ARGS, jobject r, jobject v, jobject q)
{
	sv3(e, r, qrot(gq(e, q), gv3(e, v)));
}

TI(void, iVectorEulerRotate)(ARGS, jobject r, jobject v, jfloat x, jfloat y, jfloat z, jstring order)
{
	char *o = str_of(e, order);
	sv3(e, r, qrot(qeuler(x, y, z, o), gv3(e, v)));
	free(o);
}

/* The rotation that turns dir2 towards dir1, the destination, by factor of the angle between them. */
TI(void, iVectorsAngleToQuaternion)(ARGS, jobject r, jobject dir1, jobject dir2, jfloat factor)
{
	V3 a = vnorm(gv3(e, dir2)), b = vnorm(gv3(e, dir1)), axis = vcross(a, b);
	float d = vdot(a, b);
	if (vlen(axis) < 1e-6f)
		axis = d > 0 ? v3(0, 1, 0) : vcross(fabsf(a.y) < 0.9f ? v3(0, 1, 0) : v3(1, 0, 0), a);
	sq(e, r, qaxis(axis, acosf(d > 1 ? 1 : d < -1 ? -1 : d) * factor));
}

TI(jfloat, iVectorsAngle)(ARGS, jobject dir1, jobject dir2)
{
	float d = vdot(vnorm(gv3(e, dir1)), vnorm(gv3(e, dir2)));
	return acosf(d > 1 ? 1 : d < -1 ? -1 : d);
}

TI(jfloat, iVectorLength)(ARGS, jobject v) { return vlen(gv3(e, v)); }
TI(jfloat, iVectorLengthSq)(ARGS, jobject v) { V3 a = gv3(e, v); return vdot(a, a); }
TI(void, iVectorLengthSet)(ARGS, jobject r, jobject v, jfloat length) { sv3(e, r, vmul(vnorm(gv3(e, v)), length)); }
TI(jfloat, iVectorDot)(ARGS, jobject a, jobject b) { return vdot(gv3(e, a), gv3(e, b)); }
TI(void, iVectorCross)(ARGS, jobject r, jobject a, jobject b) { sv3(e, r, vcross(gv3(e, a), gv3(e, b))); }

TI(void, iQuaternionFromAxisAngle)(ARGS, jobject r, jobject axis, jfloat angle)
{
	sq(e, r, qaxis(gv3(e, axis), RAD(angle)));
}

TI(void, iQuaternionToAxisAngle)(ARGS, jobject q, jobject axis, jobject angle)
{
	Q4 a = qnorm(gq(e, q));
	float s = sqrtf(1 - a.w * a.w);
	sv3(e, axis, s > 1e-6f ? v3(a.x / s, a.y / s, a.z / s) : v3(1, 0, 0));
	setf(e, angle, "f", DEG(2 * acosf(a.w > 1 ? 1 : a.w < -1 ? -1 : a.w)));
}

TI(void, iQuaternionFromEulerAngles)(ARGS, jobject r, jfloat x, jfloat y, jfloat z, jstring order)
{
	char *o = str_of(e, order);
	sq(e, r, qeuler(x, y, z, o));
	free(o);
}

/* The angles about x, y and z that give the rotation in the order "xyz". */
TI(void, iQuaternionToEulerAngles)(ARGS, jobject q, jobject x, jobject y, jobject z)
{
	Q4 a = qnorm(gq(e, q));
	float s = 2 * (a.w * a.y - a.z * a.x);
	setf(e, x, "f", DEG(atan2f(2 * (a.w * a.x + a.y * a.z), 1 - 2 * (a.x * a.x + a.y * a.y))));
	setf(e, y, "f", DEG(asinf(s > 1 ? 1 : s < -1 ? -1 : s)));
	setf(e, z, "f", DEG(atan2f(2 * (a.w * a.z + a.x * a.y), 1 - 2 * (a.y * a.y + a.z * a.z))));
}

TI(void, iQuaternionInterpolate)(ARGS, jobject r, jobject q1, jobject q2, jfloat t)
{
	sq(e, r, qslerp(gq(e, q1), gq(e, q2), t));
}

/* Spherical quadrangle interpolation from q1 to q4, with q2 and q3 as its inner controls. */
TI(void, iQuaternionSpline)(ARGS, jobject r, jobject q1, jobject q2, jobject q3, jobject q4, jfloat t)
{
	Q4 outer = qslerp(gq(e, q1), gq(e, q4), t), inner = qslerp(gq(e, q2), gq(e, q3), t);
	sq(e, r, qslerp(outer, inner, 2 * t * (1 - t)));
}

TI(void, iQuaternionLookAt)(ARGS, jobject r, jobject direction, jobject up)
{
	sq(e, r, qlook(gv3(e, direction), gv3(e, up)));
}

/* As Direct3D multiplies: the rotation q1, then q2. */
TI(void, iQuaternionMultiply)(ARGS, jobject r, jobject q1, jobject q2)
{
	sq(e, r, qmul(gq(e, q2), gq(e, q1)));
}

static void plane_set(JNIEnv *e, jobject plane, V3 n, float d)
{
	setf(e, plane, "a", n.x);
	setf(e, plane, "b", n.y);
	setf(e, plane, "c", n.z);
	setf(e, plane, "d", d);
}

TI(void, iPlaneFromPointNormal)(ARGS, jobject plane, jobject point, jobject normal)
{
	V3 n = gv3(e, normal);
	plane_set(e, plane, n, -vdot(n, gv3(e, point)));
}

TI(void, iPlaneFromPoints)(ARGS, jobject plane, jobject p0, jobject p1, jobject p2)
{
	V3 a = gv3(e, p0), n = vnorm(vcross(vsub(gv3(e, p1), a), vsub(gv3(e, p2), a)));
	plane_set(e, plane, n, -vdot(n, a));
}

/* Where the segment from start to end crosses the plane; false when it does not. */
TI(jboolean, iPlaneLineIntersection)(ARGS, jobject r, jobject plane, jobject start, jobject end)
{
	V3 n = v3(getf(e, plane, "a"), getf(e, plane, "b"), getf(e, plane, "c"));
	V3 s = gv3(e, start), t = gv3(e, end);
	float d = getf(e, plane, "d"), da = vdot(n, s) + d, db = vdot(n, t) + d;
	if (da == db || (da > 0 && db > 0) || (da < 0 && db < 0))
		return JNI_FALSE;
	sv3(e, r, vadd(s, vmul(vsub(t, s), da / (da - db))));
	return JNI_TRUE;
}
