/*
 * Suspending action that leaves the group, broadcasts a GroupDeleted event with the group's ID,
 * then reports success. A RoomException becomes a handler failure; other exceptions propagate.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class QuitGroupAction(
    private val groupStore: GroupStoreImpl,
    private val handler: CompletionHandler?
) {
    suspend fun run() {
        try {
            groupStore.exitGroup()
            LiveEventCenter.notifyObservers("GroupDeleted", mapOf("groupID" to groupStore.groupId))
            handler?.onSuccess()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
