/*
 * Updates the group name and notice through updateGroupInfo, reporting success, or a
 * RoomException's code and message as failure, to the optional completion.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

suspend fun GroupStoreImpl.setGroupInfo(
    groupId: String,
    groupName: String,
    groupNotice: String,
    completion: CompletionHandler?
) {
    try {
        updateGroupInfo(groupName, groupNotice, null)
        completion?.onSuccess()
    } catch (e: RoomException) {
        completion?.onFailure(e.code, e.message)
    }
}
