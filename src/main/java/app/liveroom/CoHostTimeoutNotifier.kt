/*
 * Converts a timed-out connection user into a SeatUserInfo, with the user's room ID carried as
 * liveId, and reports it to whichever CoHostListener it is invoked with.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class CoHostTimeoutNotifier(
  private val user: TUILiveConnectionManager.ConnectionUser
) : Function1<CoHostListener, Unit> {
  override fun invoke(listener: CoHostListener) {
    val seatUserInfo = SeatUserInfo(
      user.userId,
      user.userName,
      user.avatarUrl,
      liveId = user.roomId
    )
    listener.onCoHostRequestTimeout(seatUserInfo)
  }
}
