/*
 * Captures one received likes event. When invoked with a LikeListener, it passes the conversation
 * ID, the tUnreadCount value and the user info to onReceiveLikesMessage.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LikeListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class LikeNotifyAction(
    private val conversationId: String,
    private val tUnreadCount: Long,
    private val userInfo: LiveUserInfo,
) : (LikeListener) -> Unit {
    override fun invoke(observer: LikeListener) {
        observer.onReceiveLikesMessage(conversationId, tUnreadCount, userInfo)
    }
}
