/*
 * Feeds room events into a barrage store, ignoring any event whose room id differs from the
 * store's liveId. Text and custom messages each become a Barrage carrying sender details, sequence
 * and timestamp, then are appended; a room-wide send ban toggles the store's enabled flag.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver

import io.trtc.tuikit.atomicxcore.api.Barrage
import io.trtc.tuikit.atomicxcore.api.BarrageType
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

import kotlinx.coroutines.flow.update

class RoomMessageObserver(
  private val store: BarrageStoreImpl
) : TUIRoomObserver() {
  override fun onReceiveTextMessage(textMessage: TUIRoomDefine.RoomTextMessage) {
    if (textMessage.roomId != store.liveId) return
    // A null extension map becomes an empty map, so TEXT barrages never carry null extension info.
    store.appendMessage(
      Barrage(
        liveId = textMessage.roomId,
        sender = LiveUserInfo(
          userId = textMessage.sender.userId,
          userName = textMessage.sender.userName,
          avatarURL = textMessage.sender.avatarUrl
        ),
        sequence = textMessage.sequence,
        timestampInSecond = textMessage.timestampInSecond,
        messageType = BarrageType.TEXT,
        textContent = textMessage.textContent,
        extensionInfo = textMessage.extensionInfo ?: emptyMap())
    )
  }

  override fun onReceiveCustomMessage(customMessage: TUIRoomDefine.RoomCustomMessage) {
    if (customMessage.roomId != store.liveId) return
    // Custom barrages carry businessId and data in place of text content and extension info.
    store.appendMessage(
      Barrage(
        liveId = customMessage.roomId,
        sender = LiveUserInfo(
          userId = customMessage.sender.userId,
          userName = customMessage.sender.userName,
          avatarURL = customMessage.sender.avatarUrl
        ),
        sequence = customMessage.sequence,
        timestampInSecond = customMessage.timestampInSecond,
        messageType = BarrageType.CUSTOM,
        businessId = customMessage.businessId,
        data = customMessage.data)
    )
  }

  override fun onSendMessageForAllUserDisableChanged(roomId: String, isDisable: Boolean) {
    if (roomId != store.liveId) return
    // The flag holds the opposite of isDisable: banning sends for all users sets enabledFlow to
    // false.
    store.enabledFlow.update { !isDisable }
  }
}
