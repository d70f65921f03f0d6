/*
 * Part of the stand-in for the native 3D engine: bodies, their collision spheres, contacts, joints,
 * wheels and springs, and the simulation step. It is no physics solver: there is no collision
 * response and no joint constraint. Each step, dt = 1 / simulation frequency, every enabled body
 * takes its applied forces, accelerations, torques and springs, is damped and moves by its velocity
 * and spin; a contact is reported for a pair of bodies whose spheres overlap.
 */
#include "standin.h"

/* A body's settings, by index in its f[]; its one collision sphere is the SubPart in link[1]. */
enum { B_MASS, B_RADIUS, B_DAMP_LINEAR_ABOVE, B_DAMP_LINEAR, B_DAMP_ANGULAR_ABOVE, B_DAMP_ANGULAR, B_DAMP2,
	B_DIR_LINEAR = B_DAMP2 + 4, B_DIR_ANGULAR = B_DIR_LINEAR + 4 };
/* v[] of a body: the applied acceleration and angular acceleration */
enum { B_ACC, B_ANGACC };
/* A spring's settings; v[0] and v[1] are the anchors on its body and on its target. */
enum { S_ELASTICITY, S_DAMPING };

static jobject body_new(JNIEnv *e, float radius, float mass)
{
	jobject body = handle_new(e, "Body", T_BODY);
	Obj *b = obj(e, body, T_BODY), *s;
	if (!b)
		return body;
	b->f[B_MASS] = mass > 0 ? mass : 1;
	b->f[B_RADIUS] = radius;
	b->link[1] = obj_new(T_SUBPART);
	if ((s = obj_at(b->link[1], T_SUBPART))) {
		s->link[0] = ptr_of(e, body);
		s->f[0] = radius;
	}
	return body;
}

/* Bodies from a file or from memory get one sphere of radius 1; the file's content is not read. */
static jobject body_from_file(JNIEnv *e, jbyteArray fileName, float mass)
{
	char *path = path_of(e, fileName);
	jobject body = file_exists(path) ? body_new(e, 1, mass) : NULL;
	free(path);
	return body;
}

TI(jobject, _1iBodyCreate)(ARGS, jbyteArray fileName) { return body_from_file(e, fileName, 1); }
TI(jobject, _1iBodySGCreate)(ARGS, jbyteArray fileName, jfloat mass) { return body_from_file(e, fileName, mass); }

TI(jobject, iBodyCreateFromMemory)(ARGS, jbyteArray data, jint size, jbyteArray texture, jint textureSize)
{
	return data && size > 0 ? body_new(e, 1, 1) : NULL;
}

TI(jobject, iBodySGCreateFromMemory)(ARGS, jbyteArray data, jint size, jfloat mass)
{
	return data && size > 0 ? body_new(e, 1, mass) : NULL;
}

TI(jobject, iBodySphereCreate)(ARGS, jfloat radius, jfloat mass) { return body_new(e, radius, mass); }

TI(void, iBodyDestroy)(ARGS, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	if (!b)
		return;
	if (obj_at(b->link[1], T_SUBPART))
		obj_free(b->link[1]);
	drop(e, body, T_BODY);
}

TI(void, iBodyDisable)(ARGS, jobject body) { Obj *b = obj(e, body, T_BODY); if (b) b->on = 0; }
TI(void, iBodyEnable)(ARGS, jobject body) { Obj *b = obj(e, body, T_BODY); if (b) b->on = 1; }
TI(jboolean, iBodyStatus)(ARGS, jobject body) { Obj *b = obj(e, body, T_BODY); return b && b->on; }
TI(void, iBodyMassSet)(ARGS, jobject body, jfloat mass) { if (mass > 0) keep(e, body, T_BODY, B_MASS, 1, mass); }

/* Placing: with instant set the body is put there, and its previous location goes with it. */
static void place(Obj *b, V3 loc, int instant)
{
	b->loc = loc;
	if (instant)
		b->prev = loc;
}

