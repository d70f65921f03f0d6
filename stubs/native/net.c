/*
 * Part of the stand-in for the native 3D engine: networked sessions, with no sockets. A session
 * lives inside the process: the server's start opens it with the local player, a client's start
 * joins one that is open (else fails); data sent to a player is queued until it is read; the sync
 * objects and the counters work on that session.
 */
#include "standin.h"

#define MAX_PLAYERS 64

typedef struct Message { struct Message *next; int to, channel, size; char data[]; } Message;
typedef struct { int id, machine; char name[64]; long sent, received; } Player;

static int open_session, players_changed, ignore_contacts, next_id;
static Player players[MAX_PLAYERS];
static int player_count;
static Message *queue;
static float send_frq[2];
static double started;

static void player_add(JNIEnv *e, jstring name)
{
	char *n = str_of(e, name);
	Player *p = &players[player_count++];
	memset(p, 0, sizeof *p);
	p->id = ++next_id;
	p->machine = player_count - 1;
	snprintf(p->name, sizeof p->name, "%s", n);
	players_changed = 1;
	free(n);
}

static Player *player_at(int index) { return open_session && index >= 0 && index < player_count ? &players[index] : NULL; }

static Player *player_by_id(int id)
{
	int i;
	for (i = 0; open_session && i < player_count; i++)
		if (players[i].id == id)
			return &players[i];
	return NULL;
}

TI(jint, iNetDataDiscard)(ARGS)
{
	int n = 0;
	while (queue) {
		Message *m = queue;
		queue = m->next;
		free(m);
		n++;
	}
	return n;
}

TI(jboolean, iNetServerStart)(ARGS, jstring lan, jstring user, jint tcpPort, jint timeout, jint message)
{
	if (open_session)
		return JNI_FALSE;
	open_session = 1;
	player_count = next_id = 0;
	started = clock_seconds();
	player_add(e, user);
	return JNI_TRUE;
}

TI(jboolean, iNetClientStart)(ARGS, jstring server, jstring user, jint tcpPort, jint udpPort, jstring game, jint w, jint h, jobject bitmap)
{
	if (!open_session || player_count == MAX_PLAYERS)
		return JNI_FALSE;
	player_add(e, user);
	return JNI_TRUE;
}

TI(void, iNetStop)(ARGS)
{
	Java_lanriLia_base_TI_iNetDataDiscard(e, cls);
	open_session = player_count = 0;
	players_changed = 1;
}

TI(void, iNetClientDisconnect)(ARGS, jint index)
{
	if (!player_at(index) || index == 0)
		return;
	memmove(&players[index], &players[index + 1], (player_count - index - 1) * sizeof(Player));
	player_count--;
	players_changed = 1;
}

TI(jobject, iNetBodySyncCreate)(ARGS, jobject body, jfloat substeps)
{
	jobject sync = open_session && obj(e, body, T_BODY) ? handle_new(e, "BodySync", T_BODYSYNC) : NULL;
	Obj *s = obj(e, sync, T_BODYSYNC);
	if (s)
		s->link[0] = ptr_of(e, body);
	return sync;
}

TI(void, iNetBodySyncDestroy)(ARGS, jobject sync) { drop(e, sync, T_BODYSYNC); }

TI(jobject, iNetFloatSyncCreate)(ARGS, jobject value, jfloat min, jfloat max, jfloat substeps)
{
	jobject sync = open_session && obj(e, value, T_FLOAT) ? handle_new(e, "FloatSync", T_FLOATSYNC) : NULL;
	Obj *s = obj(e, sync, T_FLOATSYNC);
	if (s) {
		s->link[0] = ptr_of(e, value);
		s->f[0] = min;
		s->f[1] = max;
	}
	return sync;
}

/* Sets the synchronised float, held within its bounds; false when the session has ended. */
TI(jboolean, iNetFloatSyncUpdate)(ARGS, jobject sync, jfloat v)
{
	Obj *s = obj(e, sync, T_FLOATSYNC), *f = s ? obj_at(s->link[0], T_FLOAT) : NULL;
	if (!f || !open_session)
		return JNI_FALSE;
	f->f[0] = v < s->f[0] ? s->f[0] : v > s->f[1] ? s->f[1] : v;
	return JNI_TRUE;
}

