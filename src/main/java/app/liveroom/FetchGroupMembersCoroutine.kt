/*
 * Reloads a group's member list from the start. It resets the store's paging cursor, sets the role
 * filter and fetches, then drops repeated user IDs and publishes the list, owner, count and
 * more-pages flag. A RoomException goes to the callback's onFailure; any other exception
 * propagates.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupMember
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole

internal suspend fun fetchGroupMembersCoroutine(
    groupStore: GroupStoreImpl,
    role: GroupMemberRole,
    callback: CompletionHandler?
) {
    try {
        groupStore.apply {
            updateTime = 0
            memberRoleFilter = role

            val membersList = fetchGroupMembers(role, updateTime)

            // keep the first member for each user ID
            val deduplicatedList = HashSet<String?>()
            val distinctList = mutableListOf<GroupMember>()
            // Example: user IDs a, b, a yield a, b and memberCount 2; a null ID is also kept only
            // once.
            membersList.forEach { m ->
                if (deduplicatedList.add(m.userID)) {
                    distinctList.add(m)
                }
            }
            allMembers.value = distinctList
            ownerInfo.value = distinctList.find { it.role == GroupMemberRole.OWNER }
            memberCount.value = distinctList.size
            hasMoreGroupMembers.value = updateTime > 0
        }

        callback?.onSuccess()
    } catch (e: RoomException) {
        callback?.onFailure(e.code, e.message)
    }
}
