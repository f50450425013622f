package io.trtc.tuikit.atomicxcore.api

import app.liveroom.AudioEffectStoreImpl
import app.liveroom.BeautyStoreImpl
import app.liveroom.BarrageStoreImpl
import app.liveroom.BattleStoreImpl
import app.liveroom.CoGuestStoreImpl
import app.liveroom.CoHostStoreImpl
import app.liveroom.DeviceStoreImpl
import app.liveroom.GiftStoreImpl
import app.liveroom.LikeStoreImpl
import app.liveroom.LiveAudienceStoreImpl
import app.liveroom.LiveListStoreImpl
import app.liveroom.LiveSeatStoreImpl
import app.liveroom.LiveStoreRegistry
import java.util.concurrent.ConcurrentHashMap

/**
 * LiveListStore
 * <p>
 * Live stream list management is responsible for creating, destroying, joining, and exiting live streams.
 * It also maintains real-time synchronization of live stream states.
 * @see   LiveListStore#shared()
 */
public abstract class LiveListStore {

    public companion object {
        /**
         * Get the live stream list management instance.
         * @return LiveListStore The instance object for live stream list management.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun shared(): LiveListStore {
            val registry = LiveStoreRegistry.shared
            // Dispatch compares fully qualified class names. Here storeName is always this class's
            // own name, so the lookup resolves to LiveListStoreImpl.shared.
            val storeName = LiveListStore::class.java.name
            // Global stores are singletons; the others are cached per live ID in the registry.
            return when (storeName) {
                // The audio effect, beauty, device and list stores are app-wide singletons. They
                // are returned as they are and are never put into the per-room registry map.
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveListStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveListStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveListStore
                // This is the branch taken for LiveListStore.
                LiveListStore::class.java.name -> LiveListStoreImpl.shared
                else -> {
                    // Per-room stores live in a two-level map: live ID to a map of class name to
                    // store. The inner map is created lazily on the first request for that key.
                    val stores: MutableMap<String, Any> = registry.stores("")
                    // getOrPut builds a store only when none is cached under this class name.
                    // Later calls with the same key return the cached object without constructing
                    // another.
                    stores.getOrPut(storeName) {
                        when (storeName) {
                            BarrageStore::class.java.name -> BarrageStoreImpl("")
                            BattleStore::class.java.name -> BattleStoreImpl("")
                            CoGuestStore::class.java.name -> CoGuestStoreImpl("")
                            CoHostStore::class.java.name -> CoHostStoreImpl("")
                            GiftStore::class.java.name -> GiftStoreImpl("")
                            LikeStore::class.java.name -> LikeStoreImpl("")
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl("")
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl("")
                            else -> throw Exception("type is not supported")
                        }
                    } as LiveListStore
                }
            }
        }
    }

    /**
     * Reset the live stream list management module.
     */
    abstract fun reset()

    /**
     * Get the live stream list management state.
     */
    abstract val liveState: LiveListState

    /**
     * Add a live stream list event listener.
     * @param listener Live stream list event listener
     */
    abstract fun addLiveListListener(listener: LiveListListener)

    /**
     * Remove a live stream list event listener.
     * @param listener Live stream list event listener
     */
    abstract fun removeLiveListListener(listener: LiveListListener)


    /**
     * Create and start a live stream.
     * @param liveInfo Live stream information.
     * @param liveInfoResultCallback Result callback, which carries the created live stream information.
     */
    abstract fun createLive(liveInfo: LiveInfo, liveInfoResultCallback: LiveInfoCompletionHandler?)

    /**
     * Modify live stream information.
     * @param liveInfo New live stream information.
     * @param modifyFlagList Attribute fields to be modified.
     * @param completionHandler Result callback.
     */
    abstract fun updateLiveInfo(liveInfo: LiveInfo, modifyFlagList: List<LiveInfo.ModifyFlag?>, completionHandler: CompletionHandler?)

    /**
     * End the live stream.
     * @param completionHandler Result callback.
     */
    abstract fun endLive(completionHandler: StopLiveCompletionHandler?)

    /**
     * Join a live stream.
     * @param liveId The live stream ID.
     * @param liveInfo Result callback, which carries information about the joined live stream.
     */
    abstract fun joinLive(liveId: String?, liveInfo: LiveInfoCompletionHandler?)

    /**
     * Leave the live stream.
     * @param completionHandler Result callback.
     */
    abstract fun leaveLive(completionHandler: CompletionHandler?)

    /**
     * Fetch the live stream list.
     * @param cursor Reference value for pagination loading.
     * @param count Number of entries requested.
     * @param completionHandler Result callback.
     */
    abstract fun fetchLiveList(cursor: String?, count: Int, completionHandler: CompletionHandler?)

    /**
     * Query the value of the metadata corresponding to the keys of the live room.
     * @param metadataKeys the keys of the metadata
     * @param completionHandler Metadata query response
     */
    abstract fun queryMetaData(metadataKeys:List<String>, completionHandler: MetaDataCompletionHandler?)


    /**
     * Update the data of live room metadata
     * @param metaData the key-value collection structure of the metadata
     * @param completionHandler Result callback.
     */
    abstract fun updateLiveMetaData(metaData:HashMap<String, String>,completionHandler: CompletionHandler?)
}
