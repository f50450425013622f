/*
 * Keeps the room engine's login state in step with each emitted login status. A logged-in status
 * starts an engine login unless the stored login callback already holds the same app id, user id
 * and signature. A logged-out status starts an engine logout only when a login callback is stored.
 * Engine outcomes go to LoginEngineCallback, RoomLoginFailureHandler, LogoutEngineCallback and
 * LogoutFailureLogger through CompletionCallbackAdapter.
 */
package app.liveroom

import android.content.Context
import app.liveroom.CompletionCallbackAdapter
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.LoginStatus
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusCollector(
    private val roomManager: RoomEngineLoginManager,
    private val loginConfig: LoginStoreImpl
) : FlowCollector<LoginStatus> {
    override suspend fun emit(status: LoginStatus) {
        roomManager.logger.log(0, "startAutoLogin status: $status")
        when (status) {
            LoginStatus.LOGINED -> {
                // When no callback is stored the comparison below is true, so a login always runs.
                val lastCallback = roomManager.loginCallback
                val sdkAppId = loginConfig.sdkAppID
                val userId = loginConfig.userID
                val userSig = loginConfig.userSig
                val context: Context? = loginConfig.context

                // Skip the room engine login when it already uses the same credentials
                if (lastCallback?.sdkAppId != loginConfig.sdkAppID
                    || lastCallback.userId != loginConfig.userID
                    || lastCallback.userSig != loginConfig.userSig
                ) {
                    roomManager.logger.log(0, "Login room engine")
                    // The same credentials are passed to LoginEngineCallback, which receives them
                    // for a successful login.
                    TUIRoomEngine.login(
                        context, sdkAppId, userId, userSig,
                        CompletionCallbackAdapter(
                            onSuccess = LoginEngineCallback(
                                roomManager,
                                sdkAppId,
                                userId,
                                userSig,
                                context
                            ),
                            onFailure = RoomLoginFailureHandler(roomManager)
                        )
                    )
                }
            }

            LoginStatus.UNLOGIN -> {
                // With no stored login callback, an unlogged status does nothing.
                if (roomManager.loginCallback != null) {
                    roomManager.logger.log(0, "Logout room engine")
                    TUIRoomEngine.logout(
                        CompletionCallbackAdapter(
                            onSuccess = LogoutEngineCallback(roomManager),
                            onFailure = LogoutFailureLogger(roomManager)
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
