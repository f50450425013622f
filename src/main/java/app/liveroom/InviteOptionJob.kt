/*
 * Applies a group join option, then mirrors it into the store's inviteOption state and reports
 * success. The state changes only after applyInviteOption returns, so a RoomException leaves it
 * untouched and sends the exception's code and message to the handler.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption

class InviteOptionJob(
    private val groupStore: GroupStoreImpl,
    private val joinOption: GroupJoinOption,
    private val completionHandler: CompletionHandler?
) {
    suspend fun run() {
        try {
            groupStore.applyInviteOption(joinOption)
            groupStore.inviteOption.value = joinOption
            completionHandler?.onSuccess()
        } catch (e: RoomException) {
            completionHandler?.onFailure(e.code, e.message)
        }
    }
}
