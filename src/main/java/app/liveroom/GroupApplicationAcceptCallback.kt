/*
 * Handles the IM result of accepting a group application. On success it marks the matching
 * unhandled entry in the contact list store as agreed by the current user, then notifies the
 * handler. On error it forwards the code and description.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.GroupApplicationInfo
import kotlinx.coroutines.flow.update

class GroupApplicationAcceptCallback(private val contactListStore: ContactListStoreImpl, private val handler: CompletionHandler?, private val applicationInfo: GroupApplicationInfo) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        // A null description is replaced with fallback text, so the handler always gets a message.
        handler?.onFailure(code, desc ?: "Accept group application failed")
    }

    override fun onSuccess() {
        // Mark the still unhandled application as agreed by the current user
        contactListStore.groupApplicationList.update { applications ->
            applications.map { info ->
                if (info.applicationID == applicationInfo.applicationID &&
                    info.handledStatus == GroupApplicationHandledStatus.UNHANDLED
                ) {
                    info.copy(
                        handledStatus = GroupApplicationHandledStatus.BY_MYSELF,
                        handledResult = GroupApplicationHandledResult.AGREED
                    )
                } else {
                    // Other applications, and entries with the same ID that are already handled,
                    // stay unchanged.
                    info
                }
            }
        }
        // Called only after the list update, so a handler that reads the list sees the new status.
        handler?.onSuccess()
    }
}
