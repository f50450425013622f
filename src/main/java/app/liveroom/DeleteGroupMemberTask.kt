/*
 * Kicks the given members from the group and then refreshes the group info, reporting through an
 * optional handler.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class DeleteGroupMemberTask(
    private val store: GroupStoreImpl,
    private val userIds: List<String?>,
    private val handler: CompletionHandler?
) {
    suspend fun run() {
        try {
            // Null IDs are dropped before the kick; if all entries are null, an empty list is
            // passed.
            store.kickMembers(userIds.filterNotNull())
        } catch (error: RoomException) {
            handler?.onFailure(error.code, error.message)
            return
        }

        // Success is reported before the refresh, so a refresh failure makes the handler receive
        // onFailure after onSuccess.
        try {
            handler?.onSuccess()
            store.fetchGroupInfo()
        } catch (error: RoomException) {
            handler?.onFailure(error.code, error.message)
        }
    }
}
