/*
 * Part of the stand-in for the native 3D engine: the object table behind every handle, the helpers
 * that read and write the fields of Java values, NativeFloat and the scalar helpers.
 */
#include <pthread.h>
#include <sys/stat.h>
#include "standin.h"

static Obj *table;
static int used;                /* highest slot handed out */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

Obj *obj_at(int ptr, int type)
{
	if (ptr <= 0 || ptr > used || table[ptr].type == T_FREE)
		return NULL;
	return (type == T_FREE || table[ptr].type == type) ? &table[ptr] : NULL;
}

/* The lowest free slot, cleared, with its orientation the identity and its scale 1. */
int obj_new(int type)
{
	int i;
	pthread_mutex_lock(&lock);
	if (!table)
		table = calloc(MAX_OBJ + 1, sizeof(Obj));
	for (i = 1; i <= MAX_OBJ && i <= used && table[i].type != T_FREE; i++)
		;
	if (i > MAX_OBJ) {
		pthread_mutex_unlock(&lock);
		return 0;
	}
	if (i > used)
		used = i;
	memset(&table[i], 0, sizeof(Obj));
	table[i].type = type;
	table[i].on = 1;
	table[i].ori = qid();
	table[i].scale = v3(1, 1, 1);
	pthread_mutex_unlock(&lock);
	return i;
}

void obj_free(int ptr)
{
	Obj *o;
	pthread_mutex_lock(&lock);
	o = obj_at(ptr, T_FREE);
	if (o) {
		free(o->data);
		free(o->data2);
		if (o->file)
			fclose(o->file);
		memset(o, 0, sizeof(Obj));
	}
	pthread_mutex_unlock(&lock);
}

/* The highest slot handed out so far: the end of every walk through the table. */
int obj_last(void)
{
	return used;
}

int ptr_of(JNIEnv *e, jobject handle)
{
	return handle ? geti(e, handle, "ptr") : 0;
}

Obj *obj(JNIEnv *e, jobject handle, int type)
{
	return obj_at(ptr_of(e, handle), type);
}

jclass base_class(JNIEnv *e, const char *cls)
{
	char name[64];
	snprintf(name, sizeof name, "lanriLia/base/%s", cls);
	return (*e)->FindClass(e, name);
}

/* A handle of class lanriLia.base.<cls> built with its (int ptr) constructor. */
jobject handle_of(JNIEnv *e, const char *cls, int ptr)
{
	jclass c;
	if (!ptr)
		return NULL;
	c = base_class(e, cls);
	return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(I)V"), ptr);
}

jobject handle_new(JNIEnv *e, const char *cls, int type)
{
	return handle_of(e, cls, obj_new(type));
}

void drop(JNIEnv *e, jobject handle, int type)
{
	if (obj(e, handle, type))
		obj_free(ptr_of(e, handle));
}

/* Stores n float arguments in the object's settings from index at. */
void keep(JNIEnv *e, jobject handle, int type, int at, int n, ...)
{
	Obj *o = obj(e, handle, type);
	va_list ap;
	int i;
	va_start(ap, n);
	for (i = 0; i < n; i++) {
		float v = (float) va_arg(ap, double);
		if (o)
			o->f[at + i] = v;
	}
	va_end(ap);
}

static jfieldID field(JNIEnv *e, jobject o, const char *name, const char *sig)
{
	return (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), name, sig);
}

float getf(JNIEnv *e, jobject o, const char *name)
{
	return o ? (*e)->GetFloatField(e, o, field(e, o, name, "F")) : 0;
}

void setf(JNIEnv *e, jobject o, const char *name, float v)
{
	if (o)
		(*e)->SetFloatField(e, o, field(e, o, name, "F"), v);
}

int geti(JNIEnv *e, jobject o, const char *name)
{
	return o ? (*e)->GetIntField(e, o, field(e, o, name, "I")) : 0;
}

void seti(JNIEnv *e, jobject o, const char *name, int v)
{
	if (o)
		(*e)->SetIntField(e, o, field(e, o, name, "I"), v);
}

V3 gv3(JNIEnv *e, jobject o)
{
	return v3(getf(e, o, "x"), getf(e, o, "y"), getf(e, o, "z"));
}

void sv3(JNIEnv *e, jobject o, V3 v)
{
	setf(e, o, "x", v.x);
	setf(e, o, "y", v.y);
	setf(e, o, "z", v.z);
}

/* A null quaternion reads as the identity. */
Q4 gq(JNIEnv *e, jobject o)
{
	Q4 q = { getf(e, o, "x"), getf(e, o, "y"), getf(e, o, "z"), getf(e, o, "w") };
	return o ? q : qid();
}

void sq(JNIEnv *e, jobject o, Q4 q)
{
	setf(e, o, "x", q.x);
	setf(e, o, "y", q.y);
	setf(e, o, "z", q.z);
	setf(e, o, "w", q.w);
}

float gv2(JNIEnv *e, jobject o, int y)
{
	return getf(e, o, y ? "y" : "x");
}

