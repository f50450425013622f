/*
 * Completes the refusal of a group application. On success it marks the matching entry in the
 * store's list as handled by myself and refused, then notifies the handler. On error it only
 * forwards the failure, with a default message when the message is null.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.GroupApplicationInfo
import kotlinx.coroutines.flow.update

class GroupApplicationRefuseCallback(
    private val store: ContactListStoreImpl,
    private val handler: CompletionHandler?,
    private val applicationInfo: GroupApplicationInfo
) : V2TIMCallback {

    override fun onError(code: Int, message: String?) {
        handler?.onFailure(code, message ?: "Refuse group application failed")
    }

    override fun onSuccess() {
        store.groupApplicationList.update { currentList ->
            currentList.map { app ->
                if (app.applicationID == applicationInfo.applicationID && app.handledStatus == GroupApplicationHandledStatus.UNHANDLED) {
                    app.copy(handledStatus = GroupApplicationHandledStatus.BY_MYSELF, handledResult = GroupApplicationHandledResult.REFUSED)
                } else app
            }
        }
        handler?.onSuccess()
    }
}
