// Stand-in for the Tencent room engine (not served by any registry here): lives started, listed with a cursor, fetched, joined, left, updated and ended over the in-process cloud.
package com.tencent.cloud.tuikit.engine.impl.room;

import static com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error.*;
import static com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl.*;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LiveListImpl extends TUILiveListManager {
    final TUIRoomEngineImpl e;
    final List<Observer> observers = new CopyOnWriteArrayList<>();

    LiveListImpl(TUIRoomEngineImpl e) { this.e = e; }

    static LiveInfo copy(LiveInfo s) {
        LiveInfo c = new LiveInfo();
        TUIRoomDefine.RoomInfo a = s.roomInfo == null ? new TUIRoomDefine.RoomInfo() : s.roomInfo, b = c.roomInfo;
        b.roomId = a.roomId;
        b.name = a.name;
        b.ownerId = a.ownerId;
        b.ownerName = a.ownerName;
        b.ownerAvatarUrl = a.ownerAvatarUrl;
        b.seatMode = a.seatMode;
        b.isSeatEnabled = a.isSeatEnabled;
        b.maxSeatCount = a.maxSeatCount;
        b.isMessageDisableForAllUser = a.isMessageDisableForAllUser;
        b.createTime = a.createTime;
        b.memberCount = a.memberCount;
        c.notice = s.notice;
        c.coverUrl = s.coverUrl;
        c.backgroundUrl = s.backgroundUrl;
        c.categoryList = s.categoryList == null ? new ArrayList<>() : new ArrayList<>(s.categoryList);
        c.isPublicVisible = s.isPublicVisible;
        c.keepOwnerOnSeat = s.keepOwnerOnSeat;
        c.isGiftEnabled = s.isGiftEnabled;
        c.activityStatus = s.activityStatus;
        c.seatLayoutTemplateId = s.seatLayoutTemplateId;
        c.viewCount = s.viewCount;
        return c;
    }

    static LiveInfo snapshot(Room r) {
        LiveInfo c = copy(r.info);
        c.roomInfo.memberCount = r.members.size();
        c.viewCount = r.viewers.size();
        return c;
    }

    static void give(LiveInfoCallback cb, Room r) {
        LiveInfo c = snapshot(r);
        if (cb != null) post(() -> cb.onSuccess(c));
    }

    @Override public void addObserver(Observer o) { add(observers, o); }

    @Override public void removeObserver(Observer o) { observers.remove(o); }

    @Override public void startLive(LiveInfo liveInfo, LiveInfoCallback cb) {
        if (!fail(cb, e.open(liveInfo))) give(cb, e.room);
    }

    @Override public void stopLive(StopLiveCallback cb) {
        if (fail(cb, e.check(OWNER))) return;
        Room r = e.room;
        LiveStatisticsData d = new LiveStatisticsData();
        d.totalDuration = (int) ((now() - r.info.roomInfo.createTime) / 1000);
        d.totalViewers = r.viewers.size();
        d.totalGiftsSent = (int) r.gifts;
        d.totalGiftUniqueSenders = r.giftSenders.size();
        d.totalGiftCoins = (int) r.coins;
        d.totalLikesReceived = (int) r.likes;
        d.totalMessageSent = (int) r.messages;
        close(r, e);
        if (cb != null) post(() -> cb.onSuccess(d));
    }

    @Override public void joinLive(String roomId, LiveInfoCallback cb) {
        Error err = e.check(ANY);
        Room r = ROOMS.get(roomId);
        if (err == null && r == null) err = ROOM_ID_NOT_EXIST;
        if (err == null && e.room != null && e.room != r) err = ALREADY_IN_OTHER_ROOM;
        if (fail(cb, err)) return;
        if (e.room == null) e.enter(r);
        give(cb, r);
    }

    @Override public void leaveLive(TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, e.check(IN_ROOM))) return;
        e.leave();
        ok(cb);
    }

    @Override public void getLiveInfo(String roomId, LiveInfoCallback cb) {
        Room r = ROOMS.get(roomId);
        if (!fail(cb, r == null ? ROOM_ID_NOT_EXIST : null)) give(cb, r);
    }

    @Override public void setLiveInfo(LiveInfo li, List<LiveModifyFlag> flags, TUIRoomDefine.ActionCallback cb) {
        Error err = e.check(ADMIN);
        if (err == null && (li == null || li.roomInfo == null || !e.room.id().equals(li.getRoomId()))) err = INVALID_PARAMETER;
        if (fail(cb, err)) return;
        Room r = e.room;
        LiveInfo d = r.info;
        TUIRoomDefine.RoomInfo to = d.roomInfo, from = li.roomInfo;
        List<LiveModifyFlag> f = flags == null ? new ArrayList<>() : new ArrayList<>(flags);
        for (LiveModifyFlag x : f) {
            switch (x) {
                case NAME: to.name = from.name; break;
                case NOTICE: d.notice = li.notice; break;
                case DISABLE_MESSAGE: {
                    boolean off = to.isMessageDisableForAllUser = from.isMessageDisableForAllUser;
                    toRoom(r, null, o -> o.onSendMessageForAllUserDisableChanged(r.id(), off));
                    break;
                }
                case PUBLISH: d.isPublicVisible = li.isPublicVisible; break;
                case TAKE_SEAT_MODE: to.seatMode = from.seatMode; break;
                case COVER_URL: d.coverUrl = li.coverUrl; break;
                case BACKGROUND_URL: d.backgroundUrl = li.backgroundUrl; break;
                case CATEGORY: d.categoryList = li.categoryList == null ? new ArrayList<>() : new ArrayList<>(li.categoryList); break;
                case ACTIVITY_STATUS: d.activityStatus = li.activityStatus; break;
                case SEAT_LAYOUT_TEMPLATE_ID: d.seatLayoutTemplateId = li.seatLayoutTemplateId; LayoutImpl.publish(r); break;
            }
        }
        LiveInfo c = snapshot(r);
        for (TUIRoomEngineImpl m : r.members) fire(m.list.observers, o -> o.onLiveInfoChanged(c, f));
        ok(cb);
    }

    @Override public void fetchLiveList(String cursor, int count, LiveInfoListCallback cb) {
        int from;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException x) {
            from = -1;
        }
        if (fail(cb, e.check(ANY) != null ? e.check(ANY) : from < 0 ? INVALID_PARAMETER : null) || cb == null) return;
        List<Room> all = new ArrayList<>();
        for (Room r : ROOMS.values()) if (r.info.isPublicVisible) all.add(0, r);
        LiveInfoListResult res = new LiveInfoListResult();
        int to = Math.min(all.size(), from + Math.max(count, 1));
        for (int i = from; i < to; i++) res.liveInfoList.add(snapshot(all.get(i)));
        res.cursor = to < all.size() ? String.valueOf(to) : "";
        post(() -> cb.onSuccess(res));
    }

    /**
     * The view and the mute flag are ignored in this stub and no video is drawn; the real engine
     * plays the live's stream into the given view.
     */
    @Override public void startPreloadVideoStream(String roomId, boolean isMuteAudio, TUIVideoView view, TUIRoomDefine.PlayCallback cb) {
        Room r = ROOMS.get(roomId);
        TUIRoomEngineImpl owner = r == null ? null : member(r, r.info.roomInfo.ownerId);
        if (cb == null) return;
        post(() -> cb.onLoading(roomId));
        post(() -> {
            if (owner != null && owner.pubVideo) cb.onPlaying(roomId);
            else cb.onPlayError(roomId, r == null ? ROOM_ID_NOT_EXIST : FAILED, "no video stream");
        });
    }

    /**
     * Does nothing in this stub, whereas the real engine stops the stream that
     * startPreloadVideoStream began playing.
     */
    @Override public void stopPreloadVideoStream(String roomId) {}
}
