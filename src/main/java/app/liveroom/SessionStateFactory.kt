package app.liveroom

/**
 * Every call creates a new LiveListStoreImpl; nothing is shared between calls.
 */
object SessionStateFactory : () -> LiveListStoreImpl {
	override fun invoke(): LiveListStoreImpl = LiveListStoreImpl()
}
