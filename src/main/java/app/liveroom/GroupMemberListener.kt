/*
 * Keeps the GroupStoreImpl member list and own role in step with IM group events. Each callback
 * first ignores events for any group other than store.internalGroupId, then edits allMembers
 * through update so each read-modify-write is applied atomically to the flow. Membership changes
 * and group-info changes also call fetchGroupInfo to reload group data, while role and mute
 * changes only patch members in place.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole
import kotlinx.coroutines.flow.update

class GroupMemberListener(
    private val store: GroupStoreImpl
) : V2TIMGroupListener() {

    override fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != store.internalGroupId) return
        // Entries whose userID is already listed are skipped, so a repeated invite adds no
        // duplicates; returning the same list when nothing is new leaves the flow value unchanged.
        store.allMembers.update { list ->
            val existingIds = list.map { it.userID }.toSet()
            val newMembers = memberList.filterNot { existingIds.contains(it.userID) }.map { store.toMemberInfo(it) }
            if (newMembers.isNotEmpty()) list + newMembers else list
        }
        // Membership changed, so the group data is reloaded as well.
        store.fetchGroupInfo()
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != store.internalGroupId) return
        // A set gives constant-time membership tests; IDs not in the list are simply ignored.
        val kickedIds = memberList.map { it.userID }.toSet()
        store.allMembers.update { list -> list.filterNot { kickedIds.contains(it.userID) } }
        store.fetchGroupInfo()
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
        if (groupID != store.internalGroupId) return
        store.allMembers.update { list -> list.filterNot { it.userID == member.userID } }
        store.fetchGroupInfo()
    }

    /**
     * Members who enter on their own are merged with the same de-duplication as invited ones.
     */
    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != store.internalGroupId) return
        store.allMembers.update { list ->
            val existingIds = list.map { it.userID }.toSet()
            val newMembers = memberList.filterNot { existingIds.contains(it.userID) }.map { store.toMemberInfo(it) }
            if (newMembers.isNotEmpty()) list + newMembers else list
        }
        store.fetchGroupInfo()
    }

    override fun onGrantAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != store.internalGroupId) return
        val ids = memberList.map { it.userID }.toSet()
        // Only members whose userID is listed are copied with the new role; the rest keep their
        // existing objects.
        store.allMembers.update { list -> list.map { if (ids.contains(it.userID)) it.copy(role = GroupMemberRole.ADMIN) else it } }
        // selfRole is a separate flow, so it has to be updated here as well as in allMembers.
        if (ids.contains(store.getSelfUserId())) store.selfRole.value = GroupMemberRole.ADMIN
    }

    override fun onRevokeAdministrator(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        if (groupID != store.internalGroupId) return
        val ids = memberList.map { it.userID }.toSet()
        store.allMembers.update { list -> list.map { if (ids.contains(it.userID)) it.copy(role = GroupMemberRole.MEMBER) else it } }
        if (ids.contains(store.getSelfUserId())) store.selfRole.value = GroupMemberRole.MEMBER
    }

    override fun onMemberInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupMemberChangeInfo>) {
        if (groupID != store.internalGroupId) return
        // An empty batch returns early so allMembers is not rewritten.
        if (changeInfoList.isEmpty()) return
        // Read once so every member in this batch shares the same base time; for example muteTime
        // 600 with serverTime 1000 stores muteUntil 1600.
        val currentTime = V2TIMManager.getInstance().serverTime
        // If two entries share a userID, associateBy keeps the later one.
        val changeMap = changeInfoList.associateBy { it.userID }
        store.allMembers.update { list ->
            list.map { member ->
                val changeInfo = changeMap[member.userID] ?: return@map member
                // Mute duration is relative; store it as an absolute server time, 0 when unmuted
                member.copy(muteUntil = if (changeInfo.muteTime > 0) changeInfo.muteTime + currentTime else 0L)
            }
        }
    }

    /**
     * Group-level changes only trigger a refetch; the member list is left as is.
     */
    override fun onGroupInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupChangeInfo>) {
        if (groupID != store.internalGroupId) return
        store.fetchGroupInfo()
    }
}
