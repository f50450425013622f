package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RoomNameUpdateAction(
    private val nameRepository: FriendSettingStore,
    private val name: String?,
    private val handler: CompletionHandler?
) {
    suspend fun update() {
        try {
            val userId = nameRepository.userId
            nameRepository.updateRemark(userId, name)
            // signatureState changes only after updateRemark returns, so a RoomException leaves
            // the old value.
            nameRepository.signatureState.value = name
            handler?.onSuccess()
        } catch (e: RoomException) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
