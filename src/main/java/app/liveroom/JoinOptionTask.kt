/*
 * Applies a group join option and records it in state only after the apply succeeds. A
 * RoomException therefore leaves the stored option unchanged and is passed on as a failure.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption

internal suspend fun joinOptionTask(
    state: GroupStoreImpl,
    option: GroupJoinOption,
    callback: CompletionHandler?,
) {
    try {
        state.applyJoinOption(option)
        state.joinOption.value = option
        callback?.onSuccess()
    } catch (e: RoomException) {
        callback?.onFailure(e.code, e.message)
    }
}
