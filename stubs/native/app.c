/*
 * Part of the stand-in for the native 3D engine: the app loop of LanriLiaPanel.start, the engine's
 * phases and state flags, the window (painted with the background colour and the text printed in
 * the frame; nothing 3D), screenshots and movies as BMP files, timing, keyboard, mouse and the
 * joystick, which is never attached.
 */
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>
#include <X11/Xlib.h>
#include <X11/Xutil.h>
#include <X11/XKBlib.h>
#include <jawt.h>
#include <jawt_md.h>
#include "standin.h"

/* The state flags of the i3Impact phases */
static volatile int rendering, active, ready, executing, initializing, skip_run, skip_render, error_flag;
static volatile int quit, esc_enabled, settings_skip, clean_reset, rendering_on = 1;
static int settings[4], switches[8];
static jobject prerender;

float frq = 60;
int frame_count;
float print_color[4] = { 1, 1, 1, 1 };
float mouse_x, mouse_y;

/* Engine settings that have no getter are kept here. */
static int background[3], fog_color[3];
static float kept[16];
static char title[256], movie_dir[4096];
static int movie_ratio;

static Display *dpy;
static Window win;
static GC gc;
static XFontStruct *font;
static unsigned char key_seen[256], button_seen[3], char_seen[256];
static float mouse_z, mouse_z_read;
static double fps_start;
static int fps_frames;

typedef struct { char text[256]; int x, y; unsigned long color; } Print;
static Print prints[256];
static int print_count;

static int ignore_x_error(Display *d, XErrorEvent *ev)
{
	return 0;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	XInitThreads();
	XSetErrorHandler(ignore_x_error);
	srand((unsigned) time(NULL));
	clock_seconds();
	return JNI_VERSION_1_6;
}

static Display *display(void)
{
	if (!dpy)
		dpy = XOpenDisplay(NULL);
	return dpy;
}

/* Seconds since the stand-in's clock first ran. */
double clock_seconds(void)
{
	static double start;
	struct timespec t;
	clock_gettime(CLOCK_MONOTONIC, &t);
	if (start == 0)
		start = t.tv_sec + t.tv_nsec / 1e9 - 1e-9;
	return t.tv_sec + t.tv_nsec / 1e9 - start;
}

void canvas_size(int *w, int *h)
{
	Window root;
	int x, y;
	unsigned int cw = 640, ch = 480, bw, depth;
	if (win && display())
		XGetGeometry(dpy, win, &root, &x, &y, &cw, &ch, &bw, &depth);
	*w = cw;
	*h = ch;
}

/* Text is placed in the 32 x 24 print space, centred on 0 with y up, by its top left corner. */
void text_add(const char *text, float x, float y, float scale)
{
	int w, h;
	Print *p = &prints[print_count];
	if (print_count == 256)
		return;
	canvas_size(&w, &h);
	snprintf(p->text, sizeof p->text, "%s", text);
	p->x = (int) ((x + 16) / 32 * w);
	p->y = (int) ((12 - y) / 24 * h);
	p->color = (unsigned long) (print_color[0] * 255) << 16 | (unsigned long) (print_color[1] * 255) << 8
		| (unsigned long) (print_color[2] * 255);
	print_count++;
}

void prints_clear(void)
{
	print_count = 0;
}

/* The canvas's X window, through JAWT. */
JNIEXPORT jint JNICALL Java_lanriLia_base_TICanvas_getHWND(JNIEnv *e, jobject canvas)
{
	JAWT awt;
	JAWT_DrawingSurface *ds;
	JAWT_DrawingSurfaceInfo *dsi;
	jint id = 0;
	awt.version = JAWT_VERSION_9;
	if (!JAWT_GetAWT(e, &awt) || !(ds = awt.GetDrawingSurface(e, canvas)))
		return 0;
	if (!(ds->Lock(ds) & JAWT_LOCK_ERROR)) {
		if ((dsi = ds->GetDrawingSurfaceInfo(ds))) {
			id = (jint) ((JAWT_X11DrawingSurfaceInfo *) dsi->platformInfo)->drawable;
			ds->FreeDrawingSurfaceInfo(dsi);
		}
		ds->Unlock(ds);
	}
	awt.FreeDrawingSurface(ds);
	return id;
}

