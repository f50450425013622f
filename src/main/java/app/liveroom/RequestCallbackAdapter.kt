/*
 * Relays the outcome of a co-guest application to a CoGuestStoreImpl and an optional
 * CompletionHandler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RequestCallbackAdapter(
    private val owner: CoGuestStoreImpl,
    private val handler: CompletionHandler?
) : TUIRoomDefine.RequestCallback {
    override fun onAccepted(requestId: String, userId: String) {
        // Accepted, rejected, cancelled and timed-out outcomes each clear the pending application
        // and count as success for the handler, even when the request was not accepted.
        owner.applicationRequest = null
        owner.guestListeners.dispatch(GuestAcceptedNotifier(userId))
        handler?.onSuccess()
    }

    override fun onRejected(requestId: String, userId: String, message: String) {
        owner.applicationRequest = null
        owner.guestListeners.dispatch(GuestRejectedNotifier(userId))
        handler?.onSuccess()
    }

    /**
     * A cancellation clears the request but notifies no guest listener.
     */
    override fun onCancelled(requestId: String, userId: String) {
        owner.applicationRequest = null
        handler?.onSuccess()
    }

    override fun onTimeout(requestId: String, userId: String) {
        owner.applicationRequest = null
        owner.guestListeners.dispatch(GuestTimeoutNotifier)
        handler?.onSuccess()
    }

    override fun onError(
        requestId: String?,
        userId: String?,
        error: TUICommonDefine.Error,
        message: String
    ) {
        // An error leaves applicationRequest as it is and passes the error's numeric value as the
        // failure code.
        handler?.onFailure(error.value, message)
    }
}
