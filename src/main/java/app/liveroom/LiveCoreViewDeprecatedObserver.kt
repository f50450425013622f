/*
 * Bridges the room engine's co-guest, connection and battle events to view observers. subscribe
 * registers four internal adapters with the shared TUIRoomEngineImpl, its connection and battle
 * managers, and the room's co-guest store. unsubscribe removes those same instances, so both
 * should be called with the same liveId. View observers are held as weak references in
 * copy-on-write lists, and the forEach methods call the live ones and drop the cleared ones.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl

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
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import app.liveroom.Logger

class LiveCoreViewDeprecatedObserver {
    internal val logger = Logger("LiveCoreViewImplObserverDeprecated")
    internal val hashId = hashCode()

    /**
     * Holds the view weakly. It starts empty, so get() returns null until the reference is
     * replaced.
     */
    internal var weakRef = WeakReference<LiveCoreViewDeprecated>(null)

    /**
     * Weak references let registered observers be collected without explicit removal.
     * Copy-on-write lets the forEach loops iterate a snapshot while callbacks add or remove
     * entries.
     */
    internal val connectionObservers = CopyOnWriteArrayList<WeakReference<LiveCoreViewDefine.ConnectionObserver>>()
    internal val battleObservers = CopyOnWriteArrayList<WeakReference<LiveCoreViewDefine.BattleObserver>>()

    // GuestApplicationListener implementation
    private val guestListener = GuestApplicationListener(this)

    // TUIRoomEngine Observer for internal use
    private val roomEngineObserver = CoGuestRoomObserver(this)

    // ConnectionObserver for internal use
    private val connectionObserver = ConnectionEventDispatcher(this)

    // BattleObserver for internal use
    private val battleObserver = BattleObserverAdapter(this)

    /**
     * Registration runs in this order: engine, connection manager, battle manager, then the
     * co-guest store that is looked up or created for liveId.
     */
    fun subscribe(liveId: String) {
        val engine = TUIRoomEngineImpl.sharedInstance()
        engine.addObserver(roomEngineObserver)
        engine.liveConnectionManager.addObserver(connectionObserver)
        engine.liveBattleManager.addObserver(battleObserver)

        getCoGuestStore(liveId).addGuestListener(guestListener)
    }

    /**
     * Removes the same adapter instances that subscribe added. The co-guest store is fetched
     * through the same per-room cache, so the listener is removed from the store it was added to.
     */
    fun unsubscribe(liveId: String) {
        val engine = TUIRoomEngineImpl.sharedInstance()
        engine.removeObserver(roomEngineObserver)
        engine.liveConnectionManager.removeObserver(connectionObserver)
        engine.liveBattleManager.removeObserver(battleObserver)

        getCoGuestStore(liveId).removeGuestListener(guestListener)
    }

    /**
     * Calls the callback on each observer that is still alive and collects cleared references for
     * removal after the loop. For example, with [a, cleared, b], a and b are called and the list
     * becomes [a, b]. If a callback throws, pruning is skipped for that pass.
     */
    fun forEachBattleObserver(callback: BattleObserverCallback) {
        val deadRefs = mutableListOf<WeakReference<LiveCoreViewDefine.BattleObserver>>()
        for (ref in battleObservers) {
            val observer = ref.get()
            if (observer != null) {
                callback.call(observer)
            } else {
                deadRefs.add(ref)
            }
        }
        // WeakReference compares by identity, so only the collected entries are removed.
        battleObservers.removeAll(deadRefs)
    }

    /**
     * Uses the same walk and pruning as forEachBattleObserver, applied to the connection
     * observers.
     */
    fun forEachConnectionObserver(callback: ConnectionObserverCallback) {
        val deadRefs = mutableListOf<WeakReference<LiveCoreViewDefine.ConnectionObserver>>()
        for (ref in connectionObservers) {
            val observer = ref.get()
            if (observer != null) {
                callback.call(observer)
            } else {
                deadRefs.add(ref)
            }
        }
        connectionObservers.removeAll(deadRefs)
    }

    /**
     * The when subject is always CoGuestStore's own class name, so the outer when falls to else.
     * The inner one builds CoGuestStoreImpl(liveId) on first use, getOrPut returns the cached
     * instance after that, and the result is cast to CoGuestStore.
     */
    private fun getCoGuestStore(liveId: String): CoGuestStore {
        val registry = LiveStoreRegistry.shared
        return when (CoGuestStore::class.java.name) {
            AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as CoGuestStore
            BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as CoGuestStore
            DeviceStore::class.java.name -> DeviceStoreImpl.shared as CoGuestStore
            LiveListStore::class.java.name -> LiveListStoreImpl.shared as CoGuestStore
            else -> {
                // Stores are cached per live room and per store type
                val stores = registry.stores(liveId)
                stores.getOrPut(CoGuestStore::class.java.name) {
                    when (CoGuestStore::class.java.name) {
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
                } as CoGuestStore
            }
        }
    }
}

/**
 * These are single-method interfaces, so callers can pass a Kotlin lambda to the forEach methods.
 */
fun interface BattleObserverCallback { fun call(observer: LiveCoreViewDefine.BattleObserver) }

fun interface ConnectionObserverCallback { fun call(observer: LiveCoreViewDefine.ConnectionObserver) }