static jboolean call_app(JNIEnv *e, jobject app, const char *method)
{
	(*e)->CallVoidMethod(e, app, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, app), method, "()V"));
	if ((*e)->ExceptionCheck(e)) {
		(*e)->ExceptionDescribe(e);
		(*e)->ExceptionClear(e);
		error_flag = 1;
		return JNI_FALSE;
	}
	return JNI_TRUE;
}

/*
 * The app loop: opens on the panel's canvas, calls init, then each frame processes messages, calls
 * run, takes one simulation step and renders, paced to the frequency; it ends on iExit, when
 * rendering is switched off or on the error flag, then calls exit and closes.
 */
JNIEXPORT void JNICALL Java_lanriLia_base_LanriLiaPanel_start(JNIEnv *e, jobject panel)
{
	jclass pc = (*e)->GetObjectClass(e, panel);
	jobject canvas = (*e)->GetObjectField(e, panel, (*e)->GetFieldID(e, pc, "internalPanel", "LlanriLia/base/TICanvas;"));
	jobject app = (*e)->GetObjectField(e, panel, (*e)->GetFieldID(e, pc, "app", "LlanriLia/base/LanriLiaApp;"));
	double next;
	if (!app || !Java_lanriLia_base_TI__1i3ImpactOpen(e, NULL, canvas))
		return;
	Java_lanriLia_base_TI_i3ImpactInitBegin(e, NULL);
	call_app(e, app, "init");
	Java_lanriLia_base_TI_i3ImpactInitEnd(e, NULL);
	next = clock_seconds();
	while (!quit && rendering && !error_flag) {
		Java_lanriLia_base_TI_i3ImpactRunBegin(e, NULL);
		if (quit)
			break;
		if (!skip_run && !call_app(e, app, "run"))
			break;
		Java_lanriLia_base_TI_i3ImpactRunEnd(e, NULL);
		if (!skip_render)
			Java_lanriLia_base_TI_i3ImpactRender(e, NULL);
		next += 1.0 / (frq > 0 ? frq : 60);
		if (next > clock_seconds())
			usleep((useconds_t) ((next - clock_seconds()) * 1e6));
		else
			next = clock_seconds();
	}
	Java_lanriLia_base_TI_i3ImpactExitBegin(e, NULL);
	call_app(e, app, "exit");
	Java_lanriLia_base_TI_i3ImpactExitEnd(e, NULL);
	Java_lanriLia_base_TI_i3ImpactClose(e, NULL);
}

TI(jboolean, _1i3ImpactOpen)(ARGS, jobject canvas)
{
	jint id;
	if (!canvas || !display())
		return JNI_FALSE;
	id = (*e)->CallIntMethod(e, canvas, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, canvas), "getHWND", "()I"));
	if (!id)
		return JNI_FALSE;
	win = (Window) (unsigned int) id;
	if (!gc) {
		gc = XCreateGC(dpy, win, 0, NULL);
		if ((font = XLoadQueryFont(dpy, "fixed")))
			XSetFont(dpy, gc, font->fid);
	}
	quit = error_flag = frame_count = fps_frames = 0;
	fps_start = clock_seconds();
	rendering = active = 1;
	return JNI_TRUE;
}

TI(jboolean, i3ImpactSettings)(ARGS, jobject s)
{
	const char *names[4] = { "wAdapter", "wDevice", "wMode", "multiSampleType" };
	int i;
	if (!s)
		return JNI_FALSE;
	for (i = 0; i < 4; i++)
		settings[i] = geti(e, s, names[i]);
	return JNI_TRUE;
}

/* One frame with no app: messages, a simulation step and the render. */
TI(void, i3ImpactMain)(ARGS)
{
	Java_lanriLia_base_TI_i3ImpactRunBegin(e, cls);
	Java_lanriLia_base_TI_i3ImpactRunEnd(e, cls);
	Java_lanriLia_base_TI_i3ImpactRender(e, cls);
}

