/*
 * Predicate that is true when a LiveUserInfo has the same userId as the given room user.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class UserIdMatcher(
    private val targetUser: TUIRoomDefine.UserInfo
) : Function1<LiveUserInfo, Boolean> {
    override fun invoke(info: LiveUserInfo) = info.userId == targetUser.userId
}
