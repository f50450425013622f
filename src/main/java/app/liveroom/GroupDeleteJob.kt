/*
 * Deletes the store's group, then posts "GroupDeleted" with its groupID and reports success; a
 * RoomException skips the event and reaches the handler's onFailure.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class GroupDeleteJob(
    private val store: GroupStoreImpl,
    private val handler: CompletionHandler?
) {
    internal suspend fun delete() {
        try {
            store.deleteGroup()
            LiveEventCenter.notifyObservers("GroupDeleted", mapOf("groupID" to store.groupId))
            handler?.onSuccess()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
