/*
 * Gets the stores a live room needs and starts coroutines that sync them with LiveRoomSync.
 * obtainStore returns app-wide singletons for audio effects, beauty, devices and the live list.
 * For every other store type it keeps one instance per live id and type in LiveStoreRegistry.
 * initStores fetches the live-list and device stores, launches one coroutine for the live list,
 * and launches five coroutines that all share the same device store.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 初始化所有的store
 */
internal fun initStores(viewModel: LiveRoomSync, scope: CoroutineScope) {
    // Both stores fetched here are singletons, so the empty live id does not change which instance
    // is returned.
    val liveListStore = obtainStore<LiveListStore>("")
    scope.launch {
        LiveListCoroutine(viewModel, liveListStore)(this)
    }

    val deviceStore = obtainStore<DeviceStore>("")
    // Each device job runs in its own coroutine in the given scope. The jobs have no ordering
    // among them and are all cancelled together with the scope.
    scope.launch {
        deviceStoreCoroutine(viewModel, deviceStore)
    }

    scope.launch {
        initDeviceCoroutine(viewModel, deviceStore)
    }

    scope.launch {
        DeviceStoreSyncJob(viewModel, deviceStore).run()
    }

    scope.launch {
        DeviceRefreshCoroutine(viewModel, deviceStore)()
    }

    scope.launch {
        deviceMirrorSyncJob(viewModel, deviceStore)
    }
}

// Global stores are shared singletons; the others are created once per live id and store type.
private inline fun <reified T> obtainStore(liveId: String): T {
    // Matching is by the class name of the requested type, so T must be the store interface
    // itself; an implementation class falls through to the per-live-id branch and throws.
    return when (T::class.java.name) {
        AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as T
        BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as T
        DeviceStore::class.java.name -> DeviceStoreImpl.shared as T
        LiveListStore::class.java.name -> LiveListStoreImpl.shared as T
        else -> {
            // The map is looked up by live id, and getOrPut creates a store only on the first
            // request. Later calls with the same id and type get the same instance, and an
            // unlisted type throws.
            val stores = LiveStoreRegistry.shared.stores(liveId)
            val key = T::class.java.name
            stores.getOrPut(key) {
                when (T::class.java.name) {
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                    BattleStore::class.java.name -> BattleStoreImpl(liveId)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                    GiftStore::class.java.name -> GiftStoreImpl(liveId)
                    LikeStore::class.java.name -> LikeStoreImpl(liveId)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                    else -> throw Exception("type is not supported")
                }
            } as T
        }
    }
}
