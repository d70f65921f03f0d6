/*
 * Part of the stand-in for the native 3D engine: FileHandle's files, replay data written to and
 * read from them, the path helpers, image sizes, converters (which copy their source), and dialogs
 * and message boxes, which show no window: the message goes to standard output, a yes/no box
 * answers no, a file or folder dialog answers cancelled.
 */
#include "standin.h"

/* A replay's settings; data holds its recorded frames of n values each, n2 of them. */
enum { R_MAX_TIME, R_PLAYED };

static int dialog_size[2], dialog_mode;

static jint file_open(JNIEnv *e, jbyteArray fileName, const char *mode)
{
	char *path = path_of(e, fileName);
	FILE *f = path ? fopen(path, mode) : NULL;
	int h = f ? obj_new(T_FILE) : 0;
	free(path);
	if (h)
		obj_at(h, T_FILE)->file = f;
	else if (f)
		fclose(f);
	return h;
}

JNIEXPORT jint JNICALL Java_lanriLia_base_FileHandle_openRead(JNIEnv *e, jclass c, jbyteArray f) { return file_open(e, f, "rb"); }
JNIEXPORT jint JNICALL Java_lanriLia_base_FileHandle_openWrite(JNIEnv *e, jclass c, jbyteArray f) { return file_open(e, f, "wb"); }

JNIEXPORT jboolean JNICALL Java_lanriLia_base_FileHandle_closeHandle(JNIEnv *e, jclass c, jint handle)
{
	Obj *o = obj_at(handle, T_FILE);
	int ok = o && fclose(o->file) == 0;
	if (o) {
		o->file = NULL;
		obj_free(handle);
	}
	return ok;
}

static FILE *file_of(JNIEnv *e, jobject fileHandle)
{
	Obj *o = fileHandle ? obj_at(geti(e, fileHandle, "handle"), T_FILE) : NULL;
	return o ? o->file : NULL;
}

/* Replay data: one frame of values a record, at most maxTime seconds of frames when it is set. */
TI(jobject, iReplayDataCreate)(ARGS, jint count, jfloat maxTime)
{
	jobject replay = count > 0 ? handle_new(e, "ReplayData", T_REPLAY) : NULL;
	Obj *r = obj(e, replay, T_REPLAY);
	if (r) {
		r->n = count;
		r->f[R_MAX_TIME] = maxTime;
	}
	return replay;
}

TI(void, iReplayDataDestroy)(ARGS, jobject replay) { drop(e, replay, T_REPLAY); }

TI(jboolean, iReplayDataRecord)(ARGS, jobject replay, jfloatArray values)
{
	Obj *r = obj(e, replay, T_REPLAY);
	if (!r || !values || (*e)->GetArrayLength(e, values) < r->n
		|| (r->f[R_MAX_TIME] > 0 && r->n2 + 1 > r->f[R_MAX_TIME] * frq))
		return JNI_FALSE;
	r->data = realloc(r->data, (size_t) (r->n2 + 1) * r->n * sizeof(float));
	(*e)->GetFloatArrayRegion(e, values, 0, r->n, (float *) r->data + (size_t) r->n2 * r->n);
	r->n2++;
	return JNI_TRUE;
}

/* The next recorded frame, in order; at the end, with loop set, from the first again. */
TI(jboolean, iReplayDataPlay)(ARGS, jobject replay, jfloatArray values, jboolean loop)
{
	Obj *r = obj(e, replay, T_REPLAY);
	int at;
	if (!r || !values || (*e)->GetArrayLength(e, values) < r->n || r->n2 == 0)
		return JNI_FALSE;
	if (r->f[R_PLAYED] >= r->n2) {
		if (!loop)
			return JNI_FALSE;
		r->f[R_PLAYED] = 0;
	}
	at = (int) r->f[R_PLAYED]++;
	(*e)->SetFloatArrayRegion(e, values, 0, r->n, (float *) r->data + (size_t) at * r->n);
	return JNI_TRUE;
}

TI(void, iReplayDataRecordReset)(ARGS, jobject replay) { Obj *r = obj(e, replay, T_REPLAY); if (r) r->n2 = 0, r->f[R_PLAYED] = 0; }
TI(void, iReplayDataPlayReset)(ARGS, jobject replay) { keep(e, replay, T_REPLAY, R_PLAYED, 1, 0.0); }

/* The recorded time: one frame a simulation step. */
TI(jfloat, iReplayDataTime)(ARGS, jobject replay) { Obj *r = obj(e, replay, T_REPLAY); return r ? r->n2 / frq : 0; }

