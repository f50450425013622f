/*
 * Receives live info updates plus room entry and removal events by room ID.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.LiveInfo;

public interface LiveRoomListener {
    void onLiveInfoUpdated(LiveInfo liveInfo);

    void onRoomEntered(String roomId);

    void onRoomRemoved(String roomId);
}
