/*
 * Adds the store's user to the IM friendship blacklist as one suspending call, then marks the
 * store and reports to the optional handler.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

class AddToBlackListAction(
    private val store: FriendSettingStore,
    private val completionHandler: CompletionHandler?
) {
    suspend operator fun invoke() {
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                V2TIMManager.getFriendshipManager().addToBlackList(
                    listOf(store.userId),
                    FriendOperationCallback(continuation)
                )
            }
            // Reached only when the suspended call resumes normally; a RoomException thrown there
            // skips this flag and goes to onFailure.
            store.isInBlacklist.value = true
            completionHandler?.onSuccess()
        } catch (e: RoomException) {
            completionHandler?.onFailure(e.code, e.message)
        }
    }
}