TI(void, iBodyEulerOrientationSet)(ARGS, jobject body, jfloat x, jfloat y, jfloat z, jstring order, jboolean instant)
{
	euler_set(e, body, T_BODY, x, y, z, order, 0);
}

TI(void, iBodyEulerOrientationAdd)(ARGS, jobject body, jfloat x, jfloat y, jfloat z, jstring order, jboolean instant)
{
	euler_set(e, body, T_BODY, x, y, z, order, 1);
}

TI(void, iBodyOrientationSet)(ARGS, jobject body, jobject q, jboolean instant) { Obj *b = obj(e, body, T_BODY); if (b) b->ori = qnorm(gq(e, q)); }
TI(void, iBodyOrientationAdd)(ARGS, jobject body, jobject q, jboolean instant) { Obj *b = obj(e, body, T_BODY); if (b) b->ori = qnorm(qmul(gq(e, q), b->ori)); }

/* Turns towards the orientation, arriving in timeDelta seconds: this step's share of the way. */
TI(void, iBodyOrientationSeek)(ARGS, jobject body, jobject q, jfloat timeDelta)
{
	Obj *b = obj(e, body, T_BODY);
	float t = timeDelta * frq > 1 ? 1 / (timeDelta * frq) : 1;
	if (b)
		b->ori = qslerp(b->ori, qnorm(gq(e, q)), t);
}

TI(jobject, iBodyOrientation)(ARGS, jobject body, jobject result)
{
	Obj *b = obj(e, body, T_BODY);
	if (b)
		sq(e, result, b->ori);
	return result;
}

/* Heading, pitch and roll in degrees, from where the body's axes point. */
TI(jfloat, iBodyYaw)(ARGS, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	V3 f = b ? qrot(b->ori, v3(0, 0, 1)) : v3(0, 0, 1);
	return DEG(atan2f(f.x, f.z));
}

TI(jfloat, iBodyPitch)(ARGS, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	V3 f = b ? qrot(b->ori, v3(0, 0, 1)) : v3(0, 0, 1);
	return DEG(asinf(f.y < -1 ? 1 : f.y > 1 ? -1 : -f.y));
}

TI(jfloat, iBodyRoll)(ARGS, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	V3 r = b ? qrot(b->ori, v3(1, 0, 0)) : v3(1, 0, 0);
	return DEG(asinf(r.y < -1 ? -1 : r.y > 1 ? 1 : r.y));
}

TI(void, iBodyLocationSet)(ARGS, jobject body, jobject v, jboolean instant) { Obj *b = obj(e, body, T_BODY); if (b) place(b, gv3(e, v), instant); }
TI(void, iBodyLocationAdd)(ARGS, jobject body, jobject v, jboolean instant) { Obj *b = obj(e, body, T_BODY); if (b) place(b, vadd(b->loc, gv3(e, v)), instant); }

TI(void, iBodyLocationCMSet)(ARGS, jobject body, jobject v, jboolean instant)
{
	Obj *b = obj(e, body, T_BODY);
	if (b)
		place(b, vsub(gv3(e, v), qrot(b->ori, b->cm)), instant);
}

static jobject body_vector(JNIEnv *e, jobject body, jobject result, int which)
{
	Obj *b = obj(e, body, T_BODY);
	if (b)
		sv3(e, result, which == 0 ? b->loc : which == 1 ? b->prev : which == 2 ? vadd(b->loc, qrot(b->ori, b->cm)) : b->cm);
	return result;
}

TI(jobject, iBodyLocation)(ARGS, jobject body, jobject result) { return body_vector(e, body, result, 0); }
TI(jobject, iBodyPreviousLocation)(ARGS, jobject body, jobject result) { return body_vector(e, body, result, 1); }
TI(jobject, iBodyLocationCM)(ARGS, jobject body, jobject result) { return body_vector(e, body, result, 2); }
TI(jobject, iBodyCMOffset)(ARGS, jobject body, jobject result) { return body_vector(e, body, result, 3); }

