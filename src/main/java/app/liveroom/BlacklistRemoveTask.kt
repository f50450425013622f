/*
 * Removes the store's user from the friendship blacklist. It suspends until the SDK callback
 * resumes the coroutine, then clears the store's isInBlacklist flag and reports success.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

class BlacklistRemoveTask(
    private val store: FriendSettingStore,
    private val handler: CompletionHandler?
) {
    suspend fun run() {
        try {
            val userIds = listOf(store.userId)
            // The coroutine stays suspended until FriendOperationResumeCallback resumes it, so the
            // flag update below only runs after the SDK call returns.
            suspendCancellableCoroutine<Unit> { continuation ->
                V2TIMManager.getFriendshipManager().deleteFromBlackList(
                    userIds,
                    FriendOperationResumeCallback(continuation)
                )
            }
            store.isInBlacklist.value = false
            handler?.onSuccess()
        } catch (error: RoomException) {
            // Only RoomException is caught, in which case the flag is left unchanged; other
            // throwables, including cancellation, propagate to the caller.
            handler?.onFailure(error.code, error.message)
        }
    }
}
