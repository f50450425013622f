/*
 * Copies the requester's ID, name and avatar from a room-engine request into a new LiveUserInfo
 * and hands it to one HostListener as a guest application.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GuestApplicationNotifier(val request: TUIRoomDefine.Request) : (HostListener) -> Unit {

    override fun invoke(listener: HostListener) {
        val liveUserInfo = LiveUserInfo()
        liveUserInfo.userId = request.userId
        liveUserInfo.userName = request.userName
        liveUserInfo.avatarURL = request.avatarUrl
        listener.onGuestApplicationReceived(liveUserInfo)
    }
}