TI(void, iBodySpinSet)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) b->spin = gv3(e, v); }
TI(void, iBodySpin)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) sv3(e, v, b->spin); }
TI(void, iBodyVelocitySet)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) b->vel = gv3(e, v); }
TI(void, iBodyVelocity)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) sv3(e, v, b->vel); }
TI(jfloat, iBodyKmh)(ARGS, jobject body) { Obj *b = obj(e, body, T_BODY); return b ? vlen(b->vel) * 3.6f : 0; }

/* The velocity of a point given in the body's frame: the body's, plus its spin about the point. */
TI(void, iBodyPointVelocity)(ARGS, jobject body, jobject point, jobject v)
{
	Obj *b = obj(e, body, T_BODY);
	if (b)
		sv3(e, v, vadd(b->vel, vcross(b->spin, qrot(b->ori, vsub(gv3(e, point), b->cm)))));
}

/* As TBody passes them: the speed above which the linear factor damps, that factor, then the same for spin. */
TI(void, iBodyDampingSet)(ARGS, jobject body, jfloat maxSpeed, jfloat linear, jfloat maxSpin, jfloat angular)
{
	keep(e, body, T_BODY, B_DAMP_LINEAR_ABOVE, 4, maxSpeed, linear, maxSpin, angular);
}

TI(void, iBodyDamping2Set)(ARGS, jobject body, jfloat maxSpeed, jfloat linear, jfloat maxSpin, jfloat angular)
{
	keep(e, body, T_BODY, B_DAMP2, 4, maxSpeed, linear, maxSpin, angular);
}

/* As TBody passes them: the speed or spin above which they damp, then a factor for each of the body's axes. */
TI(void, iBodyDirectionalAngularDampingSet)(ARGS, jobject body, jfloat maxSpin, jfloat x, jfloat y, jfloat z)
{
	keep(e, body, T_BODY, B_DIR_ANGULAR, 4, maxSpin, x, y, z);
}

TI(void, iBodyDirectionalLinearDampingSet)(ARGS, jobject body, jfloat maxSpeed, jfloat x, jfloat y, jfloat z)
{
	keep(e, body, T_BODY, B_DIR_LINEAR, 4, maxSpeed, x, y, z);
}

/* Applied forces and accelerations last until the next step. */
TI(void, iBodyTorqueApply)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) b->torque = vadd(b->torque, gv3(e, v)); }
TI(void, iBodyAngularAccelerationApply)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) b->v[B_ANGACC] = vadd(b->v[B_ANGACC], gv3(e, v)); }
TI(void, iBodyAccelerationApply)(ARGS, jobject body, jobject v) { Obj *b = obj(e, body, T_BODY); if (b) b->v[B_ACC] = vadd(b->v[B_ACC], gv3(e, v)); }

/* A force at a world point: it also turns the body about its centre of mass. A null point is the centre. */
TI(void, iBodyForceApply)(ARGS, jobject body, jobject force, jobject point)
{
	Obj *b = obj(e, body, T_BODY);
	V3 f = gv3(e, force), cm;
	if (!b)
		return;
	cm = vadd(b->loc, qrot(b->ori, b->cm));
	b->force = vadd(b->force, f);
	if (point)
		b->torque = vadd(b->torque, vcross(vsub(gv3(e, point), cm), f));
}

TI(void, iBodyPhysicsReset)(ARGS, jobject body)
{
	Obj *b = obj(e, body, T_BODY);
	if (b) {
		b->vel = b->spin = b->force = b->torque = b->v[B_ACC] = b->v[B_ANGACC] = v3(0, 0, 0);
		b->prev = b->loc;
	}
}

TI(jint, iBodySphereCount)(ARGS, jobject body) { Obj *b = obj(e, body, T_BODY); return b && obj_at(b->link[1], T_SUBPART) ? 1 : 0; }

TI(jobject, iBodySphere)(ARGS, jobject body, jint index)
{
	Obj *b = obj(e, body, T_BODY);
	return b && index == 0 ? handle_of(e, "SubPart", b->link[1]) : NULL;
}

