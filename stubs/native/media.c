/*
 * Part of the stand-in for the native 3D engine: sprites, fonts and printed text, particles and
 * trails with their emitters, and sound. Sprites, particles and trails are kept as state; printed
 * text is drawn by the render stand-in. No sound is heard: a sound plays from play until stop, or
 * until its WAV length has passed when it does not loop.
 */
#include "standin.h"

/* A sprite's settings; loc holds its place in the 32 x 24 sprite space and scale its size. */
enum { SP_ROTATION, SP_PRIORITY, SP_BLEND, SP_ALPHA_MODE, SP_COLOR, SP_MIP_FILTER = SP_COLOR + 4, SP_TEXTURE_MODE,
	SP_RENDER };
/* A sound's settings */
enum { SO_LENGTH, SO_START, SO_LOOP, SO_FREQUENCY, SO_VOLUME, SO_SPATIAL };

static int listener;
static float doppler = 1;

static jobject sprite_new(JNIEnv *e, int ok, jobject parent)
{
	jobject sprite = ok ? handle_new(e, "Sprite", T_SPRITE) : NULL;
	Obj *s = obj(e, sprite, T_SPRITE);
	if (s) {
		s->link[0] = ptr_of(e, parent);
		s->f[SP_COLOR] = s->f[SP_COLOR + 1] = s->f[SP_COLOR + 2] = s->f[SP_COLOR + 3] = 1;
	}
	return sprite;
}

TI(jobject, _1iSpriteCreate)(ARGS, jbyteArray f, jobject parent)
{
	char *path = path_of(e, f);
	jobject sprite = sprite_new(e, file_exists(path), parent);
	free(path);
	return sprite;
}

TI(jobject, iSpriteCreateFromMemory)(ARGS, jbyteArray d, jint n, jbyteArray alpha, jint an, jint resize, jobject parent)
{
	return sprite_new(e, d && n > 0, parent);
}

TI(void, iSpriteDestroy)(ARGS, jobject sprite) { drop(e, sprite, T_SPRITE); }
TI(void, iSpriteHide)(ARGS, jobject sprite) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->on = 0; }
TI(void, iSpriteShow)(ARGS, jobject sprite) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->on = 1; }

TI(void, iSpriteSet)(ARGS, jobject sprite, jobject location, jfloat rotation, jobject scale)
{
	Obj *s = obj(e, sprite, T_SPRITE);
	if (s) {
		s->loc = v3(gv2(e, location, 0), gv2(e, location, 1), 0);
		s->f[SP_ROTATION] = rotation;
		s->scale = v3(gv2(e, scale, 0), gv2(e, scale, 1), 1);
	}
}

TI(void, iSpriteOrientationSet)(ARGS, jobject sprite, jfloat rotation) { keep(e, sprite, T_SPRITE, SP_ROTATION, 1, rotation); }
TI(void, iSpriteLocationSet)(ARGS, jobject sprite, jobject v) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->loc = v3(gv2(e, v, 0), gv2(e, v, 1), 0); }
TI(void, iSpriteLocation)(ARGS, jobject sprite, jobject result) { Obj *s = obj(e, sprite, T_SPRITE); if (s) sv2(e, result, s->loc.x, s->loc.y); }
TI(void, iSpriteScaleSet)(ARGS, jobject sprite, jobject v) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->scale = v3(gv2(e, v, 0), gv2(e, v, 1), 1); }
TI(void, iSpritePrioritySet)(ARGS, jobject sprite, jint slot) { keep(e, sprite, T_SPRITE, SP_PRIORITY, 1, (double) slot); }
TI(void, iSpriteRenderModeSet)(ARGS, jobject sprite, jint blend, jint alpha) { keep(e, sprite, T_SPRITE, SP_BLEND, 2, (double) blend, (double) alpha); }
TI(void, iSpriteColorSet)(ARGS, jobject sprite, jfloat r, jfloat g, jfloat b, jfloat a) { keep(e, sprite, T_SPRITE, SP_COLOR, 4, r, g, b, a); }
TI(void, iSpriteTextureSet)(ARGS, jobject sprite, jobject texture) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->link[1] = ptr_of(e, texture); }
TI(void, iSpriteTextureReset)(ARGS, jobject sprite) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->link[1] = 0; }
TI(void, iSpriteTextureSwap)(ARGS, jobject sprite, jobject texture) { Obj *s = obj(e, sprite, T_SPRITE); if (s) s->link[1] = ptr_of(e, texture); }

