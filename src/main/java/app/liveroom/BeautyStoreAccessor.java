/*
 * Static entry point returning the shared BeautyStoreImpl from getShared.
 */
package app.liveroom;

public abstract class BeautyStoreAccessor {
    public static BeautyStoreImpl getInstance() {
        return BeautyStoreImpl.getShared();
    }
}
