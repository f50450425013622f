/*
 * When invoked with a HostListener, reports that a guest's application was handled by another
 * host, building the requester's LiveUserInfo from the request's user fields and the guest's from
 * its UserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GuestApplicationProcessedNotifier(
  private val request: TUIRoomDefine.Request,
  private val guest: TUIRoomDefine.UserInfo,
) : (HostListener) -> Unit {
  override fun invoke(listener: HostListener) {
    val requester = LiveUserInfo().apply {
      userId = request.userId
      userName = request.userName
      avatarURL = request.avatarUrl
    }
    listener.onGuestApplicationProcessedByOtherHost(
      requester,
      LiveUserInfo(guest.userId, guest.userName, guest.avatarUrl),
    )
  }
}
