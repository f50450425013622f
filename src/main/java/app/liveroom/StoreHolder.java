package app.liveroom;

public abstract class StoreHolder {
    /**
     * The cast throws if the instance holder holds another type.
     */
    public static LiveListStoreImpl getStore() {
        return LiveListStoreImpl.getShared();
    }

}
