/*
 * Function object that creates a new LiveListStoreImpl on every invocation.
 */
package app.liveroom

object LiveListStoreFactory : () -> LiveListStoreImpl {
	override fun invoke(): LiveListStoreImpl = LiveListStoreImpl()
}
