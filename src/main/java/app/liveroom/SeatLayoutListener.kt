/*
 * Mirrors the live layout manager's seat layout into a seat store whenever it changes for the
 * store's live room. Each change is logged, then the canvas state is replaced with the layout's
 * size and template, and the seat state is rebuilt from the seat list, mapping each seat's user,
 * device states and region. Private helpers translate device statuses and format layouts for the
 * log.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveLayoutManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.RegionInfo
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.Role

import kotlinx.coroutines.flow.update

class SeatLayoutListener(private val store: LiveSeatStoreImpl) :
  TUILiveLayoutManager.Observer() {
  override fun onSeatLayoutChanged(
    roomId: String,
    layout: TUILiveLayoutManager.SeatLayout,
  ) {
    if (roomId != store.liveId) return
    store.logger.info("onSeatLayoutChanged:roomId$roomId, layout${layout.toLogString()}")
    store.canvasState.update { LiveCanvas(layout.canvasWidth, layout.canvasHeight, layout.templateId) }
    // The seat list is replaced wholesale rather than merged, so seats missing from the new layout
    // vanish from the state.
    store.seatState.update {
      layout.seatList.map {
        SeatInfo().apply {
          index = it.seatIndex
          isLocked = it.isSeatLocked
          // Every seat user gets the GENERAL_USER role; a device closed by admin is reported off
          // and flagged as not allowed, while any other unopened state is off but still allowed.
          userInfo = SeatUserInfo(
            it.userId,
            it.userName,
            it.userAvatar,
            Role.GENERAL_USER,
            it.roomId,
            toDeviceStatus(it.userMicrophoneStatus),
            it.userMicrophoneStatus != TUIRoomDefine.DeviceStatus.CLOSED_BY_ADMIN,
            toDeviceStatus(it.userCameraStatus),
            it.userCameraStatus != TUIRoomDefine.DeviceStatus.CLOSED_BY_ADMIN,
          )
          region = RegionInfo(it.x, it.y, it.width, it.height, it.zorder)
        }
      }
    }
  }
}

// Only an opened device is reported as on; every other state counts as off.
private fun toDeviceStatus(status: TUIRoomDefine.DeviceStatus): DeviceStatus =
  when (status) {
    TUIRoomDefine.DeviceStatus.OPENED -> DeviceStatus.ON
    else -> DeviceStatus.OFF
  }

// Readable dump of a seat layout for the log.
private fun TUILiveLayoutManager.SeatLayout.toLogString(): String {
  val builder = StringBuilder("SeatLayout{templateId=")
  builder.append(templateId)
  builder.append(", canvasWidth=")
  builder.append(canvasWidth)
  builder.append(", canvasHeight=")
  builder.append(canvasHeight)
  builder.append(", seatList=")
  // A null seat list prints as null rather than as an empty bracket pair.
  if (seatList != null) {
    builder.append("[")
    seatList.forEachIndexed { index, info ->
      if (index > 0) {
        builder.append(", ")
      }
      builder.append(info.toLogString())
    }
    builder.append("]")
  } else {
    builder.append("null")
  }
  builder.append("}")
  return builder.toString()
}

private fun TUIRoomDefine.SeatFullInfo.toLogString(): String =
  "SeatFullInfo{roomId='$roomId', seatIndex=$seatIndex, isSeatLocked=$isSeatLocked, userId='$userId', " +
    "userName='$userName', userAvatar='$userAvatar', userMicrophoneStatus=$userMicrophoneStatus, " +
    "userCameraStatus=$userCameraStatus, userSuspendStatus=$userSuspendStatus, x=$x, y=$y, " +
    "width=$width, height=$height, zorder=$zorder}"
