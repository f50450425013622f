package app.liveroom

/**
 * Runs after the engine logout succeeds. It only dispatches a log entry and changes no state.
 */
class LogoutEngineCallback(private val owner: RoomEngineLoginManager) : Function0<Unit> {
    override fun invoke() {
        CallbackHelper.dispatch(this.owner.logger, "Logout room engine success", "message", 0, "Logout room engine success")
    }
}
