/*
 * Static access point returning the shared LiveListStoreImpl from its getShared method.
 */
package app.liveroom;

public abstract class LiveListStoreHolder {
    public static LiveListStoreImpl getStore() {
        return LiveListStoreImpl.getShared();
    }

}
