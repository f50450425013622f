/*
 * Suspends while collecting the shared login status flow, passing each value to
 * LoginStatusCollector.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LoginStore

suspend fun RoomEngineLoginManager.waitForLoginStatus(listener: LoginStoreImpl) {
    LoginStore.shared.loginState.loginStatus.collect(LoginStatusCollector(this, listener))
}