TI(void, iNetFloatSyncDestroy)(ARGS, jobject sync) { drop(e, sync, T_FLOATSYNC); }
TI(void, iNetClientReset)(ARGS) { Java_lanriLia_base_TI_iNetDataDiscard(e, cls); }
TI(void, iNetServerSendFrqSet)(ARGS, jfloat frequency) { send_frq[0] = frequency; }
TI(void, iNetClientSendFrqSet)(ARGS, jfloat frequency) { send_frq[1] = frequency; }
TI(jboolean, iNetSessionTerminated)(ARGS) { return !open_session; }

/* All players share one clock: no offset. */
TI(jfloat, iNetClientSync)(ARGS) { return 0; }

TI(jboolean, iNetPlayersChanged)(ARGS)
{
	int changed = players_changed;
	players_changed = 0;
	return changed;
}

TI(jint, iNetPlayersCount)(ARGS) { return open_session ? player_count : 0; }
TI(jint, iNetPlayerMachine)(ARGS, jint index) { Player *p = player_at(index); return p ? p->machine : -1; }
TI(jint, iNetLocalPlayerMachine)(ARGS) { return open_session ? players[0].machine : -1; }

TI(jboolean, iNetPlayerId)(ARGS, jint index, jobject id)
{
	Player *p = player_at(index);
	if (p)
		seti(e, id, "i", p->id);
	return p != NULL;
}

TI(jboolean, iNetPlayerName)(ARGS, jint index, jobject name)
{
	Player *p = player_at(index);
	if (p)
		sb_set(e, name, p->name);
	return p != NULL;
}

/* Queues the data for the player of that id, or for every player with id 0. */
TI(void, iNetDataSend)(ARGS, jbyteArray data, jint size, jint playerId, jint channel, jboolean guaranteed)
{
	int i;
	if (!open_session || !data || size <= 0 || size > (*e)->GetArrayLength(e, data))
		return;
	for (i = 0; i < player_count; i++) {
		Message *m, **end = &queue;
		if (playerId && players[i].id != playerId)
			continue;
		m = malloc(sizeof(Message) + size);
		m->next = NULL;
		m->to = players[i].id;
		m->channel = channel;
		m->size = size;
		(*e)->GetByteArrayRegion(e, data, 0, size, (jbyte *) m->data);
		while (*end)
			end = &(*end)->next;
		*end = m;
		players[0].sent += size;
	}
}

/* The oldest queued data, with the id of the player it was sent to and its channel; its size, or 0. */
TI(jint, iNetData)(ARGS, jobject buffer, jobject receivedBy, jobject channel)
{
	Message *m = queue;
	jbyteArray bytes;
	Player *p;
	int size;
	if (!m)
		return 0;
	queue = m->next;
	bytes = (*e)->NewByteArray(e, m->size);
	(*e)->SetByteArrayRegion(e, bytes, 0, m->size, (jbyte *) m->data);
	if (buffer)
		(*e)->SetObjectField(e, buffer, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, buffer), "b", "[B"), bytes);
	seti(e, receivedBy, "i", m->to);
	seti(e, channel, "i", m->channel);
	if ((p = player_by_id(m->to)))
		p->received += m->size;
	size = m->size;
	free(m);
	return size;
}

/* In one process there is no lag. */
TI(jfloat, iNetLag)(ARGS, jint player) { return 0; }
TI(jfloat, iNetMinimumLag)(ARGS) { return 0; }

/* Bytes a second sent since the session opened. */
TI(jint, iNetBPS)(ARGS, jint recent)
{
	double t = clock_seconds() - started;
	return open_session && t > 0 ? (jint) (players[0].sent / t) : 0;
}

TI(jint, iNetBytesSent)(ARGS, jint index) { Player *p = player_at(index); return p ? (jint) p->sent : 0; }
TI(jint, iNetBytesReceived)(ARGS, jint index) { Player *p = player_at(index); return p ? (jint) p->received : 0; }
TI(void, iNetIgnoreContacts)(ARGS, jboolean ignore) { ignore_contacts = ignore; }
