/*
 * A callable that, given a GuestListener, reports onKickedOffSeat with the stored seat index and a
 * LiveUserInfo built from the user's id, name and avatar.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class KickedOffSeatNotifier(private val seatIndex: Int, private val userInfo: TUIRoomDefine.UserInfo) : Function1<GuestListener, Unit> {
    override fun invoke(listener: GuestListener) {
        listener.onKickedOffSeat(seatIndex, LiveUserInfo(userInfo.userId, userInfo.userName, userInfo.avatarUrl))
    }
}
