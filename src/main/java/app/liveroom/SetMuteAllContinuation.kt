package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * The mute flag and success are set only if applyMuteAll does not throw. Only RoomException is
 * reported to completion.
 */
suspend fun GroupStoreImpl.setMuteAll(
    operationStatus: Boolean,
    completion: CompletionHandler?
) {
    try {
        applyMuteAll(operationStatus)
        allMembersMuted.value = operationStatus
        completion?.onSuccess()
    } catch (e: RoomException) {
        completion?.onFailure(e.code, e.message)
    }
}
