/*
 * Sets a group member's role through the store and reports the outcome to the optional handler.
 * Only a RoomException is caught and turned into onFailure.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole

suspend fun roleChange(
    repository: GroupStoreImpl,
    memberId: String,
    role: GroupMemberRole,
    handler: CompletionHandler?
) {
    try {
        repository.setMemberRole(memberId, role)
        handler?.onSuccess()
    } catch (e: RoomException) {
        handler?.onFailure(e.code, e.message)
    }
}
