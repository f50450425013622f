// Stand-in for the Tencent room engine (not served by any registry here): seat layouts computed from the room's seats, streams and co-host connection, sent to every member.
package com.tencent.cloud.tuikit.engine.impl.room;

import com.tencent.cloud.tuikit.engine.extension.TUILiveLayoutManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.DeviceStatus;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.SeatFullInfo;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.SeatInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LayoutImpl extends TUILiveLayoutManager {
    static final int W = 720, H = 1280;
    final List<Observer> observers = new CopyOnWriteArrayList<>();

    @Override public void addObserver(Observer o) { TUIRoomEngineImpl.add(observers, o); }

    @Override public void removeObserver(Observer o) { observers.remove(o); }

    /**
     * Layouts are computed here and sent straight to members whose engine objects are in this
     * process, unlike the real room engine, whose members are on separate devices connected
     * through its cloud service.
     */
    static void publish(Room r) {
        List<Room> group = r.group != null ? r.group : Collections.singletonList(r);
        for (Room g : group) {
            SeatLayout l = compute(g, group);
            for (TUIRoomEngineImpl m : g.members) TUIRoomEngineImpl.fire(m.layout.observers, o -> o.onSeatLayoutChanged(g.id(), l));
        }
    }

    static SeatLayout compute(Room g, List<Room> group) {
        SeatLayout l = new SeatLayout();
        l.templateId = g.info.seatLayoutTemplateId;
        l.canvasWidth = W;
        l.canvasHeight = H;
        int n = group.size();
        for (int i = 0; i < n; i++) {
            List<SeatFullInfo> seated = seated(group.get(i));
            for (int k = 0; k < seated.size() && (n == 1 || k == 0); k++) {
                SeatFullInfo s = seated.get(k);
                if (n > 1) place(s, i * W / n, H / 4, W / n, H / 2, 0);
                else if (k == 0) place(s, 0, 0, W, H, 0);
                else place(s, W - 190 * (1 + (k - 1) / 3), H - 540 - (k - 1) % 3 * 330, 180, 320, 1);
                l.seatList.add(s);
            }
        }
        return l;
    }

    static void place(SeatFullInfo s, int x, int y, int w, int h, int z) {
        s.x = x;
        s.y = y;
        s.width = w;
        s.height = h;
        s.zorder = z;
    }

    static List<SeatFullInfo> seated(Room k) {
        List<SeatFullInfo> l = new ArrayList<>();
        TUIRoomEngineImpl owner = TUIRoomEngineImpl.member(k, k.info.roomInfo.ownerId);
        if (k.seats.isEmpty() && owner != null) l.add(full(k, null, owner));
        for (SeatInfo s : k.seats) if (!s.userId.isEmpty()) l.add(full(k, s, TUIRoomEngineImpl.member(k, s.userId)));
        return l;
    }

    static SeatFullInfo full(Room k, SeatInfo s, TUIRoomEngineImpl m) {
        SeatFullInfo f = new SeatFullInfo();
        f.roomId = k.id();
        if (s != null) {
            f.seatIndex = s.index;
            f.isSeatLocked = s.isLocked;
            f.userId = s.userId;
            f.userName = s.userName;
            f.userAvatar = s.avatarUrl;
        } else {
            f.userId = m.me;
            f.userName = m.profile()[0];
            f.userAvatar = m.profile()[1];
        }
        boolean audioLocked = s != null && s.isAudioLocked, videoLocked = s != null && s.isVideoLocked;
        f.userMicrophoneStatus = m != null && m.pubAudio ? DeviceStatus.OPENED : audioLocked ? DeviceStatus.CLOSED_BY_ADMIN : DeviceStatus.CLOSED_BY_SELF;
        f.userCameraStatus = m != null && m.pubVideo ? DeviceStatus.OPENED : videoLocked ? DeviceStatus.CLOSED_BY_ADMIN : DeviceStatus.CLOSED_BY_SELF;
        return f;
    }
}
