// Stand-in for the Tencent room engine (not served by any registry here): an in-process engine. Rooms, online users,
// seats and requests live in static state shared by every engine of the process (sharedInstance() is the app's;
// a test may create more with new TUIRoomEngineImpl() and signIn), so an anchor and an audience member in one
// process see each other. Names and avatars are the users' IM profiles (IMCloud; the two share one account system),
// and a live's IM group is ended on the IM cloud. Results and events are posted to the main looper. Camera,
// microphone and views are plain state.
package com.tencent.cloud.tuikit.engine.impl.room;

import static com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error.*;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager;
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.extension.TUIRoomDeviceManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.ActionCallback;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.ChangeReason;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.RequestAction;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Role;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.SeatInfo;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfo;
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room, seat and message calls first run check(level), which tests sign-in, room entry and admin
 * or owner rights, and report a failure by posting onError through fail or requestFailed before
 * they touch shared state. Observer events go through fire, which posts one task per observer and
 * skips any observer removed by then. Seat changes end in seatsChanged, which sends every member a
 * copy of the seat list. It then re-runs sync so each member's published audio, camera and screen
 * flags follow their seat and its locks, and publishes the layout again. Seat requests wait in the
 * room's requests map, with an optional main-looper timer, until they are answered, cancelled,
 * timed out or dropped when a user leaves.
 */
public class TUIRoomEngineImpl extends TUIRoomEngine {
    private static Handler main;
    static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    static final Map<String, TUIRoomEngineImpl> ONLINE = new HashMap<>();
    static final int ANY = 0, IN_ROOM = 1, ADMIN = 2, OWNER = 3;
    static int seq;
    private static TUIRoomEngineImpl shared;

    String me;
    Room room;
    final List<TUIRoomObserver> observers = new CopyOnWriteArrayList<>();
    boolean micOpen, muted, camOpen, screen, pubAudio, pubVideo, pubScreen;
    TUIRoomDefine.VideoQuality quality = TUIRoomDefine.VideoQuality.Q_1080P;
    TUIRoomDefine.AudioQuality audioQuality = TUIRoomDefine.AudioQuality.DEFAULT;
    final TRTCCloud trtc = new TRTCCloud();
    final TXBeautyManager beauty = new TXBeautyManager();
    final TUIRoomDeviceManager devices = new TUIRoomDeviceManager();
    final LiveListImpl list = new LiveListImpl(this);
    final GiftImpl gifts = new GiftImpl(this);
    final LayoutImpl layout = new LayoutImpl();
    final ConnectionImpl connection = new ConnectionImpl(this);
    final BattleImpl battle = new BattleImpl(this);
    final Map<String, TUIVideoView> views = new HashMap<>();
    final Set<String> playing = new HashSet<>();
    final Set<String> mutedRemote = new HashSet<>();
    final Map<String, String> experimental = new HashMap<>();
    Bitmap muteImage;

    public static synchronized TUIRoomEngineImpl sharedInstance() {
        if (shared == null) shared = new TUIRoomEngineImpl();
        return shared;
    }

    public static UserInfo getSelfInfo() { return sharedInstance().user(); }

    /** Forgets all rooms, users, requests, connections and battles (for tests); engines keep their observers. */
    public static synchronized void reset() {
        for (TUIRoomEngineImpl e : ONLINE.values()) {
            e.me = null;
            e.room = null;
            e.pubAudio = e.pubVideo = e.pubScreen = false;
        }
        for (Room r : ROOMS.values()) for (Room.Req x : r.requests.values()) main().removeCallbacks(x.timer);
        ROOMS.clear();
        ONLINE.clear();
        BattleImpl.BATTLES.clear();
        ConnectionImpl.PENDING.clear();
    }

    // ---- plumbing

