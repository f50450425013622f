/*
 * Binds a live room's stores to a sync delegate. invoke fetches the seat, co-guest, co-host and
 * battle stores for the room id and launches nine child coroutines in the given scope, several of
 * which share one store instance. obtainStore supplies those stores: it returns process-wide
 * singletons for four global types, and otherwise one instance per room id and type, created
 * lazily in the registry.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Coroutine body that looks up the room's seat, co-guest, co-host and battle stores
 * and launches one child coroutine per observer of those stores.
 */
class StoreBindingCoroutine(
    private val roomId: String,
    private val delegate: LiveRoomSync,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns once the children are launched, not when they finish. The three co-guest children
     * share one store instance, and so do the three co-host children.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val seatStore = obtainStore<LiveSeatStore>(this.roomId)
        scope.launch { initSeatCoroutine(delegate, seatStore) }
        val coGuestStore = obtainStore<CoGuestStore>(this.roomId)
        scope.launch(block = CoGuestStoreSuspendLambda(this.delegate, coGuestStore))
        scope.launch { CoGuestSyncAction(delegate, coGuestStore).sync() }
        scope.launch { delegate.loadCoGuestInvitees(coGuestStore) }
        val coHostStore = obtainStore<CoHostStore>(this.roomId)
        scope.launch { CoHostRefresher(delegate, coHostStore).refresh() }
        scope.launch { CoHostRequestCoroutine(delegate, coHostStore)() }
        scope.launch { coHostConnectCoroutine(delegate, coHostStore) }
        val battleStore = obtainStore<BattleStore>(this.roomId)
        scope.launch { battleStoreSyncJob(delegate, battleStore) }
        scope.launch { loadBattle(delegate, battleStore) }
    }
}

/**
 * Returns the shared instance for the global stores, otherwise the store kept per live id
 * in the registry, creating it on first use.
 */
private inline fun <reified T> obtainStore(liveId: String): T {
    val registry = LiveStoreRegistry.shared
    // Types are matched by class name, so T must be the interface itself; an implementation type
    // reaches the throw.
    return when (T::class.java.name) {
        // The four global stores skip the room map, so DeviceStore for r1 and r2 is the same
        // object.
        AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as T
        BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as T
        DeviceStore::class.java.name -> DeviceStoreImpl.shared as T
        LiveListStore::class.java.name -> LiveListStoreImpl.shared as T
        else -> {
            val stores = registry.stores(liveId)
            // A second CoHostStore lookup for r1 returns the instance the first created, while r2
            // gets its own.
            stores.getOrPut(T::class.java.name) {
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
