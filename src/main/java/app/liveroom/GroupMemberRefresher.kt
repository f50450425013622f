/*
 * Loads the next page of group members and merges it into the group store's shared state: the
 * member list, the owner, the count and the has-more flag. Success or failure is reported to an
 * optional CompletionHandler.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole

class GroupMemberRefresher(
    private val memberViewModel: GroupStoreImpl,
    private val handler: CompletionHandler?
) {
    suspend fun refresh() {
        try {
            val nextSeq = memberViewModel.updateTime
            // updateTime serves as the next sequence; zero or below ends paging, and the handler
            // gets code 6017 without any fetch.
            if (nextSeq <= 0) {
                handler?.onFailure(6017, "No more group members")
                return
            }
            val newMembers = memberViewModel.fetchGroupMembers(memberViewModel.memberRoleFilter, nextSeq)
            
            // Merge the new page into the current list, dropping duplicate users
            val currentMembers = memberViewModel.allMembers.value.plus(newMembers)
            // distinctBy keeps the first entry per userID, so existing members win; current [a, b]
            // plus page [b, c] gives [a, b, c] and a count of 3.
            val filtered = currentMembers.distinctBy { it.userID }
            memberViewModel.allMembers.value = filtered
            memberViewModel.ownerInfo.value = filtered.firstOrNull { it.role == GroupMemberRole.OWNER }
            memberViewModel.memberCount.value = filtered.size
            
            // updateTime is read again after the fetch, so the flag follows whatever value it
            // holds at this point.
            val hasMore = memberViewModel.updateTime > 0
            memberViewModel.hasMoreGroupMembers.value = hasMore
            
            handler?.onSuccess()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