TI(void, i3ImpactInitBegin)(ARGS) { initializing = 1; }
TI(void, i3ImpactInitEnd)(ARGS) { initializing = 0; ready = 1; }
TI(void, i3ImpactRunBegin)(ARGS) { executing = 1; Java_lanriLia_base_TI_iProcessMessages(e, cls); }

TI(void, i3ImpactRunEnd)(ARGS)
{
	float dt = 1.0f / (frq > 0 ? frq : 60);
	simulation_step(dt);
	animation_step(dt);
	media_step(dt);
}

TI(void, i3ImpactExitBegin)(ARGS) { executing = 0; }
TI(void, i3ImpactExitEnd)(ARGS) { ready = 0; }

TI(void, i3ImpactClose)(ARGS)
{
	rendering = active = ready = executing = 0;
	win = 0;
}

TI(jboolean, i3ImpactIsRendering)(ARGS) { return rendering; }
TI(jboolean, i3ImpactIsActive)(ARGS) { return active; }
TI(jboolean, i3ImpactIsReady)(ARGS) { return ready; }
TI(jboolean, i3ImpactIsExecuting)(ARGS) { return executing; }
TI(jboolean, i3ImpactIsInitializing)(ARGS) { return initializing; }
TI(jboolean, i3ImpactIsSkippingRunPhase)(ARGS) { return skip_run; }
TI(jboolean, i3ImpactIsSkippingRenderPhase)(ARGS) { return skip_render; }
TI(jboolean, i3ImpactErrorFlag)(ARGS) { return error_flag; }
TI(void, i3ImpactIsRenderingSet)(ARGS, jboolean v) { rendering = v; }
TI(void, i3ImpactIsActiveSet)(ARGS, jboolean v) { active = v; }
TI(void, i3ImpactIsReadySet)(ARGS, jboolean v) { ready = v; }
TI(void, i3ImpactIsExecutingSet)(ARGS, jboolean v) { executing = v; }
TI(void, i3ImpactIsInitializingSet)(ARGS, jboolean v) { initializing = v; }
TI(void, i3ImpactIsSkippingRunPhaseSet)(ARGS, jboolean v) { skip_run = v; }
TI(void, i3ImpactIsSkippingRenderPhaseSet)(ARGS, jboolean v) { skip_render = v; }
TI(void, i3ImpactErrorFlagSet)(ARGS, jboolean v) { error_flag = v; }

TI(void, _1i3ImpactPreRenderCallbackSet)(ARGS, jobject callback)
{
	if (prerender)
		(*e)->DeleteGlobalRef(e, prerender);
	prerender = callback ? (*e)->NewGlobalRef(e, callback) : NULL;
}

/* The request to end the run: the loop stops and the engine no longer reports rendering. */
TI(void, iExit)(ARGS) { quit = 1; rendering = 0; }
TI(void, iEscEnable)(ARGS, jboolean enable) { esc_enabled = enable; }
TI(void, iSettingsPanelSkip)(ARGS, jboolean skip) { settings_skip = skip; }
TI(void, iCleanResetEnable)(ARGS, jboolean enable) { clean_reset = enable; }

/* Messages: ESC ends the run when it is enabled. */
TI(void, iProcessMessages)(ARGS)
{
	if (esc_enabled && Java_lanriLia_base_TI_iKeyDown(e, cls, 1))
		Java_lanriLia_base_TI_iExit(e, cls);
}

/* Back to the default settings; bodies and what joins them go unless they are kept. */
TI(void, iReset)(ARGS, jboolean keepBodiesAndJoints, jboolean keepDeviceBuffers)
{
	int i, t;
	memset(background, 0, sizeof background);
	memset(fog_color, 0, sizeof fog_color);
	memset(kept, 0, sizeof kept);
	frq = 60;
	rendering_on = 1;
	for (i = 1; !keepBodiesAndJoints && i <= obj_last(); i++) {
		Obj *o = obj_at(i, T_FREE);
		t = o ? o->type : T_FREE;
		if (t == T_BODY || t == T_BODYBODY || t == T_JOINT || t == T_WHEEL || t == T_SPRING)
			obj_free(i);
	}
}

