// Stand-in for the Tencent room engine (not served by any registry here): room types and callbacks, as this project's callers use them.
package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only part of the real class's types and fields; the real class also defines types this one
 * lacks, such as a room type enum.
 */
public class TUIRoomDefine {
    public enum Role { ROOM_OWNER, MANAGER, GENERAL_USER }
    public enum SeatMode { FREE_TO_TAKE, APPLY_TO_TAKE }
    public enum RequestAction { REQUEST_TO_TAKE_SEAT, REQUEST_REMOTE_USER_ON_SEAT }
    public enum MoveSeatPolicy { ABORT_WHEN_OCCUPIED, FORCE_REPLACE, SWAP_POSITION }
    public enum DeviceStatus { OPENED, CLOSED_BY_SELF, CLOSED_BY_ADMIN }
    public enum ChangeReason { BY_SELF, BY_ADMIN }
    public enum AudioQuality { SPEECH, DEFAULT, MUSIC }
    public enum VideoQuality { Q_360P, Q_540P, Q_720P, Q_1080P }
    public enum VideoStreamType { CAMERA_STREAM, SCREEN_STREAM }
    public enum KickedOutOfRoomReason {
        BY_ADMIN, BY_LOGGED_ON_OTHER_DEVICE, BY_SERVER, FOR_NETWORK_DISCONNECTED,
        FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE, FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT
    }
    public enum RoomDismissedReason { BY_OWNER, FOR_EXITING_ROOM_WITHOUT_CALL }

    public static class RoomInfo {
        public String roomId = "";
        public String name = "";
        public String ownerId = "";
        public String ownerName = "";
        public String ownerAvatarUrl = "";
        public SeatMode seatMode = SeatMode.APPLY_TO_TAKE;
        public boolean isSeatEnabled = true;
        public int maxSeatCount;
        public boolean isMessageDisableForAllUser;
        public long createTime;
        public int memberCount;
    }

    public static class UserInfo {
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public Role userRole = Role.GENERAL_USER;
    }

    public static class UserListResult {
        public long nextSequence;
        public List<UserInfo> userInfoList = new ArrayList<>();
    }

    public static class Request {
        public String requestId = "";
        public RequestAction requestAction;
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public String content = "";
        public long timestamp;
    }

    public static class SeatInfo {
        public int index;
        public String userId = "";
        public String userName = "";
        public String nameCard = "";
        public String avatarUrl = "";
        public String roomId = "";
        public boolean isLocked;
        public boolean isVideoLocked;
        public boolean isAudioLocked;
    }

    public static class SeatFullInfo {
        public String roomId = "";
        public int seatIndex;
        public boolean isSeatLocked;
        public String userId = "";
        public String userName = "";
        public String userAvatar = "";
        public DeviceStatus userMicrophoneStatus = DeviceStatus.CLOSED_BY_SELF;
        public DeviceStatus userCameraStatus = DeviceStatus.CLOSED_BY_SELF;
        public DeviceStatus userSuspendStatus = DeviceStatus.CLOSED_BY_SELF;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zorder;
    }

    public static class SeatLockParams {
        public boolean lockSeat;
        public boolean lockVideo;
        public boolean lockAudio;
    }

    public static class RoomTextMessage {
        public String roomId = "";
        public UserInfo sender = new UserInfo();
        public long sequence;
        public long timestampInSecond;
        public String textContent = "";
        public Map<String, String> extensionInfo = new HashMap<>();
    }

    public static class RoomCustomMessage {
        public String roomId = "";
        public UserInfo sender = new UserInfo();
        public long sequence;
        public long timestampInSecond;
        public String businessId = "";
        public String data = "";
    }

    public interface ActionCallback { void onSuccess(); void onError(Error error, String message); }

    public interface RequestCallback {
        void onAccepted(String requestId, String userId);
        void onRejected(String requestId, String userId, String message);
        void onCancelled(String requestId, String userId);
        void onTimeout(String requestId, String userId);
        void onError(String requestId, String userId, Error error, String message);
    }

    public interface GetSeatListCallback { void onSuccess(List<SeatInfo> seatList); void onError(Error error, String message); }
    public interface RequestListCallback { void onSuccess(List<Request> list); void onError(Error error, String message); }
    public interface GetUserListCallback { void onSuccess(UserListResult result); void onError(Error error, String message); }
    public interface GetRoomInfoCallback { void onSuccess(RoomInfo roomInfo); void onError(Error error, String message); }
    public interface GetRoomMetadataCallback { void onSuccess(HashMap<String, String> metadata); void onError(Error error, String message); }
    public interface SendTextMessageCallback { void onSuccess(RoomTextMessage message); void onError(Error error, String message); }
    public interface SendCustomMessageCallback { void onSuccess(RoomCustomMessage message); void onError(Error error, String message); }

    public interface PlayCallback {
        void onPlaying(String userId);
        void onLoading(String userId);
        void onPlayError(String userId, Error error, String message);
    }

    public interface ExperimentalAPIResponseCallback { void onResponse(String jsonData); }
}
