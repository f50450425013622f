/*
 * Declares the gift API for a live room, plus a static factory that finds the concrete store for a
 * liveId. create compares the type name against process-wide singleton stores first. Otherwise it
 * looks up a per-room map from LiveStoreRegistry, keyed by class name, and builds an
 * implementation only when that key is absent, so later calls with the same liveId get the same
 * cached instance. Callers then read giftState, register listeners and send gifts through the
 * returned object.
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
import kotlin.jvm.JvmStatic

abstract class GiftStore {
    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): GiftStore {
            val registry = LiveStoreRegistry.shared
            return when (GiftStore::class.java.name) {
                // Global stores are single instances shared by all rooms
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as GiftStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as GiftStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as GiftStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as GiftStore
                else -> {
                    // Room stores are cached per liveId and store type
                    val liveStores = registry.stores(liveId)
                    val key = GiftStore::class.java.name
                    // getOrPut runs the builder only when the key is missing; for example, two
                    // create("room1") calls share one store, while create("room2") gets its own.
                    val store = liveStores.getOrPut(key) {
                        when (GiftStore::class.java.name) {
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
                    }
                    // Narrows the cached entry to the GiftStore API that is returned to the
                    // caller.
                    store as GiftStore
                }
            }
        }
    }

    /**
     * The usableGifts StateFlow inside lets callers observe the current category list, which
     * refreshUsableGifts updates.
     */
    abstract val giftState: GiftState

    abstract fun setLanguage(language: String)

    abstract fun sendGift(giftID: String, count: Int, completion: CompletionHandler?)

    abstract fun refreshUsableGifts(completion: CompletionHandler?)

    abstract fun addGiftListener(listener: GiftListener?)

    abstract fun removeGiftListener(listener: GiftListener?)
}
