// Stand-in for the Tencent room engine (not served by any registry here): room events; every method is a no-op to override.
package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import java.util.List;
import java.util.Map;

public abstract class TUIRoomObserver {
    public void onRoomDismissed(String roomId, TUIRoomDefine.RoomDismissedReason reason) {}
    public void onKickedOutOfRoom(String roomId, TUIRoomDefine.KickedOutOfRoomReason reason, String message) {}
    public void onKickedOffLine(String message) {}
    public void onUserSigExpired() {}
    public void onSeatListChanged(List<TUIRoomDefine.SeatInfo> seatList, List<TUIRoomDefine.SeatInfo> seatedList, List<TUIRoomDefine.SeatInfo> leftList) {}
    public void onRequestReceived(TUIRoomDefine.Request request) {}
    public void onRequestCancelled(TUIRoomDefine.Request request, TUIRoomDefine.UserInfo operateUser) {}
    public void onRequestProcessed(TUIRoomDefine.Request request, TUIRoomDefine.UserInfo operateUser) {}
    public void onKickedOffSeat(int seatIndex, TUIRoomDefine.UserInfo operateUser) {}
    public void onRemoteUserEnterRoom(String roomId, TUIRoomDefine.UserInfo userInfo) {}
    public void onRemoteUserLeaveRoom(String roomId, TUIRoomDefine.UserInfo userInfo) {}
    public void onRoomUserCountChanged(String roomId, int userCount) {}
    public void onUserAudioStateChanged(String userId, boolean hasAudio, TUIRoomDefine.ChangeReason reason) {}
    public void onUserVideoStateChanged(String userId, TUIRoomDefine.VideoStreamType streamType, boolean hasVideo, TUIRoomDefine.ChangeReason reason) {}
    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeMap) {}
    public void onUserNetworkQualityChanged(Map<String, TUICommonDefine.NetworkInfo> networkMap) {}
    public void onReceiveTextMessage(TUIRoomDefine.RoomTextMessage message) {}
    public void onReceiveCustomMessage(TUIRoomDefine.RoomCustomMessage message) {}
    public void onSendMessageForAllUserDisableChanged(String roomId, boolean isDisable) {}
}