/* A sphere's centre in the world, from its body. */
static V3 sphere_center(Obj *s)
{
	Obj *b = obj_at(s->link[0], T_BODY);
	return b ? vadd(b->loc, qrot(b->ori, s->loc)) : s->loc;
}

TI(void, iBodySphereCenter)(ARGS, jobject sphere, jobject result) { Obj *s = obj(e, sphere, T_SUBPART); if (s) sv3(e, result, sphere_center(s)); }
TI(jfloat, iBodySphereRadius)(ARGS, jobject sphere) { Obj *s = obj(e, sphere, T_SUBPART); return s ? s->f[0] : 0; }

/*
 * Sweeps a sphere of the radius from start to end through the spheres of the other enabled bodies;
 * the nearest hit gives the point and normal and returns the handle of the body hit, else 0.
 */
TI(jint, iBodyScan)(ARGS, jobject body, jobject start, jobject end, jfloat radius, jobject point, jobject normal)
{
	V3 s = gv3(e, start), d = vsub(gv3(e, end), s);
	float len = vlen(d), best = 2;
	int i, hit = 0, self = ptr_of(e, body);
	for (i = 1; i <= obj_last() && len > 0; i++) {
		Obj *b = obj_at(i, T_BODY), *sp = b ? obj_at(b->link[1], T_SUBPART) : NULL;
		V3 c, m;
		float r, tc, h2, t;
		if (!sp || i == self || !b->on)
			continue;
		c = sphere_center(sp);
		r = sp->f[0] + radius;
		tc = vdot(vsub(c, s), d) / (len * len);
		m = vadd(s, vmul(d, tc));
		h2 = r * r - vdot(vsub(m, c), vsub(m, c));
		if (h2 < 0)
			continue;
		t = tc - sqrtf(h2) / len;
		if (t >= 0 && t <= 1 && t < best) {
			V3 n = vnorm(vsub(vadd(s, vmul(d, t)), c));
			best = t;
			hit = i;
			sv3(e, point, vsub(vadd(s, vmul(d, t)), vmul(n, radius)));
			sv3(e, normal, n);
		}
	}
	return hit;
}

/* Whether the body's location crossed into (or out of) the mesh's bounding sphere in the last step. */
static jboolean crossing(JNIEnv *e, jobject body, jobject point, jobject mesh, int entering)
{
	Obj *b = obj(e, body, T_BODY), *m = obj(e, mesh, T_MESH);
	V3 c;
	int was, is;
	if (!b || !m)
		return JNI_FALSE;
	orientation_of(e, mesh, T_MESH, &c);
	was = vlen(vsub(b->prev, c)) <= mesh_radius(m);
	is = vlen(vsub(b->loc, c)) <= mesh_radius(m);
	if (was == is || is != entering)
		return JNI_FALSE;
	sv3(e, point, b->loc);
	return JNI_TRUE;
}

TI(jboolean, iBodyEnteringMesh)(ARGS, jobject body, jobject point, jobject mesh) { return crossing(e, body, point, mesh, 1); }
TI(jboolean, iBodyExitingMesh)(ARGS, jobject body, jobject point, jobject mesh) { return crossing(e, body, point, mesh, 0); }

/* Contacts: the settings are kept; feedback, when enabled, reports the overlap of the spheres. */
enum { BB_RESPONSE, BB_RESTITUTION, BB_FRICTION, BB_FRICTION_MODEL, BB_SPLIT, BB_FEEDBACK = BB_SPLIT + 4,
	BB_SUBPART = BB_FEEDBACK + 3 };

TI(jobject, iBodyBodyCreate)(ARGS, jobject body1, jobject body2)
{
	jobject bb;
	Obj *o;
	if (!obj(e, body1, T_BODY) || !obj(e, body2, T_BODY))
		return NULL;
	bb = handle_new(e, "BodyBody", T_BODYBODY);
	if ((o = obj(e, bb, T_BODYBODY))) {
		o->link[0] = ptr_of(e, body1);
		o->link[1] = ptr_of(e, body2);
		o->f[BB_RESPONSE] = 1;
	}
	return bb;
}

