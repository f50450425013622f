// Stand-in for the Tencent room engine (not served by any registry here): battles between live owners (requests, accept, reject, cancel, timeout, start, gift scores, exit, end).
package com.tencent.cloud.tuikit.engine.impl.room;

import static com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error.*;
import static com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl.*;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class BattleImpl extends TUILiveBattleManager {
    /**
     * Battles live in this static map, shared by every engine object in the same process, and each
     * event reaches other users through direct observer calls found via ONLINE and ROOMS, unlike
     * the real room engine, where battle state and battle events pass through its cloud service
     * between separate devices.
     */
    static final Map<String, Battle> BATTLES = new HashMap<>();
    final TUIRoomEngineImpl e;
    final List<Observer> observers = new CopyOnWriteArrayList<>();

    static final class Battle {
        final BattleInfo info = new BattleInfo();
        final Map<String, BattleUser> users = new LinkedHashMap<>();
        final Set<String> pending = new LinkedHashSet<>();
        final Set<String> joined = new LinkedHashSet<>();
        boolean started;
        Runnable timer;
        Runnable endTimer;

        String inviter() { return info.inviter.userId; }
    }

    BattleImpl(TUIRoomEngineImpl e) { this.e = e; }

    static BattleUser user(TUIRoomEngineImpl m) {
        BattleUser u = new BattleUser();
        u.roomId = m.room.id();
        u.userId = m.me;
        u.userName = m.profile()[0];
        u.avatarUrl = m.profile()[1];
        return u;
    }

    static BattleUser copy(BattleUser s) {
        BattleUser u = new BattleUser();
        u.roomId = s.roomId;
        u.userId = s.userId;
        u.userName = s.userName;
        u.avatarUrl = s.avatarUrl;
        u.score = s.score;
        return u;
    }

    static BattleUser user(Battle b, String id) { return copy(b.users.get(id)); }

    static BattleInfo info(Battle b) {
        BattleInfo i = new BattleInfo();
        i.battleId = b.info.battleId;
        i.config.duration = b.info.config.duration;
        i.config.needResponse = b.info.config.needResponse;
        i.config.extensionInfo = b.info.config.extensionInfo;
        i.startTime = b.info.startTime;
        i.endTime = b.info.endTime;
        i.inviter = user(b, b.inviter());
        for (BattleUser u : b.info.inviteeList) i.inviteeList.add(user(b, u.userId));
        return i;
    }

    static List<BattleUser> scores(Battle b) {
        List<BattleUser> l = new ArrayList<>();
        for (String id : b.joined) l.add(user(b, id));
        return l;
    }

    static void toUser(String userId, Consumer<Observer> event) {
        TUIRoomEngineImpl m = ONLINE.get(userId);
        if (m != null) fire(m.battle.observers, event);
    }

    static List<Room> rooms(Battle b) {
        List<Room> l = new ArrayList<>();
        for (String id : b.joined) {
            Room r = ROOMS.get(b.users.get(id).roomId);
            if (r != null && r.battle == b) l.add(r);
        }
        return l;
    }

    static void toRooms(List<Room> rooms, Consumer<Observer> event) {
        for (Room r : rooms) for (TUIRoomEngineImpl m : r.members) fire(m.battle.observers, event);
    }

    @Override public void addObserver(Observer o) { add(observers, o); }

    @Override public void removeObserver(Observer o) { observers.remove(o); }

    @Override public void requestBattle(BattleConfig config, List<String> userIds, int timeout, BattleRequestCallback cb) {
        Error err = e.check(OWNER);
        if (err == null && e.room.battle != null) err = FAILED;
        if (fail(cb, err)) return;
        Battle b = new Battle();
        b.info.battleId = "battle_" + ++seq;
        if (config != null) {
            b.info.config.duration = config.duration;
            b.info.config.needResponse = config.needResponse;
            b.info.config.extensionInfo = config.extensionInfo;
        }
        b.users.put(e.me, user(e));
        b.info.inviter = user(e);
        b.joined.add(e.me);
        Map<String, BattleCode> res = new HashMap<>();
        for (String id : userIds) {
            TUIRoomEngineImpl t = ONLINE.get(id);
            BattleCode c = t == null || t == e || t.room == null || t.role() != TUIRoomDefine.Role.ROOM_OWNER ? BattleCode.USER_NOT_EXIST
                    : t.room.battle != null ? BattleCode.BATTLING : BattleCode.SUCCESS;
            res.put(id, c);
            if (c != BattleCode.SUCCESS) continue;
            b.users.put(id, user(t));
            b.info.inviteeList.add(user(t));
            b.pending.add(id);
        }
        BattleInfo first = info(b);
        if (cb != null) post(() -> cb.onSuccess(first, res));
        if (b.pending.isEmpty()) return;
        BATTLES.put(b.info.battleId, b);
        if (!b.info.config.needResponse) {
            b.joined.addAll(b.pending);
            b.pending.clear();
            start(b);
            return;
        }
        for (String id : b.pending) {
            BattleUser from = user(b, e.me), to = user(b, id);
            toUser(id, o -> o.onBattleRequestReceived(info(b), from, to));
        }
        if (timeout <= 0) return;
        b.timer = () -> {
            for (String id : new ArrayList<>(b.pending)) {
                b.pending.remove(id);
                BattleUser from = user(b, b.inviter()), to = user(b, id);
                toUser(b.inviter(), o -> o.onBattleRequestTimeout(info(b), from, to));
                toUser(id, o -> o.onBattleRequestTimeout(info(b), from, to));
            }
            forget(b);
        };
        main().postDelayed(b.timer, timeout * 1000L);
    }

    static void start(Battle b) {
        b.started = true;
        b.info.startTime = now() / 1000;
        b.info.endTime = b.info.startTime + b.info.config.duration;
        for (String id : b.joined) {
            Room r = ROOMS.get(b.users.get(id).roomId);
            if (r != null) r.battle = b;
        }
        BattleInfo i = info(b);
        toRooms(rooms(b), o -> o.onBattleStarted(i));
        if (b.info.config.duration <= 0) return;
        b.endTimer = () -> end(b, BattleStoppedReason.TIME_OVER);
        main().postDelayed(b.endTimer, b.info.config.duration * 1000L);
    }

    static void end(Battle b, BattleStoppedReason reason) {
        if (BATTLES.remove(b.info.battleId) == null) return;
        main().removeCallbacks(b.timer);
        main().removeCallbacks(b.endTimer);
        for (String id : b.pending) {
            BattleUser from = user(b, b.inviter()), to = user(b, id);
            toUser(id, o -> o.onBattleRequestCancelled(info(b), from, to));
        }
        b.pending.clear();
        if (b.started) b.info.endTime = now() / 1000;
        BattleInfo i = info(b);
        List<Room> rooms = rooms(b);
        toRooms(rooms, o -> o.onBattleEnded(i, reason));
        for (Room r : rooms) r.battle = null;
    }

    /** A request that nobody can still answer is dropped. */
    static void forget(Battle b) {
        if (!b.started && b.pending.isEmpty()) end(b, BattleStoppedReason.OTHER_EXIT);
    }

    Battle mine(String battleId, boolean invited) {
        Battle b = BATTLES.get(battleId);
        return b != null && (invited ? b.pending.contains(e.me) : b.joined.contains(e.me)) ? b : null;
    }

    @Override public void acceptBattle(String battleId, TUIRoomDefine.ActionCallback cb) {
        Error err = e.check(OWNER);
        Battle b = err == null ? mine(battleId, true) : null;
        if (fail(cb, err == null && b == null ? REQUEST_ID_INVALID : err)) return;
        b.pending.remove(e.me);
        b.joined.add(e.me);
        b.users.put(e.me, user(e));
        BattleUser from = user(b, b.inviter()), to = user(b, e.me);
        toUser(b.inviter(), o -> o.onBattleRequestAccept(info(b), from, to));
        if (!b.started) {
            start(b);
        } else {
            e.room.battle = b;
            BattleInfo i = info(b);
            toRooms(list(e.room), o -> o.onBattleStarted(i));
            toRooms(rooms(b), o -> o.onUserJoinBattle(battleId, to));
        }
        ok(cb);
    }

    @Override public void rejectBattle(String battleId, TUIRoomDefine.ActionCallback cb) {
        Error err = e.check(ANY);
        Battle b = err == null ? mine(battleId, true) : null;
        if (fail(cb, err == null && b == null ? REQUEST_ID_INVALID : err)) return;
        b.pending.remove(e.me);
        BattleUser from = user(b, b.inviter()), to = user(b, e.me);
        toUser(b.inviter(), o -> o.onBattleRequestReject(info(b), from, to));
        forget(b);
        ok(cb);
    }

    @Override public void cancelBattleRequest(String battleId, List<String> userIds, TUIRoomDefine.ActionCallback cb) {
        Error err = e.check(ANY);
        Battle b = err == null ? BATTLES.get(battleId) : null;
        if (fail(cb, err == null && (b == null || !b.inviter().equals(e.me)) ? REQUEST_ID_INVALID : err)) return;
        for (String id : userIds) {
            if (!b.pending.remove(id)) continue;
            BattleUser from = user(b, e.me), to = user(b, id);
            toUser(id, o -> o.onBattleRequestCancelled(info(b), from, to));
        }
        forget(b);
        ok(cb);
    }

    @Override public void exitBattle(String battleId, TUIRoomDefine.ActionCallback cb) {
        Error err = e.check(ANY);
        Battle b = err == null ? mine(battleId, false) : null;
        if (fail(cb, err == null && b == null ? REQUEST_ID_INVALID : err)) return;
        quit(b, e.me);
        ok(cb);
    }

    static void quit(Battle b, String userId) {
        Room mine = ROOMS.get(b.users.get(userId).roomId);
        List<Room> before = rooms(b);
        b.joined.remove(userId);
        BattleUser u = user(b, userId);
        toRooms(before, o -> o.onUserExitBattle(b.info.battleId, u));
        if (mine != null && mine.battle == b) {
            mine.battle = null;
            BattleInfo i = info(b);
            toRooms(list(mine), o -> o.onBattleEnded(i, BattleStoppedReason.OTHER_EXIT));
        }
        if (b.joined.size() < 2) end(b, BattleStoppedReason.OTHER_EXIT);
    }

    /** The owner's room left its connection or closed: the owner leaves or declines its battles. */
    static void drop(Room r) {
        String id = r.info.roomInfo.ownerId;
        for (Battle b : new ArrayList<>(BATTLES.values())) {
            if (b.pending.remove(id)) {
                BattleUser from = user(b, b.inviter()), to = user(b, id);
                toUser(b.inviter(), o -> o.onBattleRequestReject(info(b), from, to));
            }
            if (b.joined.contains(id)) quit(b, id);
            else forget(b);
        }
    }

    /** Gifts sent to a battling live count for its owner. */
    static void score(Room r, long coins) {
        Battle b = r.battle;
        BattleUser u = b == null || !b.started ? null : b.users.get(r.info.roomInfo.ownerId);
        if (u == null) return;
        u.score += (int) coins;
        List<BattleUser> l = scores(b);
        toRooms(rooms(b), o -> o.onBattleScoreChanged(b.info.battleId, l));
    }
}
