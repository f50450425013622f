// Stand-in for the Tencent room engine (not served by any registry here): a gift catalog, gifts and likes sent to every member of a live, counted for the live's statistics and battle scores.
package com.tencent.cloud.tuikit.engine.impl.room;

import static com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error.*;
import static com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl.*;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class GiftImpl extends TUILiveGiftManager {
    /** The catalog every live shares: id, name, price in coins. */
    static final Object[][] CATALOG = {{"1", "Rose", 1}, {"2", "Heart", 10}, {"3", "Cake", 50}, {"4", "Rocket", 100}};
    final TUIRoomEngineImpl e;
    final List<Observer> observers = new CopyOnWriteArrayList<>();

    GiftImpl(TUIRoomEngineImpl e) { this.e = e; }

    static GiftInfo gift(String id) {
        for (Object[] g : CATALOG) {
            if (!g[0].equals(id)) continue;
            GiftInfo i = new GiftInfo();
            i.giftId = id;
            i.name = (String) g[1];
            i.coins = (Integer) g[2];
            i.level = 1;
            i.extensionInfo = new HashMap<>();
            return i;
        }
        return null;
    }

    @Override public void addObserver(Observer o) { add(observers, o); }

    @Override public void removeObserver(Observer o) { observers.remove(o); }

    /**
     * The list is always one category holding the fixed four-gift catalog, whatever the room; the
     * real engine returns the gift list configured for the application on its server.
     */
    @Override public void getGiftList(String roomId, GetGiftListCallback cb) {
        Error err = e.check(ANY);
        if (err == null && !ROOMS.containsKey(roomId)) err = ROOM_ID_NOT_EXIST;
        if (fail(cb, err) || cb == null) return;
        GiftCategory c = new GiftCategory();
        c.categoryId = "default";
        c.name = "Gifts";
        for (Object[] g : CATALOG) c.giftList.add(gift((String) g[0]));
        List<GiftCategory> l = new ArrayList<>();
        l.add(c);
        post(() -> cb.onSuccess(l));
    }

    Error inLive(String roomId, int count) {
        Error err = e.check(IN_ROOM);
        if (err == null && !e.room.id().equals(roomId)) err = ROOM_ID_NOT_EXIST;
        return err == null && count <= 0 ? INVALID_PARAMETER : err;
    }

    @Override public void sendGift(String roomId, String giftId, int count, TUIRoomDefine.ActionCallback cb) {
        Error err = inLive(roomId, count);
        GiftInfo g = gift(giftId);
        if (fail(cb, err == null && g == null ? INVALID_PARAMETER : err)) return;
        Room r = e.room;
        r.gifts += count;
        r.coins += g.coins * count;
        r.giftSenders.add(e.me);
        TUIRoomDefine.UserInfo u = e.user();
        for (TUIRoomEngineImpl m : r.members) fire(m.gifts.observers, o -> o.onReceiveGiftMessage(roomId, gift(giftId), count, u));
        BattleImpl.score(r, g.coins * count);
        ok(cb);
    }

    @Override public void sendLike(String roomId, int count, TUIRoomDefine.ActionCallback cb) {
        if (fail(cb, inLive(roomId, count))) return;
        Room r = e.room;
        long total = r.likes += count;
        TUIRoomDefine.UserInfo u = e.user();
        for (TUIRoomEngineImpl m : r.members) fire(m.gifts.observers, o -> o.onReceiveLikesMessage(roomId, total, u));
        ok(cb);
    }
}
