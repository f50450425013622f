/*
 * Defines the basic beauty contract: a state of three observable levels, plus setters and a reset.
 * Callers get the single instance through shared(), which picks an implementation by comparing
 * class names. They then read the levels from the flows and change them through the setters.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.AudioEffectStoreImpl
import app.liveroom.BarrageStoreImpl
import app.liveroom.BeautyStoreImpl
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

abstract class BaseBeautyStore {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun shared(): BaseBeautyStore {
            val factory = LiveStoreRegistry.shared
            // The subject is this class's own name, so matching runs top to bottom and stops at
            // the BaseBeautyStore branch, which returns BeautyStoreImpl.shared.
            return when (BaseBeautyStore::class.java.name) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as BaseBeautyStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as BaseBeautyStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as BaseBeautyStore
                else -> {
                    // Other stores are cached per room id, then per store class name
                    val stores = factory.stores("")
                    val key = BaseBeautyStore::class.java.name
                    // getOrPut builds a store only when the key is absent, so later calls with the
                    // same class name return the cached instance. Names not listed below throw
                    // instead.
                    stores.getOrPut(key) {
                        when (BaseBeautyStore::class.java.name) {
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
                    } as BaseBeautyStore
                }
            }
        }
    }

    /**
     * Exposes read-only StateFlows, so observers see level changes but can only change the levels
     * through the setters below.
     */
    abstract val baseBeautyState: BaseBeautyState

    abstract fun setSmoothLevel(level: Float)

    abstract fun setWhitenessLevel(level: Float)

    abstract fun setRuddyLevel(level: Float)

    abstract fun reset()
}
