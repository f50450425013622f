/*
 * Reacts to the outcome of a co-guest invitation. Acceptance, rejection and timeout each remove
 * the invitee from the store's pending list and notify host listeners. Cancellation only removes
 * the invitee, and errors go straight to the completion handler. Every non-error outcome,
 * rejection and timeout included, is reported to the caller as success.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CoGuestRequestCallback(
    internal val state: CoGuestStoreImpl,
    private val callback: CompletionHandler?,
) : TUIRoomDefine.RequestCallback {
    override fun onAccepted(requestID: String, userID: String) {
        state.removeInvitee(userID)
        state.hostListeners.notify(HostInvitationRespondedNotifier(userID))
        callback?.onSuccess()
    }

    /**
     * Cancellation removes the invitee without notifying host listeners.
     */
    override fun onCancelled(requestID: String, userID: String) {
        state.removeInvitee(userID)
        callback?.onSuccess()
    }

    /**
     * On error the invitee stays in the pending list, and the engine error enum is reduced to its
     * integer value.
     */
    override fun onError(requestID: String?, userID: String?, error: TUICommonDefine.Error, message: String) {
        callback?.onFailure(error.value, message)
    }

    override fun onRejected(requestID: String, userID: String, message: String) {
        state.removeInvitee(userID)
        state.hostListeners.notify(HostInvitationRejectedNotifier(userID))
        callback?.onSuccess()
    }

    override fun onTimeout(requestID: String, userID: String) {
        state.removeInvitee(userID)
        state.hostListeners.notify(HostInvitationTimeoutNotifier(userID))
        callback?.onSuccess()
    }
}
