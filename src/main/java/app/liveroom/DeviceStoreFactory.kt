/*
 * A factory function that returns a new DeviceStoreImpl on every call.
 */
package app.liveroom

class DeviceStoreFactory : () -> Any {
    override fun invoke(): Any {
        return DeviceStoreImpl()
    }
}