static void sprite_file(JNIEnv *e, jobject sprite, jbyteArray f)
{
	Obj *s = obj(e, sprite, T_SPRITE);
	char *path = path_of(e, f);
	if (s && path)
		snprintf(s->name, sizeof s->name, "%s", path);
	free(path);
}

TI(void, _1iSpriteTextureChange)(ARGS, jobject sprite, jbyteArray f) { sprite_file(e, sprite, f); }
TI(void, _1iSpriteAlphaTextureChange)(ARGS, jobject sprite, jbyteArray f) { sprite_file(e, sprite, f); }
TI(void, iSpriteMipFilterModeSet)(ARGS, jobject sprite, jint mode) { keep(e, sprite, T_SPRITE, SP_MIP_FILTER, 1, (double) mode); }
TI(void, iSpriteTextureModeSet)(ARGS, jobject sprite, jint n) { keep(e, sprite, T_SPRITE, SP_TEXTURE_MODE, 1, (double) n); }
TI(void, iSpriteRender)(ARGS, jobject sprite, jboolean render) { keep(e, sprite, T_SPRITE, SP_RENDER, 1, (double) render); }

/* Picked: shown, with the mouse over its rectangle, its size centred on its place. */
TI(jboolean, iSpritePicked)(ARGS, jobject sprite)
{
	Obj *s = obj(e, sprite, T_SPRITE);
	float x, y;
	if (!s || !s->on)
		return JNI_FALSE;
	x = Java_lanriLia_base_TI_iMouseX(e, cls) * 32 - 16;
	y = 12 - Java_lanriLia_base_TI_iMouseY(e, cls) * 24;
	return fabsf(x - s->loc.x) <= fabsf(s->scale.x) / 2 && fabsf(y - s->loc.y) <= fabsf(s->scale.y) / 2;
}

/* Fonts: kept; the text is drawn in the window's own font. */
TI(jobject, _1iFontCreate)(ARGS, jbyteArray f, jobject camera)
{
	char *path = path_of(e, f);
	jobject font = file_exists(path) ? handle_new(e, "Font", T_FONT) : NULL;
	free(path);
	return font;
}

TI(jobject, iFontCreateFromMemory)(ARGS, jbyteArray t, jint tn, jobjectArray names, jintArray sizes, jbyteArray wid, jint wn, jint resize, jobject camera)
{
	return t && tn > 0 ? handle_new(e, "Font", T_FONT) : NULL;
}

TI(void, iFontDestroy)(ARGS, jobject font) { drop(e, font, T_FONT); }

/* A character is half a unit of the print space wide, times the spacing and the scale. */
static float text_width(JNIEnv *e, const char *text, jobject spacing, float scale)
{
	float sx = gv2(e, spacing, 0);
	return strlen(text) * 0.5f * (sx > 0 ? sx : 1) * (scale > 0 ? scale : 1);
}

TI(void, iPrint)(ARGS, jstring text, jobject location, jobject spacing, jfloat scale, jobject font)
{
	char *s = str_of(e, text);
	text_add(s, gv2(e, location, 0), gv2(e, location, 1), scale);
	free(s);
}

/* Centred in a zone of the given width that starts at the location. */
TI(void, iPrintCentered)(ARGS, jstring text, jobject location, jobject spacing, jfloat scale, jobject font, jfloat zone)
{
	char *s = str_of(e, text);
	text_add(s, gv2(e, location, 0) + (zone - text_width(e, s, spacing, scale)) / 2, gv2(e, location, 1), scale);
	free(s);
}

TI(jfloat, iPrintWidth)(ARGS, jstring text, jobject spacing, jfloat scale, jobject font)
{
	char *s = str_of(e, text);
	float w = text_width(e, s, spacing, scale);
	free(s);
	return w;
}

TI(void, iPrintColorSet)(ARGS, jfloat r, jfloat g, jfloat b, jfloat a)
{
	print_color[0] = r;
	print_color[1] = g;
	print_color[2] = b;
	print_color[3] = a;
}

TI(void, iPrintsHide)(ARGS) { prints_clear(); }

/*
 * Particles and trails: kept state. An emitter emits for stopEmittingIn seconds (for ever when it
 * is 0 or less): v[0] is its direction, v[1] its spread, f[] its rate, time left, speeds and scales.
 */
static jobject system_new(JNIEnv *e, const char *cls, int type, int ok, int max)
{
	jobject h = ok ? handle_new(e, cls, type) : NULL;
	Obj *o = obj(e, h, type);
	if (o)
		o->n = max;
	return h;
}