void sv2(JNIEnv *e, jobject o, float x, float y)
{
	setf(e, o, "x", x);
	setf(e, o, "y", y);
}

/* A path handed over as bytes with no terminating NUL, copied by its length. */
char *path_of(JNIEnv *e, jbyteArray bytes)
{
	jsize n;
	char *s;
	if (!bytes)
		return NULL;
	n = (*e)->GetArrayLength(e, bytes);
	s = calloc(n + 1, 1);
	(*e)->GetByteArrayRegion(e, bytes, 0, n, (jbyte *) s);
	return s;
}

char *str_of(JNIEnv *e, jstring s)
{
	const char *u;
	char *copy;
	if (!s)
		return strdup("");
	u = (*e)->GetStringUTFChars(e, s, NULL);
	copy = strdup(u);
	(*e)->ReleaseStringUTFChars(e, s, u);
	return copy;
}

/* Replaces the text of a StringBuilder. */
void sb_put(JNIEnv *e, jobject sb, jstring text)
{
	jclass c;
	if (!sb)
		return;
	c = (*e)->GetObjectClass(e, sb);
	(*e)->CallVoidMethod(e, sb, (*e)->GetMethodID(e, c, "setLength", "(I)V"), 0);
	(*e)->CallObjectMethod(e, sb, (*e)->GetMethodID(e, c, "append",
		"(Ljava/lang/String;)Ljava/lang/StringBuilder;"), text);
}

void sb_set(JNIEnv *e, jobject sb, const char *text)
{
	sb_put(e, sb, (*e)->NewStringUTF(e, text));
}

int file_exists(const char *path)
{
	struct stat st;
	return path && stat(path, &st) == 0 && S_ISREG(st.st_mode);
}

float frand(float min, float max)
{
	return min + (max - min) * (float) rand() / (float) RAND_MAX;
}

/* NativeFloat: a float kept in the table. */
JNIEXPORT jint JNICALL Java_lanriLia_base_NativeFloat_createFloat(JNIEnv *e, jclass c)
{
	return obj_new(T_FLOAT);
}

JNIEXPORT void JNICALL Java_lanriLia_base_NativeFloat_freeFloat(JNIEnv *e, jclass c, jint ptr)
{
	if (obj_at(ptr, T_FLOAT))
		obj_free(ptr);
}

JNIEXPORT jfloat JNICALL Java_lanriLia_base_NativeFloat_getValue(JNIEnv *e, jobject self)
{
	Obj *o = obj(e, self, T_FLOAT);
	return o ? o->f[0] : 0;
}

JNIEXPORT void JNICALL Java_lanriLia_base_NativeFloat_setValue(JNIEnv *e, jobject self, jfloat f)
{
	Obj *o = obj(e, self, T_FLOAT);
	if (o)
		o->f[0] = f;
}

/* Scalar helpers */
/* Moves the value one step of the given speed towards the target, never past it. */
TI(void, iFloatTendTo)(ARGS, jobject value, jfloat target, jfloat speed)
{
	Obj *o = obj(e, value, T_FLOAT);
	if (o)
		o->f[0] = fabsf(target - o->f[0]) <= fabsf(speed) ? target
			: o->f[0] + (target > o->f[0] ? fabsf(speed) : -fabsf(speed));
}

TI(void, iFloatAdd)(ARGS, jobject value, jfloat amount)
{
	Obj *o = obj(e, value, T_FLOAT);
	if (o)
		o->f[0] += amount;
}

TI(void, iFloatClamp)(ARGS, jobject value, jfloat min, jfloat max)
{
	float f = getf(e, value, "f");
	setf(e, value, "f", f < min ? min : f > max ? max : f);
}

TI(void, iIntClamp)(ARGS, jobject value, jint min, jint max)
{
	int i = geti(e, value, "i");
	seti(e, value, "i", i < min ? min : i > max ? max : i);
}

TI(jfloat, iFloatAbs)(ARGS, jfloat value)
{
	return fabsf(value);
}

TI(jfloat, iFloatRand)(ARGS, jfloat min, jfloat max)
{
	return frand(min, max);
}

TI(jint, iIntRand)(ARGS, jint min, jint max)
{
	return max > min ? min + rand() % (max - min + 1) : min;
}

TI(jfloat, iSignRand)(ARGS)
{
	return rand() % 2 ? 1.0f : -1.0f;
}

/*
 * Maps position from the range point1..point2 onto value1..value2; with clamp set, a position
 * outside the range gives the value at its nearer end.
 */
TI(jfloat, iFloatInterpolate)(ARGS, jfloat position, jfloat point1, jfloat point2, jfloat value1,
	jfloat value2, jboolean clamp)
{
	float t = point2 != point1 ? (position - point1) / (point2 - point1) : 0;
	if (clamp)
		t = t < 0 ? 0 : t > 1 ? 1 : t;
	return value1 + (value2 - value1) * t;
}