TI(void, iCommandLineFile)(ARGS, jobject fileName)
{
	char args[8192], *last = "", *p;
	FILE *f = fopen("/proc/self/cmdline", "rb");
	size_t n = f ? fread(args, 1, sizeof args - 1, f) : 0;
	if (f)
		fclose(f);
	args[n] = 0;
	for (p = args; p < args + n; p += strlen(p) + 1)
		if (file_exists(p))
			last = p;
	sb_set(e, fileName, last);
}

/* Window */
TI(jint, iWindow)(ARGS) { return (jint) win; }

TI(void, _1iWindowTitleSet)(ARGS, jstring t)
{
	char *s = str_of(e, t);
	snprintf(title, sizeof title, "%s", s);
	free(s);
}

/* Centres the calling window on the reference window. */
TI(void, iWindowCenter)(ARGS, jint calling, jint reference)
{
	XWindowAttributes a, b;
	if (display() && XGetWindowAttributes(dpy, calling, &a) && XGetWindowAttributes(dpy, reference, &b)) {
		XMoveWindow(dpy, calling, b.x + (b.width - a.width) / 2, b.y + (b.height - a.height) / 2);
		XFlush(dpy);
	}
}

TI(jint, getWindowFrame)(ARGS, jint panelId)
{
	XWindowAttributes a;
	return display() && XGetWindowAttributes(dpy, panelId, &a) ? a.border_width : 0;
}

/* Windowed, with no hardware or reference device */
TI(jint, iDisplayMode)(ARGS) { return 1; }

static void fill(int r, int g, int b)
{
	int w, h;
	canvas_size(&w, &h);
	XSetForeground(dpy, gc, (unsigned long) (r & 255) << 16 | (g & 255) << 8 | (b & 255));
	XFillRectangle(dpy, win, gc, 0, 0, w, h);
}

TI(void, iScreenWipe)(ARGS, jint r, jint g, jint b)
{
	if (win && display()) {
		fill(r, g, b);
		XFlush(dpy);
	}
}

static void bmp_write(const char *path)
{
	int w, h, x, y, row;
	XImage *img;
	FILE *f;
	unsigned char head[54] = { 'B', 'M' };
	if (!win || !display())
		return;
	canvas_size(&w, &h);
	XSync(dpy, False);
	img = XGetImage(dpy, win, 0, 0, w, h, AllPlanes, ZPixmap);
	if (!img || !(f = fopen(path, "wb"))) {
		if (img)
			XDestroyImage(img);
		return;
	}
	row = (w * 3 + 3) & ~3;
	*(int *) (head + 2) = 54 + row * h;
	head[10] = 54;
	head[14] = 40;
	*(int *) (head + 18) = w;
	*(int *) (head + 22) = h;
	head[26] = 1;
	head[28] = 24;
	*(int *) (head + 34) = row * h;
	fwrite(head, 1, 54, f);
	for (y = h - 1; y >= 0; y--) {
		unsigned char line[row];
		memset(line, 0, row);
		for (x = 0; x < w; x++) {
			unsigned long p = XGetPixel(img, x, y);
			line[x * 3] = p & 255;
			line[x * 3 + 1] = (p >> 8) & 255;
			line[x * 3 + 2] = (p >> 16) & 255;
		}
		fwrite(line, 1, row, f);
	}
	fclose(f);
	XDestroyImage(img);
}

/*
 * The render stand-in: calls the pre-render callback with each camera that enabled it, paints the
 * background and the text printed in this frame, and saves a movie frame when one is due.
 */
TI(void, i3ImpactRender)(ARGS)
{
	int i;
	for (i = 1; prerender && i <= obj_last(); i++) {
		Obj *c = obj_at(i, T_CAMERA);
		if (c && c->f[C_PRERENDER])
			(*e)->CallVoidMethod(e, prerender, (*e)->GetMethodID(e,
				(*e)->GetObjectClass(e, prerender), "preRender", "(I)V"), i);
		if ((*e)->ExceptionCheck(e)) {
			(*e)->ExceptionDescribe(e);
			(*e)->ExceptionClear(e);
			error_flag = 1;
		}
	}
	if (win && rendering_on && display()) {
		fill(background[0], background[1], background[2]);
		for (i = 0; i < print_count; i++) {
			XSetForeground(dpy, gc, prints[i].color);
			XDrawString(dpy, win, gc, prints[i].x, prints[i].y + (font ? font->ascent : 10), prints[i].text,
				strlen(prints[i].text));
		}
		XFlush(dpy);
	}
	prints_clear();
	if (movie_ratio > 0 && frame_count % movie_ratio == 0) {
		char path[4200];
		snprintf(path, sizeof path, "%s/frame%05d.bmp", movie_dir, frame_count / movie_ratio);
		bmp_write(path);
	}
	frame_count++;
	fps_frames++;
}