TI(void, iBodyBodyDestroy)(ARGS, jobject bb) { drop(e, bb, T_BODYBODY); }
TI(void, iBodyBodyEnable)(ARGS, jobject bb, jboolean enable) { Obj *o = obj(e, bb, T_BODYBODY); if (o) o->on = enable; }
TI(void, iBodyBodyCollisionResponseEnable)(ARGS, jobject bb, jboolean enable) { keep(e, bb, T_BODYBODY, BB_RESPONSE, 1, (double) enable); }
TI(void, iBodyBodyRestitutionSet)(ARGS, jobject bb, jfloat v) { keep(e, bb, T_BODYBODY, BB_RESTITUTION, 1, v); }
TI(void, iBodyBodyFrictionSet)(ARGS, jobject bb, jfloat v) { keep(e, bb, T_BODYBODY, BB_FRICTION, 1, v); }
TI(void, iBodyBodyFrictionModelSet)(ARGS, jobject bb, jint v) { keep(e, bb, T_BODYBODY, BB_FRICTION_MODEL, 1, (double) v); }

TI(void, iBodyBodySplitFrictionSet)(ARGS, jobject bb, jfloat linear, jfloat angular, jfloat width, jfloat length)
{
	keep(e, bb, T_BODYBODY, BB_SPLIT, 4, linear, angular, width, length);
}

/* Each body has one sphere, so sub-part settings are the pair's own. */
TI(void, iBodyBodySubpartRestitutionSet)(ARGS, jobject bb, jint p1, jint p2, jfloat v) { keep(e, bb, T_BODYBODY, BB_RESTITUTION, 1, v); }
TI(void, iBodyBodySubpartFrictionSet)(ARGS, jobject bb, jint p1, jint p2, jfloat v) { keep(e, bb, T_BODYBODY, BB_FRICTION, 1, v); }
TI(void, iBodyBodySubpartFrictionModelSet)(ARGS, jobject bb, jint p1, jint p2, jint v) { keep(e, bb, T_BODYBODY, BB_FRICTION_MODEL, 1, (double) v); }

TI(void, iBodyBodySubpartSplitFrictionSet)(ARGS, jobject bb, jint p1, jint p2, jfloat linear, jfloat angular, jfloat width, jfloat length)
{
	keep(e, bb, T_BODYBODY, BB_SPLIT, 4, linear, angular, width, length);
}

TI(void, iBodyBodyFeedbackEnable)(ARGS, jobject bb, jint p1, jint p2, jboolean enable)
{
	keep(e, bb, T_BODYBODY, BB_FEEDBACK, 3, (double) enable, (double) p1, (double) p2);
}

TI(jboolean, iBodyBodyFeedback)(ARGS, jobject bb, jint p1, jint p2, jobject position, jobject normal,
	jobject tangent, jobject binormal, jobject force, jobject torque)
{
	Obj *o = obj(e, bb, T_BODYBODY), *b1, *b2, *s1, *s2;
	V3 c1, c2, n;
	float d;
	if (!o || !o->on || !o->f[BB_FEEDBACK] || !(b1 = obj_at(o->link[0], T_BODY)) || !(b2 = obj_at(o->link[1], T_BODY))
		|| !(s1 = obj_at(b1->link[1], T_SUBPART)) || !(s2 = obj_at(b2->link[1], T_SUBPART)))
		return JNI_FALSE;
	c1 = sphere_center(s1);
	c2 = sphere_center(s2);
	d = vlen(vsub(c1, c2));
	if (d > s1->f[0] + s2->f[0])
		return JNI_FALSE;
	n = d > 0 ? vnorm(vsub(c1, c2)) : v3(0, 1, 0);
	sv3(e, position, vadd(c2, vmul(n, s2->f[0] - (s1->f[0] + s2->f[0] - d) / 2)));
	sv3(e, normal, n);
	/* With no collision response the contact carries no force. */
	sv3(e, tangent, v3(0, 0, 0));
	sv3(e, binormal, v3(0, 0, 0));
	sv3(e, force, v3(0, 0, 0));
	sv3(e, torque, v3(0, 0, 0));
	return JNI_TRUE;
}

