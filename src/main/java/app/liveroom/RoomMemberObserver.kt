package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import kotlinx.coroutines.flow.update

class RoomMemberObserver(private val store: LiveSeatStoreImpl) : TUIRoomObserver() {

    override fun onSeatListChanged(
        seatList: List<TUIRoomDefine.SeatInfo>,
        seatedList: List<TUIRoomDefine.SeatInfo>,
        leftList: List<TUIRoomDefine.SeatInfo>
    ) {
    }

    override fun onUserAudioStateChanged(
        userId: String,
        hasAudio: Boolean,
        reason: TUIRoomDefine.ChangeReason
    ) {
        // Audio presence is tracked apart from seat changes: a user is added when audio starts and
        // removed when it stops.
        if (hasAudio) {
            this.store.hasAudioStreamUserList.add(userId)
        } else {
            this.store.hasAudioStreamUserList.remove(userId)
        }
    }

    override fun onUserVideoStateChanged(
        userId: String,
        streamType: TUIRoomDefine.VideoStreamType?,
        hasVideo: Boolean,
        reason: TUIRoomDefine.ChangeReason?
    ) {
        this.store.logger.log(0, "onUserVideoStateChanged:userId$userId, streamType$streamType, hasVideo$hasVideo, reason$reason")
        if (hasVideo) {
            this.store.hasVideoStreamUserList.add(userId)
        } else {
            this.store.hasVideoStreamUserList.remove(userId)
        }
    }

    /**
     * The lambda ignores the previous state, so the new value depends only on this volumeMap.
     */
    override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
        this.store.userMapState.update { volumeMap.toMutableMap() }
    }
}