static jobject system_file(JNIEnv *e, jbyteArray f, const char *cls, int type, int max)
{
	char *path = path_of(e, f);
	jobject h = system_new(e, cls, type, file_exists(path), max);
	free(path);
	return h;
}

TI(jobject, _1iParticleCreate)(ARGS, jbyteArray f, jint max) { return system_file(e, f, "Particle", T_PARTICLE, max); }
TI(jobject, iParticleCreateFromMemory)(ARGS, jbyteArray d, jint n, jint max, jint resize) { return system_new(e, "Particle", T_PARTICLE, d && n > 0, max); }
TI(void, iParticleDestroy)(ARGS, jobject p) { drop(e, p, T_PARTICLE); }
TI(void, iParticleHide)(ARGS, jobject p) { Obj *o = obj(e, p, T_PARTICLE); if (o) o->on = 0; }
TI(void, iParticleShow)(ARGS, jobject p) { Obj *o = obj(e, p, T_PARTICLE); if (o) o->on = 1; }
TI(void, iParticleRenderModeSet)(ARGS, jobject p, jint alpha) { keep(e, p, T_PARTICLE, 0, 1, (double) alpha); }
TI(void, iParticleTextureSet)(ARGS, jobject p, jobject texture) { Obj *o = obj(e, p, T_PARTICLE); if (o) o->link[1] = ptr_of(e, texture); }
TI(void, iParticleTextureReset)(ARGS, jobject p) { Obj *o = obj(e, p, T_PARTICLE); if (o) o->link[1] = 0; }
TI(void, iParticleLifeTimeSet)(ARGS, jobject p, jfloat t) { keep(e, p, T_PARTICLE, 1, 1, t); }
TI(void, iParticleAirResistanceSet)(ARGS, jobject p, jfloat r) { keep(e, p, T_PARTICLE, 2, 1, r); }
TI(void, iParticleGravitySet)(ARGS, jobject p, jobject g) { Obj *o = obj(e, p, T_PARTICLE); if (o) o->v[0] = gv3(e, g); }
TI(void, iParticleColorSet)(ARGS, jobject p, jobject start, jobject end) { Obj *o = obj(e, p, T_PARTICLE); if (o) { o->v[1] = gv3(e, start); o->v[2] = gv3(e, end); } }
TI(void, iParticleEnvMapCasterAdd)(ARGS, jobject p) { keep(e, p, T_PARTICLE, 3, 1, 1.0); }
TI(void, iParticleEnvMapCasterRemove)(ARGS, jobject p) { keep(e, p, T_PARTICLE, 3, 1, 0.0); }

/* Emitters stop emitting: a reset of their system. */
static void system_reset(JNIEnv *e, jobject system, int type, int emitter)
{
	int i, p = ptr_of(e, system);
	for (i = 1; obj(e, system, type) && i <= obj_last(); i++) {
		Obj *m = obj_at(i, emitter);
		if (m && m->link[0] == p)
			m->f[0] = m->f[1] = 0;
	}
}

TI(void, iParticleReset)(ARGS, jobject p) { system_reset(e, p, T_PARTICLE, T_EMITTER); }

static jobject emitter_new(JNIEnv *e, jobject system, int type, const char *cls, int emitter)
{
	jobject h = obj(e, system, type) ? handle_new(e, cls, emitter) : NULL;
	Obj *m = obj(e, h, emitter);
	if (m) {
		m->link[0] = ptr_of(e, system);
		m->on = 0;
	}
	return h;
}

TI(jobject, iParticleEmitterCreate)(ARGS, jobject p) { return emitter_new(e, p, T_PARTICLE, "Emitter", T_EMITTER); }
TI(void, iParticleEmitterDestroy)(ARGS, jobject m) { drop(e, m, T_EMITTER); }
TI(void, iParticleEmitterEmit)(ARGS, jobject m, jfloat rate, jfloat stopIn) { Obj *o = obj(e, m, T_EMITTER); if (o) o->on = rate > 0; keep(e, m, T_EMITTER, 0, 2, rate, stopIn); }
TI(void, iParticleEmitterLocationSet)(ARGS, jobject m, jobject v) { Obj *o = obj(e, m, T_EMITTER); if (o) o->loc = gv3(e, v); }
TI(void, iParticleEmitterDirectionSet)(ARGS, jobject m, jobject d, jobject spread) { Obj *o = obj(e, m, T_EMITTER); if (o) { o->v[0] = gv3(e, d); o->v[1] = gv3(e, spread); } }
TI(void, iParticleEmitterSpeedSet)(ARGS, jobject m, jfloat min, jfloat max) { keep(e, m, T_EMITTER, 2, 2, min, max); }

