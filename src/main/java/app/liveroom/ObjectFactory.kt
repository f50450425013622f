package app.liveroom

class ObjectFactory : () -> Any {
    /**
     * Each invocation creates a new DeviceStoreImpl; no instance is shared.
     */
    override fun invoke(): Any {
        return DeviceStoreImpl()
    }
}
