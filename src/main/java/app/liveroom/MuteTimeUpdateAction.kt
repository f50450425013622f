package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class MuteTimeUpdateAction(
    private val memberViewModel: GroupStoreImpl,
    private val userId: String?,
    private val duration: Long,
    private val handler: CompletionHandler?
) {
    suspend fun update() {
        // Only RoomException is caught; the handler gets onSuccess only if updateMuteTime returns
        // normally.
        try {
            memberViewModel.updateMuteTime(userId, duration)
            handler?.onSuccess()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