/* On file: the count of values a frame, the count of frames, then the frames. */
TI(void, iReplayDataWrite)(ARGS, jobject replay, jobject fileHandle)
{
	Obj *r = obj(e, replay, T_REPLAY);
	FILE *f = file_of(e, fileHandle);
	int head[2];
	if (!r || !f)
		return;
	head[0] = r->n;
	head[1] = r->n2;
	fwrite(head, sizeof head, 1, f);
	fwrite(r->data, sizeof(float), (size_t) r->n * r->n2, f);
	fflush(f);
}

TI(void, iReplayDataRead)(ARGS, jobject replay, jobject fileHandle)
{
	Obj *r = obj(e, replay, T_REPLAY);
	FILE *f = file_of(e, fileHandle);
	int head[2];
	float *frames;
	if (!r || !f || fread(head, sizeof head, 1, f) != 1 || head[0] <= 0 || head[1] < 0)
		return;
	frames = malloc((size_t) head[0] * head[1] * sizeof(float) + 1);
	if (!frames || fread(frames, sizeof(float), (size_t) head[0] * head[1], f) != (size_t) head[0] * head[1]) {
		free(frames);
		return;
	}
	free(r->data);
	r->data = frames;
	r->n = head[0];
	r->n2 = head[1];
	r->f[R_PLAYED] = 0;
}

/* Files and paths */
TI(jboolean, _1iFileExists)(ARGS, jbyteArray fileName)
{
	char *path = path_of(e, fileName);
	int ok = file_exists(path);
	free(path);
	return ok;
}

static unsigned be16(const unsigned char *p) { return p[0] << 8 | p[1]; }
static unsigned le16(const unsigned char *p) { return p[0] | p[1] << 8; }

int image_size(const char *path, int *w, int *h)
{
	unsigned char b[32];
	const char *ext = strrchr(path, '.');
	FILE *f = fopen(path, "rb");
	size_t n = f ? fread(b, 1, sizeof b, f) : 0;
	int ok = 0;
	if (n >= 26 && b[0] == 'B' && b[1] == 'M') {
		*w = (int) (le16(b + 18) | le16(b + 20) << 16);
		*h = abs((int) (le16(b + 22) | le16(b + 24) << 16));
		ok = 1;
	} else if (n >= 24 && !memcmp(b, "\x89PNG", 4)) {
		*w = (int) (be16(b + 16) << 16 | be16(b + 18));
		*h = (int) (be16(b + 20) << 16 | be16(b + 22));
		ok = 1;
	} else if (n >= 4 && b[0] == 0xFF && b[1] == 0xD8) {
		unsigned char m[9];
		fseek(f, 2, SEEK_SET);
		while (fread(m, 1, 4, f) == 4 && m[0] == 0xFF) {
			if (m[1] >= 0xC0 && m[1] <= 0xCF && m[1] != 0xC4 && m[1] != 0xC8 && m[1] != 0xCC) {
				if (fread(m + 4, 1, 5, f) == 5) {
					*h = (int) be16(m + 5);
					*w = (int) be16(m + 7);
					ok = 1;
				}
				break;
			}
			fseek(f, (long) be16(m + 2) - 2, SEEK_CUR);
		}
	} else if (n >= 18 && ext && !strcasecmp(ext, ".tga")) {
		*w = (int) le16(b + 12);
		*h = (int) le16(b + 14);
		ok = 1;
	}
	if (f)
		fclose(f);
	return ok;
}

TI(jboolean, _1iFileImageSize)(ARGS, jbyteArray fileName, jobject dim)
{
	char *path = path_of(e, fileName);
	int w = 0, h = 0, ok = path && image_size(path, &w, &h);
	free(path);
	if (ok && dim) {
		seti(e, dim, "width", w);
		seti(e, dim, "height", h);
	}
	return ok;
}

/* The index just past the last separator, / or \. */
static size_t name_start(const char *s)
{
	const char *a = strrchr(s, '/'), *b = strrchr(s, '\\');
	const char *p = a > b ? a : b;
	return p ? (size_t) (p - s + 1) : 0;
}

/* The path with its trailing separator. */
TI(void, iFilePathOnly)(ARGS, jobject result, jstring fileName)
{
	char *s = str_of(e, fileName);
	s[name_start(s)] = 0;
	sb_set(e, result, s);
	free(s);
}

TI(void, iFileNameOnly)(ARGS, jobject result, jstring fileName)
{
	char *s = str_of(e, fileName);
	sb_set(e, result, s + name_start(s));
	free(s);
}

/* The extension, without its dot; none gives "". */
TI(void, iFileExtOnly)(ARGS, jobject result, jstring fileName)
{
	char *s = str_of(e, fileName), *dot = strrchr(s + name_start(s), '.');
	sb_set(e, result, dot ? dot + 1 : "");
	free(s);
}

