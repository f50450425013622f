/*
 * Keeps the co-guest store in step with room-engine events. Seat requests update the applicant
 * list or the pending host invitation and notify host-side or guest-side listeners. Seat-list
 * changes rebuild the store's seats, and audio changes update both the open-device set and each
 * seat's microphone status.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import kotlinx.coroutines.flow.update

class SeatRoomObserver(
    private val seatStore: CoGuestStoreImpl
) : TUIRoomObserver() {
    override fun onRequestReceived(request: TUIRoomDefine.Request) {
        // Take-seat requests become applicants reported to host listeners, and remote-user-on-seat
        // requests become the pending invitation reported to guest listeners; any other action is
        // ignored.
        when (request.requestAction) {
            TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> {
                seatStore.addApplicant(request)
                seatStore.hostListeners.notify(GuestApplicationNotifier(request))
            }

            TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> {
                // Only one pending invitation is held, so a newer request replaces the earlier
                // one.
                seatStore.invitationRequest = request
                seatStore.guestListeners.notify(HostInvitationNotifier(request))
            }

            else -> Unit
        }
    }

    override fun onRequestCancelled(request: TUIRoomDefine.Request, operateUser: TUIRoomDefine.UserInfo) {
        when (request.requestAction) {
            TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> {
                seatStore.removeApplicant(request.userId)
                seatStore.hostListeners.notify(GuestApplicationCancelledNotifier(request))
            }

            TUIRoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> {
                seatStore.invitationRequest = null
                seatStore.guestListeners.notify(HostInvitationCancelledNotifier(request))
            }

            else -> Unit
        }
    }

    /**
     * Processed requests of any other kind are ignored here.
     */
    override fun onRequestProcessed(request: TUIRoomDefine.Request, operateUser: TUIRoomDefine.UserInfo) {
        if (request.requestAction == TUIRoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT) {
            seatStore.removeApplicant(request.userId)
            seatStore.hostListeners.notify(GuestApplicationProcessedNotifier(request, operateUser))
        }
    }

    override fun onKickedOffSeat(seatIndex: Int, operateUser: TUIRoomDefine.UserInfo) {
        seatStore.guestListeners.notify(KickedOffSeatNotifier(seatIndex, operateUser))
    }

    override fun onSeatListChanged(
        seatList: List<TUIRoomDefine.SeatInfo>,
        seatedList: List<TUIRoomDefine.SeatInfo>,
        leftList: List<TUIRoomDefine.SeatInfo>
    ) {
        // Only the full seat list is passed on; the seated and left lists are not consulted.
        CoGuestStoreImpl.updateSeatList(seatStore, seatList)
    }

    override fun onUserAudioStateChanged(
        userId: String,
        hasAudio: Boolean,
        reason: TUIRoomDefine.ChangeReason
    ) {
        // For example, hasAudio false for user A removes A from the open-device set and sets
        // microphoneStatus OFF on every seat whose userId is A, leaving other seats unchanged.
        if (hasAudio) {
            seatStore.openDeviceUserIds.add(userId)
        } else {
            seatStore.openDeviceUserIds.remove(userId)
        }
        val status = if (hasAudio) DeviceStatus.ON else DeviceStatus.OFF
        seatStore.seatList.update { seats ->
            seats.map {
                if (it.userId == userId) it.copy(microphoneStatus = status) else it
            }
        }
    }
}
