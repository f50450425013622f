/*
 * Login API reached through one shared instance, built eagerly from LoginStoreImpl when the
 * companion loads. Login, logout and profile updates each take an optional completion handler, and
 * loginState exposes the status and profile flows.
 */
package io.trtc.tuikit.atomicxcore.api

import android.content.Context
import app.liveroom.LoginStoreImpl

abstract class LoginStore {

    companion object {

        @JvmField
        val shared: LoginStore = LoginStoreImpl()
    }

    var sdkAppID: Int = 0

    abstract val loginState: LoginState

    abstract fun login(
        context: Context,
        appId: Int,
        userId: String,
        userSig: String,
        handler: CompletionHandler? = null
    )

    abstract fun logout(handler: CompletionHandler? = null)

    abstract fun setSelfInfo(profile: UserProfile, handler: CompletionHandler? = null)
}
