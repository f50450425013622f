/*
 * Relays room events to a LiveCoreView held through a weak reference, so the observer does not
 * keep the view alive, and each handler skips view work once the view is gone. Being kicked out
 * and the room being dismissed both make the view drop its post-entry subscriptions. Seat changes
 * choose the local camera-off placeholder image by the number of occupied seats and apply the
 * local seat's audio and video locks. Remote video state changes are logged with the observer's
 * hash and then forwarded to the view.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import app.liveroom.Logger
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import java.lang.ref.WeakReference

class LiveCoreViewObserver(view: LiveCoreView) : TUIRoomObserver() {

    private val logger = Logger("LiveCoreViewImplObserver")
    /**
     * The hash code tags log lines so that events from different observer instances can be told
     * apart.
     */
    private val observerId = hashCode()
    private var viewRef: WeakReference<LiveCoreView> = WeakReference(null)

    init {
        viewRef = WeakReference(view)
    }

    override fun onKickedOutOfRoom(
        roomId: String?,
        reason: TUIRoomDefine.KickedOutOfRoomReason?,
        message: String?
    ) {
        val view = viewRef.get() ?: return
        view.unsubscribeDataAfterEnterRoom()
    }

    override fun onRoomDismissed(roomId: String?, reason: TUIRoomDefine.RoomDismissedReason?) {
        val view = viewRef.get() ?: return
        view.unsubscribeDataAfterEnterRoom()
    }

    override fun onSeatListChanged(
        seatList: MutableList<TUIRoomDefine.SeatInfo?>,
        seated: MutableList<TUIRoomDefine.SeatInfo?>?,
        left: MutableList<TUIRoomDefine.SeatInfo?>?
    ) {
        // A seat counts as occupied only if its userId is neither null nor empty.
        viewRef.get()?.let { view ->
            val seatInfos = seatList.filter { !it?.userId.isNullOrEmpty() }
            // With at most one occupied seat the large placeholder image is used
            val isSingleSeat = seatInfos.size <= 1
            val largePlaceholderBitmap = view.getBigPlaceholderBitmap()
            val smallPlaceholderBitmap = view.getSmallPlaceholderBitmap()
            // The mute image is changed only when both placeholder bitmaps exist.
            if (largePlaceholderBitmap != null && smallPlaceholderBitmap != null) {
                TUIRoomEngine.sharedInstance().setLocalVideoMuteImage(
                    if (isSingleSeat) largePlaceholderBitmap else smallPlaceholderBitmap
                )
            }
        }
        val selfUserId = TUIRoomEngine.getSelfInfo().userId
        val localSeatInfo = seatList.find { it?.userId == selfUserId }
        // When the user is not seated, the microphone mute state is set to false. When the seat is
        // audio-locked, it is forced to true. An unlocked seat leaves it unchanged.
        if (localSeatInfo == null) {
            (viewRef.get()?.getCoreState()?.mediaState?.isMicrophoneMuted as? MutableLiveData<Boolean>)?.value =
                false
        } else {
            if (localSeatInfo.isAudioLocked) {
                (viewRef.get()?.getCoreState()?.mediaState?.isMicrophoneMuted as? MutableLiveData<Boolean>)?.value =
                    true
            }
            if (localSeatInfo.isVideoLocked) {
                viewRef.get()?.stopCamera()
            }
        }
    }

    override fun onUserVideoStateChanged(
        userId: String,
        streamType: TUIRoomDefine.VideoStreamType,
        hasVideo: Boolean,
        reason: TUIRoomDefine.ChangeReason?
    ) {
        logger.log(
            0,
            "oid:$observerId, onUserVideoStateChanged:userId$userId, streamType$streamType, hasVideo$hasVideo, reason$reason"
        )
        val view = viewRef.get() ?: return
        view.updateRemoteVideo(userId, streamType, hasVideo)
    }
}