    /** The main looper's handler (made again if the looper changed, as between test sandboxes). */
    static synchronized Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        return main;
    }

    static void post(Runnable r) { main().post(r); }

    static <T> void fire(List<T> targets, Consumer<T> event) {
        for (T o : targets) post(() -> { if (targets.contains(o)) event.accept(o); });
    }

    void emit(Consumer<TUIRoomObserver> event) { fire(observers, event); }

    static void toRoom(Room r, TUIRoomEngineImpl except, Consumer<TUIRoomObserver> event) {
        for (TUIRoomEngineImpl m : r.members) if (m != except) m.emit(event);
    }

    static <T> void add(List<T> list, T o) { if (o != null && !list.contains(o)) list.add(o); }

    static void ok(ActionCallback cb) { if (cb != null) post(cb::onSuccess); }

    static String text(Error e) { return e.name().toLowerCase().replace('_', ' '); }

    /** Posts cb.onError(e, message) for any callback type with that method; false when e is null. */
    static boolean fail(Object cb, Error e) {
        if (e == null) return false;
        if (cb != null) post(() -> {
            try {
                Method m = cb.getClass().getMethod("onError", Error.class, String.class);
                m.setAccessible(true);
                m.invoke(cb, e, text(e));
            } catch (InvocationTargetException x) {
                throw new RuntimeException(x.getCause());
            } catch (ReflectiveOperationException x) {
                throw new IllegalStateException(x);
            }
        });
        return true;
    }

    Error check(int level) {
        if (me == null) return NOT_LOGGED_IN;
        if (level >= IN_ROOM && room == null) return OPERATION_INVALID_BEFORE_ENTER_ROOM;
        if (level == ADMIN && role() == Role.GENERAL_USER || level == OWNER && role() != Role.ROOM_OWNER) return PERMISSION_DENIED;
        return null;
    }

    Role role() {
        Role r = room == null ? null : room.roles.get(me);
        return r == null ? Role.GENERAL_USER : r;
    }

    String[] profile() { return profile(me); }

    static String[] profile(String userId) {
        V2TIMUserFullInfo p = IMCloud.getUserProfile(userId);
        return new String[] {p.getNickName() == null ? "" : p.getNickName(), p.getFaceUrl() == null ? "" : p.getFaceUrl()};
    }

    UserInfo user() {
        UserInfo u = new UserInfo();
        if (me == null) return u;
        u.userId = me;
        u.userName = profile()[0];
        u.avatarUrl = profile()[1];
        u.userRole = role();
        return u;
    }

    static TUIRoomEngineImpl member(Room r, String userId) {
        for (TUIRoomEngineImpl m : r.members) if (m.me.equals(userId)) return m;
        return null;
    }

    static long now() { return System.currentTimeMillis(); }

    // ---- login

    public void signIn(String userId, String userSig, ActionCallback cb) {
        // The sig is accepted only if it equals what IMCloud.genUserSig gives for that id, and the
        // check runs locally; the real engine has the cloud service verify the sig.
        if (userId == null || userId.isEmpty() || userSig == null || !userSig.equals(IMCloud.genUserSig(userId))) {
            fail(cb, USER_SIG_ILLEGAL);
            return;
        }
        if (me != null && !me.equals(userId)) signOut(null);
        TUIRoomEngineImpl old = ONLINE.put(userId, this);
        if (old != null && old != this) {
            String why = "logged in on another device";
            old.kick(TUIRoomDefine.KickedOutOfRoomReason.BY_LOGGED_ON_OTHER_DEVICE, why);
            old.emit(o -> o.onKickedOffLine(why));
            old.me = null;
        }
        me = userId;
        ok(cb);
    }

    public void signOut(ActionCallback cb) {
        if (me != null) {
            leave();
            ONLINE.remove(me, this);
            me = null;
        }
        ok(cb);
    }

    public void updateProfile(String userName, String avatarUrl, ActionCallback cb) {
        if (fail(cb, check(ANY))) return;
        String[] p = {userName == null ? "" : userName, avatarUrl == null ? "" : avatarUrl};
        IMCloud.setUserProfile(me, p[0], p[1]);
        for (Room r : ROOMS.values()) {
            for (SeatInfo s : r.seats) if (me.equals(s.userId)) sit(s);
            if (me.equals(r.info.roomInfo.ownerId)) {
                r.info.roomInfo.ownerName = p[0];
                r.info.roomInfo.ownerAvatarUrl = p[1];
            }
        }
        ok(cb);
    }

    void kick(TUIRoomDefine.KickedOutOfRoomReason reason, String message) {
        Room r = room;
        if (r == null) return;
        emit(o -> o.onKickedOutOfRoom(r.id(), reason, message));
        leave();
    }

    // ---- rooms

    Error open(TUILiveListManager.LiveInfo info) {
        Error e = check(ANY);
        String id = info == null || info.roomInfo == null ? null : info.roomInfo.roomId;
        if (e == null && (id == null || id.isEmpty())) e = INVALID_PARAMETER;
        if (e == null && ROOMS.containsKey(id)) e = ROOM_ID_OCCUPIED;
        if (e == null && room != null) e = ALREADY_IN_OTHER_ROOM;
        if (e != null) return e;
        Room r = new Room(LiveListImpl.copy(info));
        TUIRoomDefine.RoomInfo ri = r.info.roomInfo;
        ri.ownerId = me;
        ri.ownerName = profile()[0];
        ri.ownerAvatarUrl = profile()[1];
        ri.createTime = now();
        for (int i = 0; ri.isSeatEnabled && i < ri.maxSeatCount; i++) {
            SeatInfo s = new SeatInfo();
            s.index = i;
            s.roomId = id;
            r.seats.add(s);
        }
        r.roles.put(me, Role.ROOM_OWNER);
        ROOMS.put(id, r);
        V2TIMManager.getInstance().createGroup("AVChatRoom", id, ri.name, null);
        enter(r);
        return null;
    }

    void enter(Room r) {
        room = r;
        r.members.add(this);
        r.roles.putIfAbsent(me, Role.GENERAL_USER);
        if (role() != Role.ROOM_OWNER) r.viewers.add(me);
        UserInfo u = user();
        int n = r.members.size();
        toRoom(r, this, o -> o.onRemoteUserEnterRoom(r.id(), u));
        toRoom(r, null, o -> o.onRoomUserCountChanged(r.id(), n));
        for (TUIRoomEngineImpl m : r.members) if (m != this) m.replay(this);
        // Network quality is reported only once, on entry, only to this user's own observers and
        // always as EXCELLENT; the real engine keeps reporting measured quality for the users in
        // the room.
        TUICommonDefine.NetworkInfo net = new TUICommonDefine.NetworkInfo();
        net.userId = me;
        net.quality = TUICommonDefine.NetworkQuality.EXCELLENT;
        emit(o -> o.onUserNetworkQualityChanged(Collections.singletonMap(net.userId, net)));
        if (role() == Role.ROOM_OWNER && r.info.keepOwnerOnSeat && !r.seats.isEmpty() && r.seats.get(0).userId.isEmpty()) {
            sit(r.seats.get(0));
            seatsChanged(r, list(copy(r.seats.get(0))), list(), ChangeReason.BY_SELF);
        } else {
            sync(r, ChangeReason.BY_SELF);
            LayoutImpl.publish(r);
        }
    }

    /** Tells a newcomer which streams this member publishes. */
    void replay(TUIRoomEngineImpl to) {
        String u = me;
        ChangeReason why = ChangeReason.BY_SELF;
        if (pubAudio) to.emit(o -> o.onUserAudioStateChanged(u, true, why));
        if (pubVideo) to.emit(o -> o.onUserVideoStateChanged(u, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, true, why));
        if (pubScreen) to.emit(o -> o.onUserVideoStateChanged(u, TUIRoomDefine.VideoStreamType.SCREEN_STREAM, true, why));
    }

    void leave() {
        Room r = room;
        if (r == null) return;
        UserInfo u = user();
        dropRequests(r, this);
        SeatInfo s = seatOf(r, me);
        if (s != null) {
            SeatInfo old = copy(s);
            clear(s);
            seatsChanged(r, list(), list(old), ChangeReason.BY_SELF);
        }
        room = null;
        sync(r, ChangeReason.BY_SELF);
        r.members.remove(this);
        if (r.roles.get(me) != Role.ROOM_OWNER) r.roles.remove(me);
        int n = r.members.size();
        toRoom(r, null, o -> o.onRemoteUserLeaveRoom(r.id(), u));
        toRoom(r, null, o -> o.onRoomUserCountChanged(r.id(), n));
        playing.clear();
        LayoutImpl.publish(r);
    }

    static void close(Room r, TUIRoomEngineImpl by) {
        if (ROOMS.remove(r.id()) == null) return;
        ConnectionImpl.drop(r);
        BattleImpl.drop(r);
        for (Room.Req x : r.requests.values()) main().removeCallbacks(x.timer);
        r.requests.clear();
        for (TUIRoomEngineImpl m : new ArrayList<>(r.members)) {
            m.room = null;
            m.pubAudio = m.pubVideo = m.pubScreen = false;
            m.playing.clear();
            if (m != by) m.emit(o -> o.onRoomDismissed(r.id(), TUIRoomDefine.RoomDismissedReason.BY_OWNER));
        }
        r.members.clear();
        IMCloud.dismissGroup(r.id());
    }

    /** Publishes this user's audio/video state changes to room r; true when something changed. */
    boolean sync(Room r, ChangeReason why) {
        SeatInfo s = room == null ? null : seatOf(room, me);
        boolean pub = room != null && (s != null || room.seats.isEmpty() && role() == Role.ROOM_OWNER);
        boolean a = pub && micOpen && !muted && (s == null || !s.isAudioLocked);
        boolean v = pub && camOpen && (s == null || !s.isVideoLocked);
        boolean sc = pub && screen;
        String u = me;
        boolean changed = a != pubAudio || v != pubVideo || sc != pubScreen;
        if (a != pubAudio) toRoom(r, null, o -> o.onUserAudioStateChanged(u, a, why));
        if (v != pubVideo) toRoom(r, null, o -> o.onUserVideoStateChanged(u, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, v, why));
        if (sc != pubScreen) toRoom(r, null, o -> o.onUserVideoStateChanged(u, TUIRoomDefine.VideoStreamType.SCREEN_STREAM, sc, why));
        pubAudio = a;
        pubVideo = v;
        pubScreen = sc;
        return changed;
    }

    void refresh() { if (room != null && sync(room, ChangeReason.BY_SELF)) LayoutImpl.publish(room); }

    @Override public void createRoom(TUIRoomDefine.RoomInfo roomInfo, ActionCallback cb) {
        TUILiveListManager.LiveInfo info = new TUILiveListManager.LiveInfo();
        info.roomInfo = roomInfo;
        if (!fail(cb, open(info))) ok(cb);
    }

    @Override public void destroyRoom(ActionCallback cb) {
        if (fail(cb, check(OWNER))) return;
        close(room, this);
        ok(cb);
    }

    // ---- seats

    static SeatInfo seatOf(Room r, String userId) {
        for (SeatInfo s : r.seats) if (!s.userId.isEmpty() && s.userId.equals(userId)) return s;
        return null;
    }

    static SeatInfo free(Room r, int index) {
        if (index >= r.seats.size()) return null;
        if (index >= 0) return r.seats.get(index).userId.isEmpty() && !r.seats.get(index).isLocked ? r.seats.get(index) : null;
        for (SeatInfo s : r.seats) if (s.userId.isEmpty() && !s.isLocked) return s;
        return null;
    }

    static Error seatError(Room r, int index) {
        if (index < 0) return ALL_SEAT_OCCUPIED;
        if (index >= r.seats.size()) return INVALID_PARAMETER;
        return r.seats.get(index).isLocked ? SEAT_LOCKED : SEAT_OCCUPIED;
    }

    void sit(SeatInfo s) {
        s.userId = me;
        s.userName = s.nameCard = profile()[0];
        s.avatarUrl = profile()[1];
    }

    static void put(SeatInfo to, SeatInfo from) {
        to.userId = from.userId;
        to.userName = from.userName;
        to.nameCard = from.nameCard;
        to.avatarUrl = from.avatarUrl;
    }

    static void clear(SeatInfo s) { put(s, new SeatInfo()); }

    static SeatInfo copy(SeatInfo s) {
        SeatInfo c = new SeatInfo();
        put(c, s);
        c.index = s.index;
        c.roomId = s.roomId;
        c.isLocked = s.isLocked;
        c.isAudioLocked = s.isAudioLocked;
        c.isVideoLocked = s.isVideoLocked;
        return c;
    }

    static List<SeatInfo> copies(List<SeatInfo> seats) {
        List<SeatInfo> l = new ArrayList<>();
        for (SeatInfo s : seats) l.add(copy(s));
        return l;
    }

    @SafeVarargs
    static <T> List<T> list(T... items) { return new ArrayList<>(Arrays.asList(items)); }

    static void seatsChanged(Room r, List<SeatInfo> seated, List<SeatInfo> left, ChangeReason why) {
        List<SeatInfo> all = copies(r.seats);
        toRoom(r, null, o -> o.onSeatListChanged(all, seated, left));
        for (TUIRoomEngineImpl m : new ArrayList<>(r.members)) m.sync(r, why);
        LayoutImpl.publish(r);
    }

    static List<TUIRoomEngineImpl> receivers(Room r, Room.Req x) {
        List<TUIRoomEngineImpl> l = new ArrayList<>();
        for (TUIRoomEngineImpl m : r.members) {
            if (m != x.from && (x.to.isEmpty() ? m.role() != Role.GENERAL_USER : m.me.equals(x.to))) l.add(m);
        }
        return l;
    }

    Request blank(RequestAction action) {
        Request q = new Request();
        q.requestId = "request_" + ++seq;
        q.requestAction = action;
        UserInfo u = user();
        q.userId = u.userId;
        q.userName = u.userName;
        q.avatarUrl = u.avatarUrl;
        q.timestamp = now();
        return q;
    }

    Request request(RequestAction action, int index, String to, int timeout, TUIRoomDefine.RequestCallback cb) {
        Room r = room;
        Request q = blank(action);
        Room.Req x = new Room.Req(q, this, to, index, cb);
        r.requests.put(q.requestId, x);
        for (TUIRoomEngineImpl m : receivers(r, x)) m.emit(o -> o.onRequestReceived(q));
        if (timeout > 0) {
            x.timer = () -> {
                if (r.requests.remove(q.requestId) == null) return;
                UserInfo by = user();
                for (TUIRoomEngineImpl m : receivers(r, x)) m.emit(o -> o.onRequestCancelled(q, by));
                if (cb != null) cb.onTimeout(q.requestId, to.isEmpty() ? r.info.roomInfo.ownerId : to);
            };
            main().postDelayed(x.timer, timeout * 1000L);
        }
        return q;
    }

    static boolean requestFailed(TUIRoomDefine.RequestCallback cb, Request q, Error e) {
        if (e == null) return false;
        if (cb != null) post(() -> cb.onError(q.requestId, q.userId, e, text(e)));
        return true;
    }

    void dropRequests(Room r, TUIRoomEngineImpl gone) {
        for (Iterator<Room.Req> it = r.requests.values().iterator(); it.hasNext(); ) {
            Room.Req x = it.next();
            if (x.from != gone && !x.to.equals(gone.me)) continue;
            it.remove();
            main().removeCallbacks(x.timer);
            UserInfo by = x.from.user();
            for (TUIRoomEngineImpl m : receivers(r, x)) if (m != gone) m.emit(o -> o.onRequestCancelled(x.request, by));
            if (x.from != gone && x.callback != null) post(() -> x.callback.onCancelled(x.request.requestId, gone.me));
        }
    }

    @Override public Request takeSeat(int seatIndex, int timeout, TUIRoomDefine.RequestCallback cb) {
        Error e = check(IN_ROOM);
        if (e == null && seatOf(room, me) != null) e = ALREADY_IN_SEAT;
        if (e == null && role() == Role.GENERAL_USER && room.info.roomInfo.seatMode == TUIRoomDefine.SeatMode.APPLY_TO_TAKE) {
            return request(RequestAction.REQUEST_TO_TAKE_SEAT, seatIndex, "", timeout, cb);
        }
        SeatInfo s = e == null ? free(room, seatIndex) : null;
        if (e == null && s == null) e = seatError(room, seatIndex);
        Request q = blank(RequestAction.REQUEST_TO_TAKE_SEAT);
        if (requestFailed(cb, q, e)) return q;
        sit(s);
        seatsChanged(room, list(copy(s)), list(), ChangeReason.BY_SELF);
        String u = me;
        if (cb != null) post(() -> cb.onAccepted(q.requestId, u));
        return q;
    }

    @Override public Request takeUserOnSeatByAdmin(int seatIndex, String userId, int timeout, TUIRoomDefine.RequestCallback cb) {
        Error e = check(ADMIN);
        TUIRoomEngineImpl t = e == null ? member(room, userId) : null;
        if (e == null && (t == null || t == this)) e = USER_NOT_EXIST;
        if (e == null && seatOf(room, userId) != null) e = ALREADY_IN_SEAT;
        if (e == null && free(room, seatIndex) == null) e = seatError(room, seatIndex);
        Request q = e == null ? request(RequestAction.REQUEST_REMOTE_USER_ON_SEAT, seatIndex, userId, timeout, cb)
                : blank(RequestAction.REQUEST_REMOTE_USER_ON_SEAT);
        Request mine = new Request();
        mine.requestId = q.requestId;
        mine.requestAction = q.requestAction;
        mine.timestamp = q.timestamp;
        mine.userId = userId == null ? "" : userId;
        if (t != null) {
            mine.userName = t.profile()[0];
            mine.avatarUrl = t.profile()[1];
        }
        requestFailed(cb, mine, e);
        return mine;
    }

    @Override public void cancelRequest(String requestId, ActionCallback cb) {
        Error e = check(IN_ROOM);
        Room.Req x = e == null ? room.requests.get(requestId) : null;
        if (e == null && (x == null || x.from != this)) e = REQUEST_ID_INVALID;
        if (fail(cb, e)) return;
        room.requests.remove(requestId);
        main().removeCallbacks(x.timer);
        UserInfo by = user();
        for (TUIRoomEngineImpl m : receivers(room, x)) m.emit(o -> o.onRequestCancelled(x.request, by));
        String other = x.to.isEmpty() ? room.info.roomInfo.ownerId : x.to;
        if (x.callback != null) post(() -> x.callback.onCancelled(requestId, other));
        ok(cb);
    }

    @Override public void responseRemoteRequest(String requestId, boolean agree, ActionCallback cb) {
        Error e = check(IN_ROOM);
        Room r = room;
        Room.Req x = e == null ? r.requests.get(requestId) : null;
        if (e == null && (x == null || !(x.to.isEmpty() ? role() != Role.GENERAL_USER : x.to.equals(me)))) e = REQUEST_ID_INVALID;
        TUIRoomEngineImpl sitter = x == null ? null : x.to.isEmpty() ? x.from : this;
        SeatInfo s = null;
        if (e == null && agree) {
            if (sitter.room != r) e = USER_NOT_EXIST;
            else if (seatOf(r, sitter.me) != null) e = ALREADY_IN_SEAT;
            else if ((s = free(r, x.seatIndex)) == null) e = seatError(r, x.seatIndex);
        }
        if (fail(cb, e)) return;
        r.requests.remove(requestId);
        main().removeCallbacks(x.timer);
        if (agree) {
            sitter.sit(s);
            seatsChanged(r, list(copy(s)), list(), ChangeReason.BY_ADMIN);
        }
        String u = me;
        if (x.callback != null) post(() -> {
            if (agree) x.callback.onAccepted(requestId, u);
            else x.callback.onRejected(requestId, u, "rejected");
        });
        UserInfo by = user();
        for (TUIRoomEngineImpl m : receivers(r, x)) if (m != this) m.emit(o -> o.onRequestProcessed(x.request, by));
        ok(cb);
    }

    @Override public void leaveSeat(ActionCallback cb) {
        Error e = check(IN_ROOM);
        SeatInfo s = e == null ? seatOf(room, me) : null;
        if (e == null && s == null) e = USER_NOT_IN_SEAT;
        if (fail(cb, e)) return;
        SeatInfo old = copy(s);
        clear(s);
        seatsChanged(room, list(), list(old), ChangeReason.BY_SELF);
        ok(cb);
    }

    @Override public void moveToSeat(int targetSeatIndex, ActionCallback cb) {
        Error e = check(IN_ROOM);
        SeatInfo s = e == null ? seatOf(room, me) : null;
        if (e == null && s == null) e = USER_NOT_IN_SEAT;
        SeatInfo t = e == null && targetSeatIndex >= 0 ? free(room, targetSeatIndex) : null;
        if (e == null && t == null) e = seatError(room, Math.max(targetSeatIndex, 0));
        if (fail(cb, e)) return;
        SeatInfo old = copy(s);
        clear(s);
        sit(t);
        seatsChanged(room, list(copy(t)), list(old), ChangeReason.BY_SELF);
        ok(cb);
    }

    @Override public void moveUserToSeatByAdmin(String userId, int index, TUIRoomDefine.MoveSeatPolicy policy, ActionCallback cb) {
        Error e = check(ADMIN);
        SeatInfo a = e == null ? seatOf(room, userId) : null;
        if (e == null && a == null) e = USER_NOT_IN_SEAT;
        if (e == null && (index < 0 || index >= room.seats.size())) e = INVALID_PARAMETER;
        SeatInfo b = e == null ? room.seats.get(index) : null;
        if (e == null && b != a && b.isLocked) e = SEAT_LOCKED;
        boolean taken = b != null && b != a && !b.userId.isEmpty();
        if (e == null && taken && (policy == null || policy == TUIRoomDefine.MoveSeatPolicy.ABORT_WHEN_OCCUPIED)) e = SEAT_OCCUPIED;
        if (fail(cb, e)) return;
        if (a != b) {
            SeatInfo oldA = copy(a), oldB = copy(b);
            List<SeatInfo> left = list(oldA);
            put(b, oldA);
            if (taken && policy == TUIRoomDefine.MoveSeatPolicy.SWAP_POSITION) {
                put(a, oldB);
            } else {
                clear(a);
                if (taken) {
                    left.add(oldB);
                    TUIRoomEngineImpl k = member(room, oldB.userId);
                    UserInfo by = user();
                    if (k != null) k.emit(o -> o.onKickedOffSeat(index, by));
                }
            }
            List<SeatInfo> seated = list(copy(b));
            if (taken && policy == TUIRoomDefine.MoveSeatPolicy.SWAP_POSITION) seated.add(copy(a));
            seatsChanged(room, seated, left, ChangeReason.BY_ADMIN);
        }
        ok(cb);
    }

    @Override public void lockSeatByAdmin(int seatIndex, TUIRoomDefine.SeatLockParams params, ActionCallback cb) {
        Error e = check(ADMIN);
        if (e == null && (params == null || seatIndex < 0 || seatIndex >= room.seats.size())) e = INVALID_PARAMETER;
        if (fail(cb, e)) return;
        SeatInfo s = room.seats.get(seatIndex);
        s.isLocked = params.lockSeat;
        s.isAudioLocked = params.lockAudio;
        s.isVideoLocked = params.lockVideo;
        seatsChanged(room, list(), list(), ChangeReason.BY_ADMIN);
        ok(cb);
    }

    @Override public void kickUserOffSeatByAdmin(int seatIndex, String userId, ActionCallback cb) {
        Error e = check(ADMIN);
        SeatInfo s = e == null ? seatIndex >= 0 && seatIndex < room.seats.size() ? room.seats.get(seatIndex) : seatOf(room, userId) : null;
        boolean named = userId != null && !userId.isEmpty();
        if (e == null && (s == null || s.userId.isEmpty() || named && !s.userId.equals(userId))) e = USER_NOT_IN_SEAT;
        if (fail(cb, e)) return;
        SeatInfo old = copy(s);
        TUIRoomEngineImpl t = member(room, s.userId);
        clear(s);
        UserInfo by = user();
        if (t != null) t.emit(o -> o.onKickedOffSeat(old.index, by));
        seatsChanged(room, list(), list(old), ChangeReason.BY_ADMIN);
        ok(cb);
    }

    @Override public void getSeatList(TUIRoomDefine.GetSeatListCallback cb) {
        if (fail(cb, check(IN_ROOM)) || cb == null) return;
        List<SeatInfo> l = copies(room.seats);
        post(() -> cb.onSuccess(l));
    }

    @Override public void getSeatApplicationList(TUIRoomDefine.RequestListCallback cb) {
        if (fail(cb, check(ADMIN)) || cb == null) return;
        List<Request> l = new ArrayList<>();
        for (Room.Req x : room.requests.values()) if (x.to.isEmpty()) l.add(x.request);
        post(() -> cb.onSuccess(l));
    }

    // ---- users and messages

    @Override public void getUserList(long nextSequence, TUIRoomDefine.GetUserListCallback cb) {
        if (fail(cb, check(IN_ROOM)) || cb == null) return;
        TUIRoomDefine.UserListResult res = new TUIRoomDefine.UserListResult();
        int from = (int) Math.max(0, nextSequence), to = Math.min(room.members.size(), from + 100);
        for (int i = from; i < to; i++) res.userInfoList.add(room.members.get(i).user());
        res.nextSequence = to < room.members.size() ? to : 0;
        post(() -> cb.onSuccess(res));
    }

    @Override public void changeUserRole(String userId, Role role, ActionCallback cb) {
        Error e = check(OWNER);
        if (e == null && (role == null || me.equals(userId))) e = INVALID_PARAMETER;
        if (e == null && member(room, userId) == null) e = USER_NOT_EXIST;
        if (fail(cb, e)) return;
        if (role == Role.ROOM_OWNER) {
            room.roles.put(me, Role.GENERAL_USER);
            TUIRoomDefine.RoomInfo ri = room.info.roomInfo;
            ri.ownerId = userId;
            ri.ownerName = profile(userId)[0];
            ri.ownerAvatarUrl = profile(userId)[1];
        }
        room.roles.put(userId, role);
        ok(cb);
    }

    @Override public void kickRemoteUserOutOfRoom(String userId, ActionCallback cb) {
        Error e = check(ADMIN);
        TUIRoomEngineImpl t = e == null ? member(room, userId) : null;
        if (e == null && (t == null || t == this)) e = USER_NOT_EXIST;
        if (e == null && t.role() == Role.ROOM_OWNER) e = PERMISSION_DENIED;
        if (fail(cb, e)) return;
        t.kick(TUIRoomDefine.KickedOutOfRoomReason.BY_ADMIN, "kicked out of room by admin");
        ok(cb);
    }

    @Override public void disableSendingMessageByAdmin(String userId, boolean isDisable, ActionCallback cb) {
        if (fail(cb, check(ADMIN))) return;
        if (isDisable) room.muted.add(userId);
        else room.muted.remove(userId);
        ok(cb);
    }

    Error canSend() {
        Error e = check(IN_ROOM);
        boolean all = e == null && room.info.roomInfo.isMessageDisableForAllUser && role() == Role.GENERAL_USER;
        if (e == null && (all || room.muted.contains(me))) e = SEND_MESSAGE_DISABLED;
        return e;
    }

    @Override public void sendTextMessage(TUIRoomDefine.RoomTextMessage message, TUIRoomDefine.SendTextMessageCallback cb) {
        Error e = canSend();
        if (e == null && message == null) e = INVALID_PARAMETER;
        if (fail(cb, e)) return;
        message.roomId = room.id();
        message.sender = user();
        message.sequence = ++room.sequence;
        message.timestampInSecond = now() / 1000;
        room.messages++;
        toRoom(room, null, o -> o.onReceiveTextMessage(message));
        if (cb != null) post(() -> cb.onSuccess(message));
    }

    @Override public void sendCustomMessage(TUIRoomDefine.RoomCustomMessage message, TUIRoomDefine.SendCustomMessageCallback cb) {
        Error e = canSend();
        if (e == null && message == null) e = INVALID_PARAMETER;
        if (fail(cb, e)) return;
        message.roomId = room.id();
        message.sender = user();
        message.sequence = ++room.sequence;
        message.timestampInSecond = now() / 1000;
        toRoom(room, null, o -> o.onReceiveCustomMessage(message));
        if (cb != null) post(() -> cb.onSuccess(message));
    }

    @Override public void getRoomMetadata(List<String> keys, TUIRoomDefine.GetRoomMetadataCallback cb) {
        if (fail(cb, check(IN_ROOM)) || cb == null) return;
        HashMap<String, String> m = new HashMap<>();
        for (Map.Entry<String, String> x : room.metadata.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(x.getKey())) m.put(x.getKey(), x.getValue());
        }
        post(() -> cb.onSuccess(m));
    }

    @Override public void setRoomMetadataByAdmin(HashMap<String, String> metadata, ActionCallback cb) {
        if (fail(cb, check(ADMIN))) return;
        if (metadata != null) room.metadata.putAll(metadata);
        ok(cb);
    }

    // ---- extensions and devices

    @Override public void addObserver(TUIRoomObserver observer) { add(observers, observer); }

    @Override public void removeObserver(TUIRoomObserver observer) { observers.remove(observer); }

    @Override public Object getExtension(TUICommonDefine.ExtensionType type) {
        switch (type) {
            case LIVE_LIST_MANAGER: return list;
            case LIVE_GIFT_MANAGER: return gifts;
            case LIVE_LAYOUT_MANAGER: return layout;
            default: return null;
        }
    }

    @Override public TRTCCloud getTrtcCloud() { return trtc; }

    @Override public TXBeautyManager getBeautyManager() { return beauty; }

    @Override public TUIRoomDeviceManager getMediaDeviceManager() { return devices; }

    @Override public TUILiveBattleManager getLiveBattleManager() { return battle; }

    @Override public TUILiveConnectionManager getLiveConnectionManager() { return connection; }

    /**
     * The call is only stored in experimental under its api name and answered with code 0; nothing
     * is carried out, whereas the real engine runs the named experimental API.
     */
    @Override public void callExperimentalAPI(String jsonStr, TUIRoomDefine.ExperimentalAPIResponseCallback cb) {
        String res;
        try {
            JSONObject o = new JSONObject(jsonStr);
            String api = o.optString("api");
            experimental.put(api, String.valueOf(o.opt("params")));
            res = new JSONObject().put("api", api).put("code", 0).toString();
        } catch (JSONException | NullPointerException x) {
            res = "{\"code\":-1,\"message\":\"invalid json\"}";
        }
        String r = res;
        if (cb != null) post(() -> cb.onResponse(r));
    }

    SeatInfo mySeat() { return room == null ? null : seatOf(room, me); }

    @Override public void openLocalMicrophone(TUIRoomDefine.AudioQuality quality, ActionCallback cb) {
        SeatInfo s = mySeat();
        if (fail(cb, s != null && s.isAudioLocked ? PERMISSION_DENIED : null)) return;
        audioQuality = quality;
        micOpen = true;
        muted = false;
        refresh();
        ok(cb);
    }

    @Override public void closeLocalMicrophone() {
        micOpen = false;
        refresh();
    }

    @Override public void muteLocalAudio() {
        muted = true;
        refresh();
    }

    @Override public void unmuteLocalAudio(ActionCallback cb) {
        SeatInfo s = mySeat();
        if (fail(cb, s != null && s.isAudioLocked ? PERMISSION_DENIED : null)) return;
        muted = false;
        refresh();
        ok(cb);
    }

    @Override public void openLocalCamera(boolean isFront, TUIRoomDefine.VideoQuality quality, ActionCallback cb) {
        SeatInfo s = mySeat();
        if (fail(cb, s != null && s.isVideoLocked ? PERMISSION_DENIED : null)) return;
        devices.switchCamera(isFront);
        this.quality = quality;
        camOpen = true;
        refresh();
        ok(cb);
    }

    @Override public void closeLocalCamera() {
        camOpen = false;
        refresh();
    }

    /**
     * The new quality is only stored; no encoder setting changes, unlike the real engine, which
     * applies it to the published stream.
     */
    @Override public void updateVideoQuality(TUIRoomDefine.VideoQuality quality) { this.quality = quality; }

    @Override public void startScreenSharing() {
        screen = true;
        refresh();
    }

    @Override public void stopScreenSharing() {
        screen = false;
        refresh();
    }

    @Override public void setLocalVideoView(TUIVideoView view) { views.put("", view); }

    @Override public void setRemoteVideoView(String userId, TUIRoomDefine.VideoStreamType type, TUIVideoView view) {
        if (view == null) views.remove(userId + "/" + type);
        else views.put(userId + "/" + type, view);
    }

    /** A member of this room or of a room connected to it. */
    TUIRoomEngineImpl reachable(String userId) {
        if (room == null) return null;
        for (Room r : room.group == null ? list(room) : room.group) {
            TUIRoomEngineImpl m = member(r, userId);
            if (m != null) return m;
        }
        return null;
    }

    /**
     * Nothing is rendered. onLoading and then onPlaying are posted whenever the user is reachable
     * and publishes that stream, and playing only records the key, while the real engine decodes
     * the stream into the view.
     */
    @Override public void startPlayRemoteVideo(String userId, TUIRoomDefine.VideoStreamType type, TUIRoomDefine.PlayCallback cb) {
        TUIRoomEngineImpl u = reachable(userId);
        boolean has = u != null && (type == TUIRoomDefine.VideoStreamType.SCREEN_STREAM ? u.pubScreen : u.pubVideo);
        if (has) playing.add(userId + "/" + type);
        if (cb == null) return;
        post(() -> cb.onLoading(userId));
        post(() -> {
            if (has) cb.onPlaying(userId);
            else cb.onPlayError(userId, u == null ? USER_NOT_EXIST : FAILED, "no video stream");
        });
    }

    @Override public void stopPlayRemoteVideo(String userId, TUIRoomDefine.VideoStreamType type) { playing.remove(userId + "/" + type); }

    /**
     * Muting only adds the user to mutedRemote. No remote audio is played in either state, unlike
     * the real engine, which stops and resumes playback of that user's audio.
     */
    @Override public void muteRemoteAudioStream(String userId, boolean isMute) {
        if (isMute) mutedRemote.add(userId);
        else mutedRemote.remove(userId);
    }

    /**
     * The image is only kept in muteImage and never shown; the real engine sends it in place of
     * the camera picture while local video is muted.
     */
    @Override public void setLocalVideoMuteImage(Bitmap image) { muteImage = image; }
}