TI(void, iParticleEmitterScaleSet)(ARGS, jobject m, jobject start, jobject end)
{
	keep(e, m, T_EMITTER, 4, 4, gv2(e, start, 0), gv2(e, start, 1), gv2(e, end, 0), gv2(e, end, 1));
}

TI(jobject, _1iTrailCreate)(ARGS, jbyteArray f, jint max) { return system_file(e, f, "Trail", T_TRAIL, max); }
TI(jobject, iTrailCreateFromMemory)(ARGS, jbyteArray d, jint n, jint max, jint r) { return system_new(e, "Trail", T_TRAIL, d && n > 0, max); }
TI(void, iTrailDestroy)(ARGS, jobject t) { drop(e, t, T_TRAIL); }
TI(void, iTrailHide)(ARGS, jobject t) { Obj *o = obj(e, t, T_TRAIL); if (o) o->on = 0; }
TI(void, iTrailShow)(ARGS, jobject t) { Obj *o = obj(e, t, T_TRAIL); if (o) o->on = 1; }
TI(void, iTrailRenderModeSet)(ARGS, jobject t, jint alpha) { keep(e, t, T_TRAIL, 0, 1, (double) alpha); }
TI(void, iTrailTextureSet)(ARGS, jobject t, jobject texture) { Obj *o = obj(e, t, T_TRAIL); if (o) o->link[1] = ptr_of(e, texture); }
TI(void, iTrailTextureReset)(ARGS, jobject t) { Obj *o = obj(e, t, T_TRAIL); if (o) o->link[1] = 0; }
TI(void, iTrailLifeTimeSet)(ARGS, jobject t, jfloat life) { keep(e, t, T_TRAIL, 1, 1, life); }
TI(void, iTrailColorSet)(ARGS, jobject t, jobject start, jobject end) { Obj *o = obj(e, t, T_TRAIL); if (o) { o->v[1] = gv3(e, start); o->v[2] = gv3(e, end); } }
TI(void, iTrailReset)(ARGS, jobject t) { system_reset(e, t, T_TRAIL, T_TRAILEMITTER); }
TI(void, iTrailEnvMapCasterAdd)(ARGS, jobject t) { keep(e, t, T_TRAIL, 3, 1, 1.0); }
TI(void, iTrailEnvMapCasterRemove)(ARGS, jobject t) { keep(e, t, T_TRAIL, 3, 1, 0.0); }
TI(jobject, iTrailEmitterCreate)(ARGS, jobject t) { return emitter_new(e, t, T_TRAIL, "TrailEmitter", T_TRAILEMITTER); }
TI(void, iTrailEmitterDestroy)(ARGS, jobject m) { drop(e, m, T_TRAILEMITTER); }
TI(void, iTrailEmitterEmit)(ARGS, jobject m, jfloat length, jfloat stopIn) { Obj *o = obj(e, m, T_TRAILEMITTER); if (o) o->on = length > 0; keep(e, m, T_TRAILEMITTER, 0, 2, length, stopIn); }
TI(void, iTrailEmitterLocationSet)(ARGS, jobject m, jobject v) { Obj *o = obj(e, m, T_TRAILEMITTER); if (o) o->loc = gv3(e, v); }
TI(void, iTrailEmitterScaleSet)(ARGS, jobject m, jfloat scale) { keep(e, m, T_TRAILEMITTER, 2, 1, scale); }
TI(void, iTrailEmitterCut)(ARGS, jobject m) { Obj *o = obj(e, m, T_TRAILEMITTER); if (o) o->prev = o->loc; }
TI(void, iTrailEmitterOrientationSet)(ARGS, jobject m, jobject q) { Obj *o = obj(e, m, T_TRAILEMITTER); if (o) o->ori = qnorm(gq(e, q)); }

/* An emitter with a time limit stops when it has passed. */
void media_step(float dt)
{
	int i;
	for (i = 1; i <= obj_last(); i++) {
		Obj *m = obj_at(i, T_FREE);
		if (!m || (m->type != T_EMITTER && m->type != T_TRAILEMITTER) || !m->on || m->f[1] <= 0)
			continue;
		m->f[1] -= dt;
		if (m->f[1] <= 0)
			m->on = 0;
	}
}

/* Sound */
TI(jboolean, iAudioIsAvailable)(ARGS) { return JNI_FALSE; }
TI(void, iListenerCameraSet)(ARGS, jobject camera) { listener = ptr_of(e, camera); }
TI(void, iListenerDopplerSet)(ARGS, jfloat scale) { doppler = scale; }

