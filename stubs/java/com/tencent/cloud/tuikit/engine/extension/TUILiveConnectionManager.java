// Stand-in for the Tencent room engine (not served by any registry here): the co-host connection API; the work is done in impl.room.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.List;
import java.util.Map;

/**
 * Declares the co-host connection API as abstract methods with plain data holders. Every Observer
 * callback has an empty body, so a subclass overrides only the events it needs.
 */
public abstract class TUILiveConnectionManager {
    public enum ConnectionCode {
        SUCCESS(0), ROOM_NOT_EXISTS(1), CONNECTING(2), CONNECTING_OTHER_ROOM(3), CONNECTION_FULL(4), RETRY(5);

        private final int value;

        ConnectionCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public static class ConnectionUser {
        public String roomId = "";
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
    }

    public interface ConnectionRequestCallback {
        void onSuccess(Map<String, ConnectionCode> resultMap);
        void onError(Error error, String message);
    }

    public abstract static class Observer {
        public void onConnectionUserListChanged(List<ConnectionUser> connectedList, List<ConnectionUser> joinedList, List<ConnectionUser> leavedList) {}
        public void onConnectionRequestReceived(ConnectionUser inviter, List<ConnectionUser> inviteeList, String extensionInfo) {}
        public void onConnectionRequestCancelled(ConnectionUser inviter) {}
        public void onConnectionRequestAccept(ConnectionUser invitee) {}
        public void onConnectionRequestReject(ConnectionUser invitee) {}
        public void onConnectionRequestTimeout(ConnectionUser inviter, ConnectionUser invitee) {}
    }

    public abstract void addObserver(Observer observer);
    public abstract void removeObserver(Observer observer);
    public abstract void requestConnection(List<String> roomIdList, int timeoutSeconds, String extensionInfo, ConnectionRequestCallback callback);
    public abstract void cancelConnectionRequest(List<String> roomIdList, TUIRoomDefine.ActionCallback callback);
    public abstract void acceptConnection(String roomId, TUIRoomDefine.ActionCallback callback);
    public abstract void rejectConnection(String roomId, TUIRoomDefine.ActionCallback callback);
    public abstract void disconnect(TUIRoomDefine.ActionCallback callback);
}
