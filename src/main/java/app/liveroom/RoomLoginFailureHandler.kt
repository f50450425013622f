/*
 * Logs a failed room-engine login, with its error and message, through the login manager's logger.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine

class RoomLoginFailureHandler(
    private val owner: RoomEngineLoginManager
) : (TUICommonDefine.Error, String) -> Unit {
    override fun invoke(code: TUICommonDefine.Error, msg: String) {
        owner.logger.log(2, "Login room engine failed [$code]: $msg")
    }
}