TI(void, iRender)(ARGS) { Java_lanriLia_base_TI_i3ImpactRender(e, cls); }

/* Frames per second since the statistics were last reset. */
TI(jfloat, iFrameRate)(ARGS, jboolean reset)
{
	double t = clock_seconds();
	float fps = fps_start > 0 && t > fps_start ? (float) (fps_frames / (t - fps_start)) : 0;
	if (reset || fps_start == 0) {
		fps_start = t;
		fps_frames = 0;
	}
	return fps;
}

TI(void, iBackgroundColorSet)(ARGS, jint r, jint g, jint b) { background[0] = r; background[1] = g; background[2] = b; }
TI(void, iFogColorSet)(ARGS, jint r, jint g, jint b) { fog_color[0] = r; fog_color[1] = g; fog_color[2] = b; }

TI(void, iShadowColorSet)(ARGS, jobject color)
{
	V3 c = gv3(e, color);
	kept[0] = c.x; kept[1] = c.y; kept[2] = c.z;
}

TI(void, iShadowDisplacementSet)(ARGS, jfloat scale) { kept[3] = scale; }

TI(void, iGammaSet)(ARGS, jfloat minRed, jfloat maxRed, jfloat minGreen, jfloat maxGreen, jfloat minBlue, jfloat maxBlue)
{
	float g[6] = { minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue };
	memcpy(kept + 4, g, sizeof g);
}

TI(void, iMirrorPlaneSet)(ARGS, jobject location, jobject normal)
{
	V3 l = gv3(e, location), n = gv3(e, normal);
	float m[6] = { l.x, l.y, l.z, n.x, n.y, n.z };
	memcpy(kept + 10, m, sizeof m);
}

TI(void, iBoundingSphereFrustumCheckSet)(ARGS, jboolean check) { switches[0] = check; }
TI(void, iMirrorShadowsSet)(ARGS, jboolean render) { switches[1] = render; }
TI(void, iEdgeCollisionCheckSet)(ARGS, jboolean check) { switches[2] = check; }
TI(void, iBoundingSphereCollisionCheckSet)(ARGS, jboolean check) { switches[3] = check; }
TI(void, iPhysicsAccuracySet)(ARGS, jfloat maxError) { kept[9] = maxError; }
TI(void, iMeshTextureSharingSet)(ARGS, jboolean enable) { switches[4] = enable; }
TI(void, iMeshBuffersSharingSet)(ARGS, jboolean enable) { switches[5] = enable; }
TI(jboolean, iPixelShadersSupported)(ARGS) { return JNI_FALSE; }
TI(jboolean, iEnvMapsSupported)(ARGS) { return JNI_FALSE; }
TI(jboolean, iDynamicEnvMapsSupported)(ARGS) { return JNI_FALSE; }
TI(void, iRenderingEnable)(ARGS) { rendering_on = 1; }
TI(void, iRenderingDisable)(ARGS) { rendering_on = 0; }

TI(void, _1iScreenShot)(ARGS, jbyteArray fileName)
{
	char *path = path_of(e, fileName);
	if (path)
		bmp_write(path);
	free(path);
}

/* Saves one frame in ratio of the rendered ones into the folder, as BMP files. */
TI(void, _1iMovieSaveStart)(ARGS, jbyteArray directoryName, jint ratio)
{
	char *dir = path_of(e, directoryName);
	if (!dir)
		return;
	mkdir(dir, 0777);
	snprintf(movie_dir, sizeof movie_dir, "%s", dir);
	movie_ratio = ratio > 0 ? ratio : 1;
	free(dir);
}

TI(void, iMovieSaveStop)(ARGS) { movie_ratio = 0; }

