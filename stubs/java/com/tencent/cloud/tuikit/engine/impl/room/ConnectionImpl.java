// Stand-in for the Tencent room engine (not served by any registry here): co-host connections between lives (requests, accept, reject, cancel, timeout, disconnect).
package com.tencent.cloud.tuikit.engine.impl.room;

import static com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error.*;
import static com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl.*;

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class ConnectionImpl extends TUILiveConnectionManager {
    static final int MAX_ROOMS = 9;
    /**
     * Pending co-host requests and their timeout timers are kept only in these static in-process
     * collections, and requests reach the other owner by a direct observer call, unlike the real
     * room engine, which relays connection requests between devices through its cloud service.
     */
    static final List<Room[]> PENDING = new ArrayList<>();
    static final Map<Room[], Runnable> TIMERS = new HashMap<>();
    final TUIRoomEngineImpl e;
    final List<Observer> observers = new CopyOnWriteArrayList<>();

    ConnectionImpl(TUIRoomEngineImpl e) { this.e = e; }

    static ConnectionUser user(Room r) {
        ConnectionUser u = new ConnectionUser();
        u.roomId = r.id();
        u.userId = r.info.roomInfo.ownerId;
        u.userName = r.info.roomInfo.ownerName;
        u.avatarUrl = r.info.roomInfo.ownerAvatarUrl;
        return u;
    }

    static List<ConnectionUser> users(List<Room> rooms) {
        List<ConnectionUser> l = new ArrayList<>();
        for (Room r : rooms) l.add(user(r));
        return l;
    }

    static void toOwner(Room r, Consumer<Observer> event) {
        TUIRoomEngineImpl o = member(r, r.info.roomInfo.ownerId);
        if (o != null) fire(o.connection.observers, event);
    }

    static Room[] pending(Room from, Room to) {
        for (Room[] p : PENDING) if (p[0] == from && p[1] == to) return p;
        return null;
    }

    static void unpend(Room[] p) {
        PENDING.remove(p);
        Runnable t = TIMERS.remove(p);
        if (t != null) main().removeCallbacks(t);
    }

    static void changed(List<Room> rooms, List<ConnectionUser> joined, List<ConnectionUser> left) {
        for (Room r : rooms) {
            List<ConnectionUser> connected = r.group == null ? new ArrayList<>() : users(r.group);
            for (TUIRoomEngineImpl m : r.members) fire(m.connection.observers, o -> o.onConnectionUserListChanged(connected, joined, left));
        }
    }

    @Override public void addObserver(Observer o) { add(observers, o); }

    @Override public void removeObserver(Observer o) { observers.remove(o); }

    @Override public void requestConnection(List<String> roomIds, int timeout, String extensionInfo, ConnectionRequestCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        Room my = e.room;
        Map<String, ConnectionCode> res = new HashMap<>();
        for (String id : roomIds) {
            Room t = ROOMS.get(id);
            ConnectionCode c;
            if (t == null || t == my) c = ConnectionCode.ROOM_NOT_EXISTS;
            else if (pending(my, t) != null || t.group != null && t.group == my.group) c = ConnectionCode.CONNECTING;
            else if (t.group != null) c = ConnectionCode.CONNECTING_OTHER_ROOM;
            else if (my.group != null && my.group.size() >= MAX_ROOMS) c = ConnectionCode.CONNECTION_FULL;
            else {
                c = ConnectionCode.SUCCESS;
                Room[] p = {my, t};
                PENDING.add(p);
                ConnectionUser from = user(my), to = user(t);
                String ext = extensionInfo == null ? "" : extensionInfo;
                toOwner(t, o -> o.onConnectionRequestReceived(from, list(to), ext));
                if (timeout > 0) {
                    Runnable timer = () -> {
                        if (!PENDING.remove(p)) return;
                        TIMERS.remove(p);
                        toOwner(my, o -> o.onConnectionRequestTimeout(from, to));
                        toOwner(t, o -> o.onConnectionRequestTimeout(from, to));
                    };
                    TIMERS.put(p, timer);
                    main().postDelayed(timer, timeout * 1000L);
                }
            }
            res.put(id, c);
        }
        if (cb != null) post(() -> cb.onSuccess(res));
    }

    @Override public void cancelConnectionRequest(List<String> roomIds, TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        for (String id : roomIds) {
            Room t = ROOMS.get(id);
            Room[] p = t == null ? null : pending(e.room, t);
            if (p == null) continue;
            unpend(p);
            ConnectionUser from = user(e.room);
            toOwner(t, o -> o.onConnectionRequestCancelled(from));
        }
        ok(cb);
    }

    @Override public void acceptConnection(String roomId, TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        Room f = ROOMS.get(roomId), my = e.room;
        Room[] p = f == null ? null : pending(f, my);
        boolean busy = my.group != null || f != null && f.group != null && f.group.size() >= MAX_ROOMS;
        if (fail(cb, p == null ? REQUEST_ID_INVALID : busy ? ALREADY_IN_OTHER_ROOM : null)) return;
        unpend(p);
        ConnectionUser to = user(my);
        toOwner(f, o -> o.onConnectionRequestAccept(to));
        List<ConnectionUser> joined = f.group == null ? users(list(f, my)) : list(to);
        if (f.group == null) f.group = list(f);
        f.group.add(my);
        my.group = f.group;
        changed(f.group, joined, list());
        LayoutImpl.publish(f);
        ok(cb);
    }

    @Override public void rejectConnection(String roomId, TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        Room f = ROOMS.get(roomId);
        Room[] p = f == null ? null : pending(f, e.room);
        if (fail(cb, p == null ? REQUEST_ID_INVALID : null)) return;
        unpend(p);
        ConnectionUser to = user(e.room);
        toOwner(f, o -> o.onConnectionRequestReject(to));
        ok(cb);
    }

    @Override public void disconnect(TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        if (e.room.group != null) leaveGroup(e.room);
        ok(cb);
    }

    static void leaveGroup(Room r) {
        List<Room> g = r.group;
        g.remove(r);
        r.group = null;
        List<Room> rest = new ArrayList<>(g);
        if (g.size() == 1) g.get(0).group = null;
        BattleImpl.drop(r);
        changed(rest, list(), list(user(r)));
        changed(list(r), list(), users(rest));
        LayoutImpl.publish(r);
        if (!rest.isEmpty()) LayoutImpl.publish(rest.get(0));
    }

    /** The room is gone: its requests end and it leaves its connection. */
    static void drop(Room r) {
        for (Room[] p : new ArrayList<>(PENDING)) {
            if (p[0] != r && p[1] != r) continue;
            unpend(p);
            ConnectionUser u = user(r);
            if (p[0] == r) toOwner(p[1], o -> o.onConnectionRequestCancelled(u));
            else toOwner(p[0], o -> o.onConnectionRequestReject(u));
        }
        if (r.group != null) leaveGroup(r);
    }
}