/* Joints: kept state, no constraint. v[0] is the anchor, v[1] the axis; f[] the stops and motors. */
static jobject joint_new(JNIEnv *e, jobject body1, jobject body2, V3 anchor, V3 axis)
{
	jobject joint = handle_new(e, "Joint", T_JOINT);
	Obj *j = obj(e, joint, T_JOINT);
	if (j) {
		j->link[0] = ptr_of(e, body1);
		j->link[1] = ptr_of(e, body2);
		j->v[0] = anchor;
		j->v[1] = axis;
	}
	return joint;
}

TI(jobject, iJointBallCreate)(ARGS, jobject b1, jobject b2, jobject anchor) { return joint_new(e, b1, b2, gv3(e, anchor), v3(0, 0, 0)); }
TI(jobject, iJointHingeCreate)(ARGS, jobject b1, jobject b2, jobject anchor, jobject axis) { return joint_new(e, b1, b2, gv3(e, anchor), gv3(e, axis)); }
TI(jobject, iJointSliderCreate)(ARGS, jobject b1, jobject b2, jobject axis) { return joint_new(e, b1, b2, v3(0, 0, 0), gv3(e, axis)); }
TI(void, iJointDestroy)(ARGS, jobject joint) { drop(e, joint, T_JOINT); }
TI(void, iJointBallXStopsSet)(ARGS, jobject j, jfloat low, jfloat high, jfloat bounce, jfloat erp) { keep(e, j, T_JOINT, 0, 4, low, high, bounce, erp); }
TI(void, iJointBallYStopsSet)(ARGS, jobject j, jfloat low, jfloat high, jfloat bounce, jfloat erp) { keep(e, j, T_JOINT, 4, 4, low, high, bounce, erp); }
TI(void, iJointBallZStopsSet)(ARGS, jobject j, jfloat low, jfloat high, jfloat bounce, jfloat erp) { keep(e, j, T_JOINT, 8, 4, low, high, bounce, erp); }
TI(void, iJointBallXAMotorSet)(ARGS, jobject j, jfloat maxForce, jfloat high, jfloat low) { keep(e, j, T_JOINT, 12, 3, maxForce, high, low); }
TI(void, iJointBallYAMotorSet)(ARGS, jobject j, jfloat maxForce, jfloat high, jfloat low) { keep(e, j, T_JOINT, 15, 3, maxForce, high, low); }
TI(void, iJointBallZAMotorSet)(ARGS, jobject j, jfloat maxForce, jfloat high, jfloat low) { keep(e, j, T_JOINT, 18, 3, maxForce, high, low); }
TI(void, iJointBallOrientationSet)(ARGS, jobject j, jobject q) { Obj *o = obj(e, j, T_JOINT); if (o) o->ori = qnorm(gq(e, q)); }
TI(void, iJointBallLocation)(ARGS, jobject j, jobject result) { Obj *o = obj(e, j, T_JOINT); if (o) sv3(e, result, o->v[0]); }
TI(void, iJointHingeStopsSet)(ARGS, jobject j, jfloat low, jfloat high, jfloat spring, jfloat damping) { keep(e, j, T_JOINT, 0, 4, low, high, spring, damping); }
TI(void, iJointHingeAMotorSet)(ARGS, jobject j, jfloat maxForce, jfloat high, jfloat low) { keep(e, j, T_JOINT, 12, 3, maxForce, high, low); }
TI(void, iJointSliderStopsSet)(ARGS, jobject j, jfloat low, jfloat high, jfloat bounce, jfloat erp) { keep(e, j, T_JOINT, 0, 4, low, high, bounce, erp); }
TI(void, iJointSliderForceSet)(ARGS, jobject j, jfloat force, jfloat steering, jfloat returnForce) { keep(e, j, T_JOINT, 12, 3, force, steering, returnForce); }
TI(void, iJointFeedbackEnable)(ARGS, jobject j, jboolean enable) { keep(e, j, T_JOINT, 21, 1, (double) enable); }

