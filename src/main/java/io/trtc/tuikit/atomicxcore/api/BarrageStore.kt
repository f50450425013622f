/*
 * Defines the abstract barrage store API and a factory that returns one store per live room.
 * create(liveId) switches on BarrageStore's own class name, which matches none of the four
 * global-store branches, so it takes the room path. There it fetches the registry's store map for
 * liveId and calls getOrPut under BarrageStore's class name. A new BarrageStoreImpl(liveId) is
 * built only when that key is absent. Callers then read barrageState and send text or custom
 * messages, or append local tips, through the abstract methods.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.AudioEffectStoreImpl
import app.liveroom.BeautyStoreImpl
import app.liveroom.DeviceStoreImpl
import app.liveroom.LiveListStoreImpl
import app.liveroom.BarrageStoreImpl
import app.liveroom.BattleStoreImpl
import app.liveroom.CoGuestStoreImpl
import app.liveroom.CoHostStoreImpl
import app.liveroom.GiftStoreImpl
import app.liveroom.LikeStoreImpl
import app.liveroom.LiveAudienceStoreImpl
import app.liveroom.LiveSeatStoreImpl
import app.liveroom.LiveStoreRegistry
import java.util.concurrent.ConcurrentHashMap

abstract class BarrageStore {

    companion object {
        /**
         * JvmStatic lets Java callers invoke BarrageStore.create(liveId) directly, and Throws
         * declares Exception to them as checked.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): BarrageStore {
            val factory = LiveStoreRegistry.shared
            return when (BarrageStore::class.java.name) {
                // Global stores are singletons
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as BarrageStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as BarrageStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as BarrageStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as BarrageStore
                else -> {
                    liveId.length
                    // Room stores are cached per live id and type name
                    val stores: MutableMap<String, Any> = factory.stores(liveId)
                    // Example: two create("r1") calls return the same object when stores("r1")
                    // yields the same map, because the second call finds the key already present.
                    // A create("r2") call looks up a different map and builds its own
                    // BarrageStoreImpl("r2").
                    stores.getOrPut(BarrageStore::class.java.name) {
                        when (BarrageStore::class.java.name) {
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
                    } as BarrageStore
                }
            }
        }
    }

    abstract val barrageState: BarrageState

    abstract fun sendTextMessage(text: String?, extensionInfo: Map<String, String>?,
                                 completion: CompletionHandler?)

    abstract fun sendCustomMessage(businessID: String?, data: String?, completion: CompletionHandler?)

    /**
     * Append a local-only tip message to the barrage list.
     *
     * @param message The barrage message to append
     */
    abstract fun appendLocalTip(message: Barrage)
}
