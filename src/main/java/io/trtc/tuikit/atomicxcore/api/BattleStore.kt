/*
 * Declares the battle API for a live room, plus a factory that returns the store for a liveId.
 * create looks the store up in the map the registry returns for that liveId and builds it there on
 * first use. The abstract request, cancel, accept, reject and exit calls act on a battle and
 * report through a callback that may be null, while listeners are added and removed separately.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.AudioEffectStoreImpl
import app.liveroom.BarrageStoreImpl
import app.liveroom.BattleStoreImpl
import app.liveroom.BeautyStoreImpl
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

abstract class BattleStore {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): BattleStore {
            val registry = LiveStoreRegistry.shared
            // Global stores are shared singletons; room stores are cached per liveId and store type.
            return when (BattleStore::class.java.name) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as BattleStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as BattleStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as BattleStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as BattleStore
                else -> {
                    val liveStores = registry.stores(liveId)
                    val storeName = BattleStore::class.java.name
                    // Keyed by the class name, so within one liveId map the first call builds the
                    // store and later calls get the stored one; e.g. two create("a") calls on the
                    // same map yield one BattleStoreImpl("a").
                    liveStores.getOrPut(storeName) {
                        // The subject is the same again, so only the BattleStore branch is taken
                        // here and the unsupported-type exception is not reached for this class.
                        when (BattleStore::class.java.name) {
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
                    } as BattleStore
                }
            }
        }
    }

    abstract val battleState: BattleState

    /**
     * The invitees list and timeout are passed to the implementation as given.
     */
    abstract fun requestBattle(
        config: BattleConfig,
        invitees: List<String>,
        timeout: Int,
        callback: BattleRequestCallback?
    )

    /**
     * battleId may be null here, as in accept, reject and exit.
     */
    abstract fun cancelBattleRequest(
        battleId: String?, userIDList: List<String>, callback: CompletionHandler?
    )

    abstract fun acceptBattle(battleId: String?, callback: CompletionHandler?)

    abstract fun rejectBattle(battleId: String?, callback: CompletionHandler?)

    abstract fun exitBattle(battleId: String?, callback: CompletionHandler?)

    abstract fun addBattleListener(listener: BattleListener?)

    abstract fun removeBattleListener(listener: BattleListener?)
}