TI(void, print)(ARGS, jstring text)
{
	char *s = str_of(e, text);
	printf("%s\n", s);
	fflush(stdout);
	free(s);
}

/* Timing */
TI(jfloat, iFrq)(ARGS) { return frq; }
TI(void, iFrqSet)(ARGS, jfloat frequency) { if (frequency > 0) frq = frequency; }
TI(void, iSimulationFrqSet)(ARGS, jfloat frequency) { if (frequency > 0) frq = frequency; }

/* Seconds since the stand-in started. */
TI(jfloat, iSystemTimer)(ARGS) { return (float) clock_seconds(); }

/* The system timer in milliseconds. */
TI(jint, iTic)(ARGS) { return (jint) (long long) (clock_seconds() * 1000); }

/* Keyboard: a DIK code plus 8 is the X keycode of the main block; the extended keys by table. */
static int keycode(int dik)
{
	static const int ext[][2] = { { 0x9C, 104 }, { 0x9D, 105 }, { 0xB5, 106 }, { 0xB7, 107 },
		{ 0xB8, 108 }, { 0xC7, 110 }, { 0xC8, 111 }, { 0xC9, 112 }, { 0xCB, 113 }, { 0xCD, 114 },
		{ 0xCF, 115 }, { 0xD0, 116 }, { 0xD1, 117 }, { 0xD2, 118 }, { 0xD3, 119 }, { 0xDB, 133 },
		{ 0xDC, 134 }, { 0xDD, 135 }, { 0xC5, 127 } };
	unsigned i;
	for (i = 0; i < sizeof ext / sizeof ext[0]; i++)
		if (ext[i][0] == dik)
			return ext[i][1];
	return dik < 0x80 ? dik + 8 : 0;
}

static int key_down(int code)
{
	char map[32];
	if (code <= 0 || code > 255 || !display())
		return 0;
	XQueryKeymap(dpy, map);
	return (map[code / 8] >> (code % 8)) & 1;
}

TI(jboolean, iKeyDown)(ARGS, jint dik) { return key_down(keycode(dik)); }

/* A press seen since the last query of the same key. */
TI(jboolean, iKeyClick)(ARGS, jint dik)
{
	int code = keycode(dik) & 255, down = key_down(code), click = down && !key_seen[code];
	key_seen[code] = down;
	return click;
}

TI(void, iKeyUpWait)(ARGS, jint dik)
{
	while (key_down(keycode(dik)))
		usleep(10000);
}

/* The character of a printable key pressed since the last query, or 0. */
TI(jbyte, iTypedChar)(ARGS, jboolean fromBuffer)
{
	char map[32];
	int code, typed = 0;
	if (!display())
		return 0;
	XQueryKeymap(dpy, map);
	for (code = 8; code < 256; code++) {
		int down = (map[code / 8] >> (code % 8)) & 1;
		KeySym k = down ? XkbKeycodeToKeysym(dpy, code, 0, 0) : 0;
		if (down && !char_seen[code] && !typed && k >= 0x20 && k < 0x7f)
			typed = (int) k;
		char_seen[code] = down;
	}
	return (jbyte) typed;
}

/* Mouse: 0..1 over the canvas with y down. */
static unsigned int pointer(void)
{
	Window root, child;
	int rx, ry, x, y, w, h;
	unsigned int mask = 0;
	if (!display())
		return 0;
	canvas_size(&w, &h);
	if (XQueryPointer(dpy, win ? win : DefaultRootWindow(dpy), &root, &child, &rx, &ry, &x, &y, &mask)) {
		if (!win) {
			w = DisplayWidth(dpy, DefaultScreen(dpy));
			h = DisplayHeight(dpy, DefaultScreen(dpy));
		}
		mouse_x = (float) x / w;
		mouse_y = (float) y / h;
	}
	return mask;
}

static int button_down(int button)
{
	static const unsigned int masks[3] = { Button1Mask, Button3Mask, Button2Mask };
	return button >= 0 && button < 3 && (pointer() & masks[button]);
}

TI(jboolean, iMouseButtonDown)(ARGS, jint button) { return button_down(button) != 0; }

