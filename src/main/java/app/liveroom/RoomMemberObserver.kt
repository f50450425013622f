/*
 * Tracks the local user's seat and media state for the live seat store from engine room events.
 * Each seat list change is compared with the local seat seen before, so that seat event listeners
 * hear of admin locks. Audio and video state changes add or remove user ids in the store's stream
 * user lists, and volume reports replace the user map state.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.DeviceControlPolicy
import kotlinx.coroutines.flow.update

class RoomMemberObserver(private val store: LiveSeatStoreImpl) : TUIRoomObserver() {
    /** The local user's seat as last listed, so a change of its camera or microphone lock can be told. */
    private var localSeat: TUIRoomDefine.SeatInfo? = null

    override fun onSeatListChanged(
        seatList: List<TUIRoomDefine.SeatInfo>,
        seatedList: List<TUIRoomDefine.SeatInfo>,
        leftList: List<TUIRoomDefine.SeatInfo>
    ) {
        // The seat listeners hear an admin lock or unlock the local user's camera or microphone on its seat.
        val old = localSeat
        val seat = seatList.firstOrNull { it.userId == TUIRoomEngine.getSelfInfo().userId }
        localSeat = seat
        // The new seat is saved before this check, so the first list seen, or one where the user
        // has no seat, only sets the baseline and sends nothing. For example, a user just taking a
        // seat produces no lock event.
        if (old == null || seat == null) return
        val listeners = store.seatEventListeners
        if (seat.isVideoLocked != old.isVideoLocked) listeners.notify {
            if (seat.isVideoLocked) it.onLocalCameraClosedByAdmin() else it.onLocalCameraOpenedByAdmin(DeviceControlPolicy.UNLOCK_ONLY)
        }
        if (seat.isAudioLocked != old.isAudioLocked) listeners.notify {
            if (seat.isAudioLocked) it.onLocalMicrophoneClosedByAdmin() else it.onLocalMicrophoneOpenedByAdmin(DeviceControlPolicy.UNLOCK_ONLY)
        }
    }

    override fun onUserAudioStateChanged(
        userId: String,
        hasAudio: Boolean,
        reason: TUIRoomDefine.ChangeReason
    ) {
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

    override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
        // The whole map is replaced by a mutable copy of the latest report, so users missing from
        // it drop out.
        this.store.userMapState.update { volumeMap.toMutableMap() }
    }
}