/* With no constraint the joint carries no force: both anchors are the joint's, both forces zero. */
TI(void, iJointFeedback)(ARGS, jobject j, jobject anchor1, jobject anchor2, jobject force1, jobject force2)
{
	Obj *o = obj(e, j, T_JOINT);
	if (!o || !o->f[21])
		return;
	sv3(e, anchor1, o->v[0]);
	sv3(e, anchor2, o->v[0]);
	sv3(e, force1, v3(0, 0, 0));
	sv3(e, force2, v3(0, 0, 0));
}

/* Wheels: kept state. */
TI(jobject, iWheelCreate)(ARGS, jobject tire, jobject chassis, jobject anchor, jobject rotation)
{
	jobject wheel = handle_new(e, "Wheel", T_WHEEL);
	Obj *w = obj(e, wheel, T_WHEEL);
	if (w) {
		w->link[0] = ptr_of(e, tire);
		w->link[1] = ptr_of(e, chassis);
		w->loc = gv3(e, anchor);
		w->ori = qnorm(gq(e, rotation));
	}
	return wheel;
}

TI(void, iWheelDestroy)(ARGS, jobject wheel) { drop(e, wheel, T_WHEEL); }
TI(void, iWheelSteeringAngleSet)(ARGS, jobject wheel, jfloat angle) { keep(e, wheel, T_WHEEL, 0, 1, angle); }
TI(void, iWheelSpinSet)(ARGS, jobject wheel, jfloat spin) { keep(e, wheel, T_WHEEL, 1, 1, spin); }
TI(void, iWheelPowerSet)(ARGS, jobject wheel, jfloat power) { keep(e, wheel, T_WHEEL, 2, 1, power); }
TI(void, iWheelSuspensionSet)(ARGS, jobject wheel, jfloat restLength, jfloat springs) { keep(e, wheel, T_WHEEL, 3, 2, restLength, springs); }

/* Springs: from an anchor on a body towards an anchor on the target body, or a world point. */
TI(jobject, iSpringCreate)(ARGS, jobject body1, jobject anchor1, jobject body2, jobject anchor2)
{
	jobject spring = obj(e, body1, T_BODY) ? handle_new(e, "Spring", T_SPRING) : NULL;
	Obj *s = obj(e, spring, T_SPRING);
	if (s) {
		s->link[0] = ptr_of(e, body1);
		s->link[1] = ptr_of(e, body2);
		s->v[0] = gv3(e, anchor1);
		s->v[1] = gv3(e, anchor2);
		s->f[S_ELASTICITY] = 0.75f;
		s->f[S_DAMPING] = 0.05f;
	}
	return spring;
}

TI(void, iSpringDestroy)(ARGS, jobject spring) { drop(e, spring, T_SPRING); }
TI(void, iSpringDisable)(ARGS, jobject spring) { Obj *s = obj(e, spring, T_SPRING); if (s) s->on = 0; }
TI(void, iSpringEnable)(ARGS, jobject spring) { Obj *s = obj(e, spring, T_SPRING); if (s) s->on = 1; }
TI(void, iSpringSet)(ARGS, jobject spring, jfloat elasticity) { keep(e, spring, T_SPRING, S_ELASTICITY, 1, elasticity); }
TI(void, iSpringDampingSet)(ARGS, jobject spring, jfloat damping) { keep(e, spring, T_SPRING, S_DAMPING, 1, damping); }

TI(void, iSpringBodySet)(ARGS, jobject spring, jobject body, jobject anchor)
{
	Obj *s = obj(e, spring, T_SPRING);
	if (s) {
		s->link[0] = ptr_of(e, body);
		s->v[0] = gv3(e, anchor);
	}
}

