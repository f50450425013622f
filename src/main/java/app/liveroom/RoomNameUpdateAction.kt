/*
 * Sets a friend remark for the repository's user and mirrors it into the remark state, reporting
 * to an optional handler.
 */
package app.liveroom

import app.liveroom.FriendSettingStore.Companion.setFriendRemark
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomNameUpdateAction(
    private val nameRepository: FriendSettingStore,
    private val name: String?,
    private val handler: CompletionHandler?
) {
    suspend fun update() {
        try {
            val userId = nameRepository.userId
            // A null name becomes an empty string; the remark state changes only after
            // setFriendRemark returns.
            nameRepository.setFriendRemark(userId, name ?: "")
            nameRepository.remark.value = name ?: ""
            handler?.onSuccess()
        } catch (e: RoomException) {
            // Only RoomException is caught and passed on.
            handler?.onFailure(e.code, e.message)
        }
    }
}
