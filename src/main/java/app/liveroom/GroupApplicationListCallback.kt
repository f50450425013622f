/*
 * Handles the reply to a group application list request. A failure with code 6015 resends the
 * request through the group manager with this same object as the callback. Any other failure goes
 * to the handler. A success maps each returned application into the store's list and sets the
 * unread count before the handler is told.
 */
package app.liveroom

import android.os.Handler
import android.os.Looper
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.api.GroupApplicationType

class GroupApplicationListCallback(
    private val viewModel: ContactListStoreImpl,
    private val handler: CompletionHandler?,
) : V2TIMValueCallback<V2TIMGroupApplicationResult> {

    /**
     * Survives resends because each retry passes this same instance back as the callback. Values 0
     * through 4 pass the check, and the sixth 6015 error sees 5 and falls through to onFailure.
     */
    private var retries = 0

    override fun onError(code: Int, desc: String?) {
        // On 6015 (a request still in progress) the same request is sent again after half a second,
        // at most five times. The handler hears nothing of those errors, only of the later outcome.
        if (code == 6015 && retries++ < 5) {
            // Retry the request with the same store and handler.
            Handler(Looper.getMainLooper()).postDelayed({ V2TIMManager.getGroupManager().getGroupApplicationList(this) }, 500)
            return
        }
        handler?.onFailure(code, desc ?: "Get friend application list failed")
    }

    override fun onSuccess(v2TIMGroupApplicationResult: V2TIMGroupApplicationResult?) {
        // The unread count is written even for a null result, where it becomes 0. The list is
        // replaced only when both the result and its list are non-null; otherwise the previous
        // list stays.
        this.viewModel.groupApplicationUnreadCount.value = v2TIMGroupApplicationResult?.unreadCount ?: 0
        if (v2TIMGroupApplicationResult != null) {
            val groupApplicationList: List<V2TIMGroupApplication>? = v2TIMGroupApplicationResult.groupApplicationList
            if (groupApplicationList != null) {
                this.viewModel.groupApplicationList.value = groupApplicationList.map { v2TIMGroupApplication ->
                    val str = "${v2TIMGroupApplication.groupID}_${v2TIMGroupApplication.applicationType}_${v2TIMGroupApplication.addTime}_${v2TIMGroupApplication.fromUser ?: ""}_${v2TIMGroupApplication.toUser ?: ""}"
                    val fromUserFaceUrl = v2TIMGroupApplication.fromUserFaceUrl
                    val fromUser = v2TIMGroupApplication.fromUser
                    val fromUserNickName = v2TIMGroupApplication.fromUserNickName
                    val groupID = v2TIMGroupApplication.groupID
                    val toUser = v2TIMGroupApplication.toUser
                    val addTime = v2TIMGroupApplication.addTime
                    val requestMsg = v2TIMGroupApplication.requestMsg
                    val type = GroupApplicationType.parse(v2TIMGroupApplication.applicationType)
                    val handledResult = GroupApplicationHandledResult.parse(v2TIMGroupApplication.handleResult)
                    val status = GroupApplicationHandledStatus.parse(v2TIMGroupApplication.handleStatus)
                    val handledMsg = v2TIMGroupApplication.handledMsg
                    // groupID must be non-null for every entry, since the !! throws otherwise.
                    GroupApplicationInfo(str, groupID!!, fromUser, fromUserNickName, fromUserFaceUrl, toUser, addTime, requestMsg, handledMsg, status, handledResult, type, v2TIMGroupApplication)
                }
            }
        }
        // Reached on every success, including a null result.
        handler?.onSuccess()
    }
}
