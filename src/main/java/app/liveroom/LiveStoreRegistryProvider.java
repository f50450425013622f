package app.liveroom;

/**
 * Lazy provider for LiveStoreRegistry singleton
 */
public abstract class LiveStoreRegistryProvider {
    public static LiveStoreRegistry getStore() {
        // This reads LiveStoreRegistry.instance on every call; nothing is cached here.
        return LiveStoreRegistry.getShared();
    }
}
