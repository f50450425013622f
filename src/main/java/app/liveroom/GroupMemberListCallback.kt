/*
 * Bridges an IM group-member query to a coroutine. A failure resumes the continuation with a
 * RoomException through ErrorResumer, and a success resumes it with the members converted by the
 * view model.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupMemberListCallback(
    private val viewModel: GroupStoreImpl,
    private val continuation: Continuation<List<GroupMember>>
) : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
    override fun onError(code: Int, desc: String?) {
        ErrorResumer.resumeWithError(RoomException(code, desc), continuation)
    }

    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
        val list: List<GroupMember> = result?.memberInfoList
            ?.map { viewModel.toMemberInfo(it) }
            ?: emptyList()
        // nextSeq is stored in updateTime before resuming, so the caller sees the new value once
        // it continues; a null result stores 0 and yields an empty list.
        viewModel.updateTime = result?.nextSeq ?: 0
        continuation.resume(list)
    }
}
