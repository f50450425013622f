/*
 * Once the IM SDK refuses a friend application, removes it from the store's list and forwards the
 * outcome to the optional handler; errors leave the list unchanged.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.FriendApplicationInfo

class FriendApplicationRefuseCallback(
    private val store: ContactListStoreImpl,
    private val handler: CompletionHandler?,
    private val info: FriendApplicationInfo
) : V2TIMValueCallback<V2TIMFriendOperationResult> {
    override fun onSuccess(result: V2TIMFriendOperationResult?) {
        val applications = store.friendApplicationList
        // Filters by applicationID, so all entries with that ID go, and an unknown ID changes
        // nothing.
        applications.value = applications.value.filter { it.applicationID != info.applicationID }
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "Refuse friend application failed")
    }
}
