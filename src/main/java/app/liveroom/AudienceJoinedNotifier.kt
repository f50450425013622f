/*
 * Wraps one room-engine user so it can be applied to each audience listener, announcing that
 * user's arrival as a LiveUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class AudienceJoinedNotifier (
    private val entity: TUIRoomDefine.UserInfo,
) : (LiveAudienceListener) -> Unit {
    override fun invoke(listener: LiveAudienceListener) {
        // Only the ID, name and avatar are carried over; the engine's avatarUrl becomes avatarURL.
        listener.onAudienceJoined(
            LiveUserInfo(
                userId = entity.userId,
                userName = entity.userName,
                avatarURL = entity.avatarUrl,
            ),
        )
    }
}
