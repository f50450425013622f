/*
 * Creates a new LiveStoreRegistry on each invocation.
 */
package app.liveroom

object LiveStoreRegistryFactory : () -> LiveStoreRegistry {
    override fun invoke(): LiveStoreRegistry = LiveStoreRegistry()
}