/* The length in seconds of a WAV file, from its fmt and data chunks; 0 when it is not one. */
static float wav_length(const char *path)
{
	unsigned char h[12], c[8];
	unsigned int size, rate = 0;
	float length = 0;
	FILE *f = fopen(path, "rb");
	if (!f)
		return 0;
	if (fread(h, 1, 12, f) == 12 && !memcmp(h, "RIFF", 4) && !memcmp(h + 8, "WAVE", 4)) {
		while (fread(c, 1, 8, f) == 8) {
			size = c[4] | c[5] << 8 | c[6] << 16 | (unsigned) c[7] << 24;
			if (!memcmp(c, "fmt ", 4) && size >= 12) {
				unsigned char fmt[12];
				if (fread(fmt, 1, 12, f) != 12)
					break;
				rate = fmt[8] | fmt[9] << 8 | fmt[10] << 16 | (unsigned) fmt[11] << 24;
				size -= 12;
			} else if (!memcmp(c, "data", 4)) {
				length = rate ? (float) size / rate : 0;
				break;
			}
			fseek(f, size + (size & 1), SEEK_CUR);
		}
	}
	fclose(f);
	return length;
}

static jobject sound_new(JNIEnv *e, int ok, float length, int spatial)
{
	jobject sound = ok ? handle_new(e, "Sound", T_SOUND) : NULL;
	Obj *s = obj(e, sound, T_SOUND);
	if (s) {
		s->on = 0;
		s->f[SO_LENGTH] = length;
		s->f[SO_VOLUME] = 1;
		s->f[SO_SPATIAL] = spatial;
	}
	return sound;
}

TI(jobject, _1iSoundCreate)(ARGS, jbyteArray f, jboolean spatial)
{
	char *path = path_of(e, f);
	float length = file_exists(path) ? wav_length(path) : 0;
	jobject sound = sound_new(e, length > 0, length, spatial);
	free(path);
	return sound;
}

/* An OGG's length is not read: it plays until it is stopped. */
TI(jobject, _1iSoundOggCreate)(ARGS, jbyteArray f, jboolean spatial, jint increment)
{
	char *path = path_of(e, f);
	jobject sound = sound_new(e, file_exists(path), 0, spatial);
	free(path);
	return sound;
}

TI(jobject, iSoundOggCreateFromMemory)(ARGS, jbyteArray d, jint n, jboolean spatial, jint increment)
{
	return sound_new(e, d && n > 0, 0, spatial);
}

TI(void, iSoundDestroy)(ARGS, jobject sound) { drop(e, sound, T_SOUND); }

TI(jboolean, iSoundPlaying)(ARGS, jobject sound)
{
	Obj *s = obj(e, sound, T_SOUND);
	return s && s->on && (s->f[SO_LOOP] || s->f[SO_LENGTH] <= 0 || clock_seconds() - s->f[SO_START] < s->f[SO_LENGTH]);
}

/* Play starts the sound unless it is playing; play now starts it again from its beginning. */
static void play(Obj *s, int loop)
{
	s->on = 1;
	s->f[SO_START] = (float) clock_seconds();
	s->f[SO_LOOP] = loop;
}

TI(void, iSoundPlay)(ARGS, jobject sound, jboolean loop)
{
	Obj *s = obj(e, sound, T_SOUND);
	if (s && !Java_lanriLia_base_TI_iSoundPlaying(e, cls, sound))
		play(s, loop);
}

TI(void, iSoundPlayNow)(ARGS, jobject sound, jboolean loop) { Obj *s = obj(e, sound, T_SOUND); if (s) play(s, loop); }
TI(void, iSoundStop)(ARGS, jobject sound, jint fade) { Obj *s = obj(e, sound, T_SOUND); if (s) s->on = 0; }
TI(void, iSoundLocationSet)(ARGS, jobject sound, jobject v) { Obj *s = obj(e, sound, T_SOUND); if (s) s->loc = gv3(e, v); }
TI(void, iSoundVelocitySet)(ARGS, jobject sound, jobject v) { Obj *s = obj(e, sound, T_SOUND); if (s) s->vel = gv3(e, v); }
TI(void, iSoundFrequencySet)(ARGS, jobject sound, jint frq) { keep(e, sound, T_SOUND, SO_FREQUENCY, 1, (double) frq); }
TI(void, iSoundVolumeSet)(ARGS, jobject sound, jfloat level) { keep(e, sound, T_SOUND, SO_VOLUME, 1, level); }
