/*
 * Observes like messages from the gift manager. It stores the room's total like count in the
 * LikeStoreImpl flow, then notifies the store's listeners with the room, the total and the sender
 * converted to LiveUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class LikesMessageObserver(
    private val viewModel: LikeStoreImpl
) : TUILiveGiftManager.Observer() {

    override fun onReceiveLikesMessage(
        roomId: String,
        totalLikesReceived: Long,
        sender: TUIRoomDefine.UserInfo
    ) {
        // The received total replaces the count rather than being added to it.
        viewModel.likeCountFlow.value = totalLikesReceived
        // 通知监听器
        viewModel.listeners.notify(LikeNotifyAction(
            roomId,
            totalLikesReceived,
            LiveUserInfo(
                userId = sender.userId,
                userName = sender.userName,
                avatarURL = sender.avatarUrl
            )
        ))
    }
}
