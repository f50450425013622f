// Stand-in for the Tencent room engine (not served by any registry here): the live list manager API; the work is done in impl.room.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.common.TUIVideoView;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares the live-room API as abstract methods with plain data holders; LiveInfo and
 * LiveInfoListResult start with empty strings and lists, so a fresh instance needs no null checks
 * on them.
 */
public abstract class TUILiveListManager {
    public enum LiveModifyFlag {
        NAME, NOTICE, DISABLE_MESSAGE, PUBLISH, TAKE_SEAT_MODE, COVER_URL, BACKGROUND_URL, CATEGORY, ACTIVITY_STATUS,
        SEAT_LAYOUT_TEMPLATE_ID
    }

    public static class LiveInfo {
        public TUIRoomDefine.RoomInfo roomInfo = new TUIRoomDefine.RoomInfo();
        public String notice = "";
        public String coverUrl = "";
        public String backgroundUrl = "";
        public List<Integer> categoryList = new ArrayList<>();
        public boolean isPublicVisible = true;
        public boolean keepOwnerOnSeat = true;
        public boolean isGiftEnabled = true;
        public int activityStatus;
        public int seatLayoutTemplateId;
        public int viewCount;

        /**
         * Gives an empty string instead of failing when roomInfo has been set to null.
         */
        public String getRoomId() { return roomInfo == null ? "" : roomInfo.roomId; }
    }

    public static class LiveInfoListResult {
        public String cursor = "";
        public List<LiveInfo> liveInfoList = new ArrayList<>();
    }

    public static class LiveStatisticsData {
        public int totalDuration;
        public int totalViewers;
        public int totalGiftsSent;
        public int totalGiftUniqueSenders;
        public int totalGiftCoins;
        public int totalLikesReceived;
        public int totalMessageSent;
    }

    public interface LiveInfoCallback { void onSuccess(LiveInfo liveInfo); void onError(Error error, String message); }
    public interface LiveInfoListCallback { void onSuccess(LiveInfoListResult result); void onError(Error error, String message); }
    public interface StopLiveCallback { void onSuccess(LiveStatisticsData data); void onError(Error error, String message); }

    public abstract static class Observer {
        public void onLiveInfoChanged(LiveInfo liveInfo, List<LiveModifyFlag> modifyFlagList) {}
    }

    public abstract void addObserver(Observer observer);
    public abstract void removeObserver(Observer observer);
    public abstract void startLive(LiveInfo liveInfo, LiveInfoCallback callback);
    public abstract void stopLive(StopLiveCallback callback);
    public abstract void joinLive(String roomId, LiveInfoCallback callback);
    public abstract void leaveLive(TUIRoomDefine.ActionCallback callback);
    public abstract void getLiveInfo(String roomId, LiveInfoCallback callback);
    public abstract void setLiveInfo(LiveInfo liveInfo, List<LiveModifyFlag> flags, TUIRoomDefine.ActionCallback callback);
    public abstract void fetchLiveList(String cursor, int count, LiveInfoListCallback callback);
    public abstract void startPreloadVideoStream(String roomId, boolean isMuteAudio, TUIVideoView view, TUIRoomDefine.PlayCallback callback);
    public abstract void stopPreloadVideoStream(String roomId);
}
