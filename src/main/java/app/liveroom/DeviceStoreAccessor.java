package app.liveroom;

/**
 * Static entry point returning the shared DeviceStoreImpl from getShared.
 */
public abstract class DeviceStoreAccessor {
    public static DeviceStoreImpl getInstance() {
        return DeviceStoreImpl.getShared();
    }
}