TI(void, iChangeExtension)(ARGS, jobject result, jstring fileName, jstring newExtension)
{
	char *s = str_of(e, fileName), *x = str_of(e, newExtension), *dot = strrchr(s + name_start(s), '.');
	char *out = malloc(strlen(s) + strlen(x) + 2);
	if (dot)
		*dot = 0;
	sprintf(out, "%s%s%s", s, *x && *x != '.' ? "." : "", x);
	sb_set(e, result, out);
	free(out);
	free(s);
	free(x);
}

/* The absolute path, with its "." and ".." parts resolved. */
TI(void, _1iGlobalPathMake)(ARGS, jobject result, jbyteArray relativeFileName)
{
	char *path = path_of(e, relativeFileName), *out, *part, *save = NULL;
	size_t n = 0;
	if (!path)
		return;
	out = calloc(strlen(path) + 2, 1);
	for (part = strtok_r(path, "/", &save); part; part = strtok_r(NULL, "/", &save)) {
		if (!strcmp(part, ".."))
			while (n > 0 && out[--n] != '/')
				;
		else if (strcmp(part, "."))
			n += sprintf(out + n, "/%s", part);
		out[n] = 0;
	}
	sb_set(e, result, n ? out : "/");
	free(out);
	free(path);
}

/* A converter writes its destination file from its source. */
static void convert(JNIEnv *e, jbyteArray src, jbyteArray dest)
{
	char *from = path_of(e, src), *to = path_of(e, dest), buf[65536];
	FILE *in = from ? fopen(from, "rb") : NULL, *out = in && to ? fopen(to, "wb") : NULL;
	size_t n;
	while (out && (n = fread(buf, 1, sizeof buf, in)) > 0)
		fwrite(buf, 1, n, out);
	if (out)
		fclose(out);
	if (in)
		fclose(in);
	free(from);
	free(to);
}

TI(void, _1iXToPlyPolConvert)(ARGS, jbyteArray src, jbyteArray dest, jfloat reach) { convert(e, src, dest); }
TI(void, _1iXToSpgConvert)(ARGS, jbyteArray src, jbyteArray dest) { convert(e, src, dest); }
TI(void, _1iXToSkyConvert)(ARGS, jbyteArray src, jbyteArray dest) { convert(e, src, dest); }

/* Dialogs */
TI(void, iGDISurfaceShow)(ARGS) { }
TI(void, iGDISurfaceHide)(ARGS) { }
TI(jboolean, iFileOpenDialog)(ARGS, jstring types, jstring flags, jobject buffer, jboolean multi) { return JNI_FALSE; }
TI(jboolean, iFileSaveDialog)(ARGS, jstring types, jstring flags, jobject fileName, jboolean noWarning) { return JNI_FALSE; }
TI(jboolean, iFolderSelectDialog)(ARGS, jstring title, jobject fileName) { return JNI_FALSE; }
TI(void, iFileDialogSizeSet)(ARGS, jint w, jint h) { dialog_size[0] = w; dialog_size[1] = h; }
TI(void, iFileDialogViewModeSet)(ARGS, jint mode) { dialog_mode = mode; }

/* Copies the part of s from start up to its NUL or its end; returns the new length of out. */
static jsize part_copy(jchar *out, jsize len, const jchar *s, jsize start, jsize n)
{
	while (start < n && s[start])
		out[len++] = s[start++];
	return len;
}

/*
 * A name of a multiple selection: the folder, then the names, each ended by a NUL character. With
 * one part the list is a whole path. skip names the file to extract, from 0.
 */
TI(jboolean, iFileOpenDialogNameExtract)(ARGS, jobject result, jstring fileList, jint skip)
{
	jsize n = fileList ? (*e)->GetStringLength(e, fileList) : 0, i, count = 0, len = 0;
	jsize *start = malloc((n + 1) * sizeof(jsize)), want;
	jchar *out = malloc((n + 2) * sizeof(jchar));
	const jchar *s = fileList ? (*e)->GetStringChars(e, fileList, NULL) : NULL;
	jboolean ok;
	for (i = 0; i < n; i++)
		if (s[i] && (i == 0 || !s[i - 1]))
			start[count++] = i;
	want = count == 1 ? skip : skip + 1;
	ok = skip >= 0 && want < count;
	if (ok) {
		if (count > 1) {
			len = part_copy(out, 0, s, start[0], n);
			out[len++] = '/';
		}
		len = part_copy(out, len, s, start[want], n);
		sb_put(e, result, (*e)->NewString(e, out, len));
	}
	if (s)
		(*e)->ReleaseStringChars(e, fileList, s);
	free(start);
	free(out);
	return ok;
}

TI(void, iMessageBox)(ARGS, jstring message) { Java_lanriLia_base_TI_print(e, cls, message); }

TI(jboolean, iMessageBoxYesNo)(ARGS, jstring message, jint buttons)
{
	Java_lanriLia_base_TI_iMessageBox(e, cls, message);
	return JNI_FALSE;
}
