/*
 * Builds a LiveUserInfo from an engine request's userId, userName and avatarUrl, and passes it as
 * the inviting host to the listener's onHostInvitationReceived.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class HostInvitationNotifier(private val request: TUIRoomDefine.Request) : (GuestListener) -> Unit {
	override fun invoke(listener: GuestListener) {
		val hostInfo = LiveUserInfo().apply {
			userId = request.userId
			userName = request.userName
			avatarURL = request.avatarUrl
		}
		listener.onHostInvitationReceived(hostInfo)
	}
}
