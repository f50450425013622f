/*
 * Turns co-guest application outcomes into the older connection-observer callbacks of a
 * LiveCoreView held by the owner. On acceptance it first opens the camera and microphone when the
 * view's auto-open flags are set, then notifies every observer with the guest's user info. On
 * rejection it only notifies. A no-response outcome is reported only for a timeout, with the local
 * user's own info. The view is reached through a weak reference, so device starts are skipped once
 * it is gone.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.NoResponseReason
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine

class GuestApplicationListener(private val owner: LiveCoreViewDeprecatedObserver) : GuestListener() {
    override fun onGuestApplicationResponded(isAccept: Boolean, guestUser: LiveUserInfo) {
        if (isAccept) {
            owner.logger.log(0, "onUserConnectionAccepted:${owner.weakRef.get()?.coGuestAutoOpenCamera}")

            // The camera starts facing whichever way the shared device state currently records.
            val isFrontCamera = DeviceStore.shared().deviceState.isFrontCamera.value
            owner.weakRef.get()?.let { core ->
                if (core.coGuestAutoOpenCamera) owner.weakRef.get()?.startCamera(isFrontCamera, null)
            }

            owner.weakRef.get()?.let { core ->
                if (core.coGuestAutoOpenMicrophone) owner.weakRef.get()?.startMicrophone(null)
            }

            // Observers are notified after both start calls return; neither start is given a
            // completion callback.
            owner.forEachConnectionObserver { observer -> notifyConnectionAccepted(guestUser, observer) }
        } else {
            owner.logger.log(0, "onGuestApplicationResponded => onUserConnectionRejected")

            owner.forEachConnectionObserver { observer -> notifyConnectionRejected(guestUser, observer) }
        }
    }

    override fun onGuestApplicationNoResponse(reason: NoResponseReason) {
        // Other reasons are ignored and reach no observer.
        if (reason == NoResponseReason.TIMEOUT) {
            owner.logger.log(0, "onGuestApplicationNoResponse => onUserConnectionTimeout")

            owner.forEachConnectionObserver { observer -> notifyConnectionTimeout(observer) }
        }
    }

    companion object {
        /**
         * Each helper skips a null observer and copies ID, name and avatar into a fresh engine
         * UserInfo.
         */
        private fun notifyConnectionAccepted(
            guestUser: LiveUserInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            val userInfo = TUIRoomDefine.UserInfo().apply {
                userId = guestUser.userId
                userName = guestUser.userName
                avatarUrl = guestUser.avatarURL
            }
            observer.onUserConnectionAccepted(userInfo)
        }

        private fun notifyConnectionTimeout(observer: LiveCoreViewDefine.ConnectionObserver?) {
            if (observer == null) return
            val userInfo = TUIRoomDefine.UserInfo().apply {
                // A timeout reports the local user, read from the engine's self info, not a guest.
                userId = TUIRoomEngine.getSelfInfo().userId
                userName = TUIRoomEngine.getSelfInfo().userName
                avatarUrl = TUIRoomEngine.getSelfInfo().avatarUrl
            }
            observer.onUserConnectionTimeout(userInfo)
        }

        private fun notifyConnectionRejected(
            guestUser: LiveUserInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            val userInfo = TUIRoomDefine.UserInfo().apply {
                userId = guestUser.userId
                userName = guestUser.userName
                avatarUrl = guestUser.avatarURL
            }
            observer.onUserConnectionRejected(userInfo)
        }
    }
}
