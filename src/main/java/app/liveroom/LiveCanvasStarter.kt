/*
 * Reacts to camera status emissions for a push view. Once the camera is ON and no live is current,
 * it builds a single-seat layout with the local user as owner and pushes it to the core view.
 * Every emission is logged first, including the ones that are then ignored.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import io.trtc.tuikit.atomicxcore.api.CoreViewType
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.RegionInfo
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.Role
import kotlinx.coroutines.flow.FlowCollector

class LiveCanvasStarter(val coreView: LiveCoreView, val listStore: LiveListStore) :
    FlowCollector<DeviceStatus?> {
    override suspend fun emit(cameraStatus: DeviceStatus?) {
        coreView.logger.log(
            0,
            "oid:${coreView.oid}, onCameraStatusChanged cameraStatus:${cameraStatus}" + ",liveId:${coreView.liveId}" + ",isCameraOpened:${coreView.isCameraOpened}"
        )
        // Only ON proceeds; OFF, null or any other value stop here after logging.
        if (cameraStatus != DeviceStatus.ON) {
            return
        }
        // Play views never get this layout; only the pushing side does.
        if (coreView.viewType != CoreViewType.PUSH_VIEW) {
            return
        }
        // A non-empty current liveId means a live is already running, so this method leaves the
        // layout alone.
        if (listStore.liveState.currentLive.value.liveId.isNotEmpty()) {
            return
        }

        val selfInfo = TUIRoomEngineImpl.getSelfInfo()
        val seatInfoList = mutableListOf<SeatInfo>()
        // The seat's region covers the whole canvas, from (0,0) to (720,1280).
        val defaultWidth = 720
        val defaultHeight = 1280
        val canvas = LiveCanvas(defaultWidth, defaultHeight, 0x000000)
        // Seat index 0; the room ID is "live_" plus the user ID, so user abc gives live_abc, and
        // both device statuses start OFF.
        val seatInfo = SeatInfo(
            0, false, SeatUserInfo(
                selfInfo.userId,
                selfInfo.userName,
                selfInfo.avatarUrl,
                Role.OWNER,
                "live_" + selfInfo.userId,
                DeviceStatus.OFF,
                false,
                DeviceStatus.OFF,
                false
            ), RegionInfo(0, 0, defaultWidth, defaultHeight, 0)
        )
        seatInfoList.add(seatInfo)
        val seatLayout = SeatLayout(canvas, seatInfoList)
        coreView.updateSeatLayout(seatLayout)
    }
}
