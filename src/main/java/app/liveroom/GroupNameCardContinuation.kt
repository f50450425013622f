/*
 * Looks up the current user's member record in groupId, stores its name card in selfNameCard, then
 * reports to the optional completion.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun GroupStoreImpl.loadSelfNameCard(completion: CompletionHandler?) {
    try {
        val selfMember: V2TIMGroupMemberFullInfo? = suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager().getGroupMembersInfo(
                groupId,
                listOf(getSelfUserId()),
                GroupMemberInfoCallback(continuation)
            )
        }

        // A null member leaves selfNameCard unchanged but still reports success; only a
        // RoomException reports failure.
        if (selfMember != null) {
            selfNameCard.value = selfMember.nameCard
        }

        completion?.onSuccess()
    } catch (e: RoomException) {
        completion?.onFailure(e.code, e.message)
    }
}
