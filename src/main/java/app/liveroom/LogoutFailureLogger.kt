/*
 * Logs a failed room-engine logout, with its error and message, at level 2 through the login
 * manager's logger.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine

class LogoutFailureLogger(
    private val store: RoomEngineLoginManager,
) : (TUICommonDefine.Error, String) -> Unit {
    override fun invoke(error: TUICommonDefine.Error, msg: String) {
        store.logger.log(2, "Logout room engine failed [$error]: $msg")
    }
}
