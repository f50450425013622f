/*
 * Loads a group's profile and then its conversation in two suspended engine calls, and copies the
 * results into the owner's state fields before reporting success to the handler. A null result
 * from either call leaves the matching fields untouched. A RoomException from either call stops
 * the sequence and is passed to onFailure.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.GroupType
import kotlinx.coroutines.suspendCancellableCoroutine

class GroupInfoCoroutine(
    private val owner: GroupStoreImpl,
    private val handler: CompletionHandler?
) {
    suspend operator fun invoke() {
        try {
            val groupInfo: V2TIMGroupInfo? = suspendCancellableCoroutine { continuation ->
                V2TIMManager.getGroupManager().getGroupsInfo(listOf(this.owner.groupId), GroupInfoCallback(continuation))
            }
            if (groupInfo != null) {
                // The raw group info is stored as well. The fields below copy it, turning null
                // strings into empty ones.
                this.owner.groupInfo = groupInfo
                this.owner.groupName.value = groupInfo.groupName ?: ""
                this.owner.notice.value = groupInfo.notification ?: ""
                this.owner.avatarUrl.value = groupInfo.faceUrl ?: ""
                this.owner.memberCount.value = groupInfo.memberCount
                this.owner.selfRole.value = GroupMemberRole.parse(groupInfo.role)
                this.owner.joinOption.value = GroupJoinOption.parse(groupInfo.groupAddOpt)
                this.owner.inviteOption.value = GroupJoinOption.parse(groupInfo.groupApproveOpt)
                this.owner.allMembersMuted.value = groupInfo.isAllMuted
                this.owner.groupType.value = GroupType.parse(groupInfo.groupType)
                // True only when recvOpt equals 2; every other value clears the flag.
                this.owner.isNotDisturb.value = groupInfo.recvOpt == 2
            }
            // The conversation id is the group id with a "group_" prefix, e.g. group id 123 gives
            // "group_123".
            val conversationID = "group_${this.owner.groupId}"
            val conversation: V2TIMConversation? = suspendCancellableCoroutine { continuation ->
                V2TIMManager.getConversationManager().getConversation(conversationID, ConversationCallback(continuation))
            }
            if (conversation != null) {
                this.owner.isPinned.value = conversation.isPinned
            }
            this.handler?.onSuccess()
        } catch (e: RoomException) {
            this.handler?.onFailure(e.code, e.message)
        }
    }
}
