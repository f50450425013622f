/*
 * Turns each engine gift message into a Gift and a LiveUserInfo, copied field by field from the
 * engine data. It then notifies the gift store's listener registry with a GiftReceivedNotifier
 * that carries them along with the room ID and gift count. The observer keeps no state of its own.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.Gift
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class LiveGiftObserver(private val giftStore: GiftStoreImpl) :
    TUILiveGiftManager.Observer() {
    override fun onReceiveGiftMessage(
        roomId: String,
        giftData: TUILiveGiftManager.GiftInfo,
        giftCount: Long,
        sender: TUIRoomDefine.UserInfo
    ) {
        val giftInfo = Gift(
            giftData.giftId,
            giftData.name,
            giftData.desc,
            giftData.iconUrl,
            giftData.resourceUrl,
            giftData.level,
            giftData.coins,
            giftData.extensionInfo
        )
        val userInfo = LiveUserInfo(sender.userId, sender.userName, sender.avatarUrl)
        giftStore.listeners.notify(
            GiftReceivedNotifier(
                roomId,
                giftInfo,
                giftCount,
                userInfo
            )
        )
    }
}