TI(void, iSpringTargetBodySet)(ARGS, jobject spring, jobject body, jobject anchor)
{
	Obj *s = obj(e, spring, T_SPRING);
	if (s) {
		s->link[1] = ptr_of(e, body);
		s->v[1] = gv3(e, anchor);
	}
}

/* An anchor in the world: on the body, or the point itself where there is none. */
static V3 anchor_at(int body, V3 anchor)
{
	Obj *b = obj_at(body, T_BODY);
	return b ? vadd(b->loc, qrot(b->ori, anchor)) : anchor;
}

/* A spring pulls its body with elasticity times the stretch, less damping times its velocity. */
static void springs_apply(void)
{
	int i;
	for (i = 1; i <= obj_last(); i++) {
		Obj *s = obj_at(i, T_SPRING), *b = s ? obj_at(s->link[0], T_BODY) : NULL, *t;
		V3 stretch, rel;
		if (!b || !s->on)
			continue;
		t = obj_at(s->link[1], T_BODY);
		stretch = vsub(anchor_at(s->link[1], s->v[1]), anchor_at(s->link[0], s->v[0]));
		rel = t ? vsub(b->vel, t->vel) : b->vel;
		b->force = vadd(b->force, vsub(vmul(stretch, s->f[S_ELASTICITY]), vmul(rel, s->f[S_DAMPING])));
	}
}

/* Damping by a factor a second, while the speed is above its threshold. */
static V3 damp(V3 v, float factor, float above, float dt)
{
	float k = 1 - factor * dt;
	return factor > 0 && vlen(v) > above ? vmul(v, k > 0 ? k : 0) : v;
}

/* A block of four settings as TBody passes them: speed threshold, linear factor, spin threshold, angular factor. */
static void damp_block(Obj *b, const float *f, float dt)
{
	b->vel = damp(b->vel, f[1], f[0], dt);
	b->spin = damp(b->spin, f[3], f[2], dt);
}

/* The same on each of the body's own axes; f holds the threshold, then the three factors. */
static V3 damp_axes(Q4 ori, V3 v, const float *f, float dt)
{
	V3 l;
	if (vlen(v) <= f[0] || (f[1] <= 0 && f[2] <= 0 && f[3] <= 0))
		return v;
	l = qrot(qconj(ori), v);
	l.x = damp(v3(l.x, 0, 0), f[1], -1, dt).x;
	l.y = damp(v3(0, l.y, 0), f[2], -1, dt).y;
	l.z = damp(v3(0, 0, l.z), f[3], -1, dt).z;
	return qrot(ori, l);
}

void simulation_step(float dt)
{
	int i;
	springs_apply();
	for (i = 1; i <= obj_last(); i++) {
		Obj *b = obj_at(i, T_BODY);
		float m, inertia, w;
		if (!b)
			continue;
		if (b->on) {
			m = b->f[B_MASS];
			inertia = 0.4f * m * (b->f[B_RADIUS] > 0 ? b->f[B_RADIUS] * b->f[B_RADIUS] : 1);
			b->vel = vadd(b->vel, vmul(vadd(vmul(b->force, 1 / m), b->v[B_ACC]), dt));
			b->spin = vadd(b->spin, vmul(vadd(vmul(b->torque, 1 / inertia), b->v[B_ANGACC]), dt));
			damp_block(b, b->f + B_DAMP_LINEAR_ABOVE, dt);
			damp_block(b, b->f + B_DAMP2, dt);
			b->vel = damp_axes(b->ori, b->vel, b->f + B_DIR_LINEAR, dt);
			b->spin = damp_axes(b->ori, b->spin, b->f + B_DIR_ANGULAR, dt);
			b->prev = b->loc;
			b->loc = vadd(b->loc, vmul(b->vel, dt));
			w = vlen(b->spin);
			if (w > 0)
				b->ori = qnorm(qmul(qaxis(b->spin, w * dt), b->ori));
		}
		b->force = b->torque = b->v[B_ACC] = b->v[B_ANGACC] = v3(0, 0, 0);
	}
}
