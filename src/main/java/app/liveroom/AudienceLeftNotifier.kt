/*
 * Function object that calls onAudienceLeft on a listener, passing the stored room user's ID, name
 * and avatar as a LiveUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class AudienceLeftNotifier(private val userInfo: TUIRoomDefine.UserInfo) : (LiveAudienceListener) -> Unit {
    override fun invoke(listener: LiveAudienceListener) {
        listener.onAudienceLeft(LiveUserInfo(userInfo.userId, userInfo.userName, userInfo.avatarUrl))
    }
}
