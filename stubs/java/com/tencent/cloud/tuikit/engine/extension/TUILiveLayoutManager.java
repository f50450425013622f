// Stand-in for the Tencent room engine (not served by any registry here): seat layout events; layouts are computed in impl.room.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.List;

public abstract class TUILiveLayoutManager {
    public static class SeatLayout {
        public int templateId;
        public int canvasWidth;
        public int canvasHeight;
        public List<TUIRoomDefine.SeatFullInfo> seatList = new ArrayList<>();
    }

    public abstract static class Observer {
        public void onSeatLayoutChanged(String roomId, SeatLayout seatLayout) {}
    }

    public abstract void addObserver(Observer observer);
    public abstract void removeObserver(Observer observer);
}