TI(jboolean, iMouseButtonClick)(ARGS, jint button)
{
	int down = button_down(button) != 0, click = down && !button_seen[button & 3];
	if (button >= 0 && button < 3)
		button_seen[button] = down;
	return click;
}

TI(void, iMouseButtonUpWait)(ARGS, jint button)
{
	while (button_down(button))
		usleep(10000);
}

TI(jfloat, iMouseX)(ARGS) { pointer(); return mouse_x; }
TI(jfloat, iMouseY)(ARGS) { pointer(); return mouse_y; }

/* The wheel: no wheel reaches the stand-in, so z is what was set; incremental gives the change. */
TI(jfloat, iMouseZ)(ARGS, jboolean incremental)
{
	float d = mouse_z - mouse_z_read;
	mouse_z_read = mouse_z;
	return incremental ? d : mouse_z;
}

TI(void, iMouseZSet)(ARGS, jfloat z) { mouse_z = z; }
TI(void, iMouseResolutionSet)(ARGS, jint pixels) { kept[14] = (float) pixels; }
TI(void, iMouseWinModeSet)(ARGS, jboolean winMode) { kept[15] = winMode; }
TI(void, iWindowsMouseHide)(ARGS, jboolean hide) { switches[6] = hide; }

/* Moves the pointer to a place of the canvas, 0..1 with y down. */
TI(void, iMouseReset)(ARGS, jobject location)
{
	int w, h;
	if (!win || !display())
		return;
	canvas_size(&w, &h);
	XWarpPointer(dpy, None, win, 0, 0, 0, 0, (int) (gv2(e, location, 0) * w), (int) (gv2(e, location, 1) * h));
	XFlush(dpy);
}

/* Joysticks: none is attached; a missing one answers centred axes and no buttons. */
TI(jint, iJoyCount)(ARGS) { return 0; }
TI(jstring, iJoyName)(ARGS, jint joy) { return (*e)->NewStringUTF(e, ""); }
TI(jboolean, iJoyButtonDown)(ARGS, jint joy, jint button) { return JNI_FALSE; }
TI(jboolean, iJoyButtonClick)(ARGS, jint joy, jint button) { return JNI_FALSE; }
TI(void, iJoyButtonUpWait)(ARGS, jint joy, jint button) { }
TI(void, iJoyAverageCenterWait)(ARGS, jint joy, jfloat maxStray) { }
TI(jfloat, iJoyX)(ARGS, jint joy) { return 0; }
TI(jfloat, iJoyY)(ARGS, jint joy) { return 0; }
TI(jfloat, iJoyZ)(ARGS, jint joy) { return 0; }
TI(jfloat, iJoyXAverage)(ARGS, jint joy, jfloat speed) { return 0; }
TI(jfloat, iJoyYAverage)(ARGS, jint joy, jfloat speed) { return 0; }
TI(jfloat, iJoyZAverage)(ARGS, jint joy, jfloat speed) { return 0; }

static void int_array(JNIEnv *e, jobject o, const char *name, int n, int value)
{
	jintArray a = (*e)->NewIntArray(e, n);
	jint v[4] = { value, value, value, value };
	(*e)->SetIntArrayRegion(e, a, 0, n, v);
	(*e)->SetObjectField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), name, "[I"), a);
}

TI(void, iJoyState)(ARGS, jint joy, jobject state)
{
	const char *axes[] = { "x", "y", "z", "rx", "ry", "rz", "vX", "vY", "vZ", "vRx", "vRy", "vRz",
		"aX", "aY", "aZ", "aRx", "aRy", "aRz", "fX", "fY", "fZ", "fRx", "fRy", "fRz" };
	unsigned i;
	if (!state)
		return;
	for (i = 0; i < sizeof axes / sizeof axes[0]; i++)
		seti(e, state, axes[i], 0);
	int_array(e, state, "slider", 2, 0);
	int_array(e, state, "vSlider", 2, 0);
	int_array(e, state, "aSlider", 2, 0);
	int_array(e, state, "fSlider", 2, 0);
	int_array(e, state, "pov", 4, -1);
	(*e)->SetObjectField(e, state, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, state), "buttons", "[B"),
		(*e)->NewByteArray(e, 128));
}
