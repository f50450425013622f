/*
 * Passes groupIds to the group store's inviteMembers, reports success, then refetches group info;
 * a RoomException is forwarded to the handler's onFailure.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class AddGroupMemberTask
    (private val groupStore: GroupStoreImpl, private val groupIds: List<String>, private val handler: CompletionHandler?) {
    suspend fun load() {
        try {
            groupStore.inviteMembers(groupIds)
            handler?.onSuccess()
            // 刷新群资料
            groupStore.fetchGroupInfo()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
