package app.liveroom

/**
 * Runs after the engine logout succeeds: logs it and forgets the login, so the next LOGINED logs in again.
 */
class LogoutEngineCallback(private val owner: RoomEngineLoginManager) : Function0<Unit> {
    override fun invoke() {
        CallbackHelper.dispatch(this.owner.logger, "Logout room engine success", "message", 0, "Logout room engine success")
        owner.loginCallback = null
    }
}
