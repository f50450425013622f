/*
 * Keeps a live room's audience list and count in step with engine room events, ignoring events for
 * any room other than the store's liveId. A join adds the user unless they are already listed, and
 * a leave removes every entry with that userId. Both then notify the registered listeners.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class AudienceRoomObserver(
	private val roomState: LiveAudienceStoreImpl,
) : TUIRoomObserver() {

	override fun onRemoteUserEnterRoom(roomId: String, userInfo: TUIRoomDefine.UserInfo) {
		if (roomId != roomState.liveId) return

		// The room owner is never put in the audience list and triggers no join notification.
		if (userInfo.userRole == TUIRoomDefine.Role.ROOM_OWNER) return

		val currentAudienceList = roomState.audienceList.value
		if (currentAudienceList.none { it.userId == userInfo.userId }) {
			val newAudienceList = currentAudienceList.toMutableList().apply {
				add(
					LiveUserInfo(
						userId = userInfo.userId,
						userName = userInfo.userName,
						avatarURL = userInfo.avatarUrl
					)
				)
			}
			roomState.audienceList.value = newAudienceList
		}

		// Listeners are notified even when the user was already in the list and nothing was added.
		roomState.listeners.notifyListeners(AudienceJoinedNotifier(userInfo))
	}

	override fun onRemoteUserLeaveRoom(roomId: String, userInfo: TUIRoomDefine.UserInfo) {
		if (roomId != roomState.liveId) return

		val mutableAudienceList = roomState.audienceList.value.toMutableList()
		mutableAudienceList.removeAll { it.userId == userInfo.userId }
		roomState.audienceList.value = mutableAudienceList

		roomState.listeners.notifyListeners(AudienceLeftNotifier(userInfo))
	}

	override fun onRoomUserCountChanged(roomId: String, userCount: Int) {
		if (roomId != roomState.liveId) return
		// Subtracts one from the engine's count, e.g. 5 becomes 4, while 0 stays 0 rather than
		// becoming -1.
		roomState.audienceCount.value = if (userCount == 0) 0 else userCount - 1
	}
}
