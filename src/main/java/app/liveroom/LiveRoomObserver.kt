/*
 * Reacts to engine events that end the local user's stay in a live room and keeps the live list
 * store in step. Each handler first turns off live QoS when the current seat layout template is
 * outside the range the store checks. The kick, dismissal and expired-signature handlers then
 * release the registry entry for the current live id and reset the live info. Kick and dismissal
 * reasons are mapped onto the store's own enums and sent to its listeners.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveKickedOutReason

class LiveRoomObserver(private val store: LiveListStoreImpl) : TUIRoomObserver() {

    override fun onKickedOffLine(message: String?) {
        store.logger.log(0, "onKickedOffLine: message:$message")
        val seatTemplateId = store.liveInfoState.value.seatLayoutTemplateId
        if (!LiveListStoreImpl.isSeatLayoutTemplateInRange(seatTemplateId)) {
            store.setLiveQosEnabled(false)
        }
    }

    override fun onKickedOutOfRoom(
        roomId: String,
        reason: TUIRoomDefine.KickedOutOfRoomReason,
        message: String,
    ) {
        store.logger.log(0, "onKickedOutOfRoom: roomId:$roomId, reason:$reason, message:$message")
        val seatTemplateId = store.liveInfoState.value.seatLayoutTemplateId
        if (!LiveListStoreImpl.isSeatLayoutTemplateInRange(seatTemplateId)) {
            store.setLiveQosEnabled(false)
        }
        // The release uses the live id held before any reset below, so it runs even when roomId
        // names a different room.
        LiveStoreRegistry.shared.release(store.liveInfoState.value.liveId)
        // Live info is reset only when the event is for the room being held; an event for another
        // room leaves it.
        if (store.liveInfoState.value.liveId == roomId) {
            store.liveInfoState.value = LiveInfo()
        }
        // This when has no else branch, so it must cover every engine reason, each mapped to the
        // LiveKickedOutReason of the same name.
        val reasonEnum = when (reason) {
            TUIRoomDefine.KickedOutOfRoomReason.BY_ADMIN ->
                LiveKickedOutReason.BY_ADMIN

            TUIRoomDefine.KickedOutOfRoomReason.BY_LOGGED_ON_OTHER_DEVICE ->
                LiveKickedOutReason.BY_LOGGED_ON_OTHER_DEVICE

            TUIRoomDefine.KickedOutOfRoomReason.BY_SERVER ->
                LiveKickedOutReason.BY_SERVER

            TUIRoomDefine.KickedOutOfRoomReason.FOR_NETWORK_DISCONNECTED ->
                LiveKickedOutReason.FOR_NETWORK_DISCONNECTED

            TUIRoomDefine.KickedOutOfRoomReason.FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE ->
                LiveKickedOutReason.FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE

            TUIRoomDefine.KickedOutOfRoomReason.FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT ->
                LiveKickedOutReason.FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT
        }
        store.listeners.notify(LiveKickedOutNotifier(roomId, reasonEnum, message))
    }

    override fun onRoomDismissed(roomId: String, reason: TUIRoomDefine.RoomDismissedReason) {
        store.logger.log(0, "onRoomDismissed: $roomId, $reason")
        val seatTemplateId = store.liveInfoState.value.seatLayoutTemplateId
        if (!LiveListStoreImpl.isSeatLayoutTemplateInRange(seatTemplateId)) {
            store.setLiveQosEnabled(false)
        }
        LiveStoreRegistry.shared.release(store.liveInfoState.value.liveId)
        if (store.liveInfoState.value.liveId == roomId) {
            store.liveInfoState.value = LiveInfo()
        }
        // Dismissal by the owner becomes ENDED_BY_HOST; leaving without the call becomes
        // ENDED_BY_SERVER.
        val reasonEnum = when (reason) {
            TUIRoomDefine.RoomDismissedReason.BY_OWNER ->
                LiveEndedReason.ENDED_BY_HOST

            TUIRoomDefine.RoomDismissedReason.FOR_EXITING_ROOM_WITHOUT_CALL ->
                LiveEndedReason.ENDED_BY_SERVER
        }
        store.listeners.notify(LiveEndedNotifier(roomId, reasonEnum))
    }

    override fun onUserSigExpired() {
        CallbackHelper.dispatch(
            store.logger,
            "onUserSigExpired",
            "message",
            0,
            "onUserSigExpired"
        )
        val seatTemplateId = store.liveInfoState.value.seatLayoutTemplateId
        if (!LiveListStoreImpl.isSeatLayoutTemplateInRange(seatTemplateId)) {
            store.setLiveQosEnabled(false)
        }
        LiveStoreRegistry.shared.release(store.liveInfoState.value.liveId)
        // Unlike the kick and dismissal handlers, live info is reset here without comparing any
        // room id, and no listener is notified.
        store.liveInfoState.value = LiveInfo()
    }
}
