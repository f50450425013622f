/*
 * Removes the owner's user from the friend list on both sides. It suspends until the friendship
 * manager's callback finishes, then clears the owner's contact flag and remark, broadcasts a
 * FriendDeleted event and reports to the handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

class DeleteFriendCoroutine(
    private val owner: FriendSettingStore,
    private val handler: CompletionHandler?
) {
    suspend operator fun invoke() {
        try {
            val deleteIds = listOf(this.owner.userId)
            // Local state changes only after this resumes. A RoomException raised here skips them
            // and goes to onFailure.
            suspendCancellableCoroutine<Unit> { continuation ->
                V2TIMManager.getFriendshipManager().deleteFromFriendList(deleteIds, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, FriendOperationCallback(continuation))
            }
            this.owner.isContact.value = false
            this.owner.remark.value = ""
            LiveEventCenter.notifyObservers("FriendDeleted", mapOf("userID" to this.owner.userId, "conversationID" to "c2c_${this.owner.userId}"))
            this.handler?.onSuccess()
        } catch (e: RoomException) {
            this.handler?.onFailure(e.code, e.message)
        }
    }
}
