/*
 * Transfers group ownership through the store and reports the outcome to the optional completion
 * handler.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

suspend fun changeGroupOwnerCoroutine(
    owner: GroupStoreImpl, userId: String, completion: CompletionHandler?
) {
    // Only a RoomException is turned into onFailure with its code and message; any other exception
    // propagates to the caller.
    try {
        owner.transferGroupOwner(userId)
        completion?.onSuccess()
    } catch (e: RoomException) {
        completion?.onFailure(e.code, e.message)
    }
}
