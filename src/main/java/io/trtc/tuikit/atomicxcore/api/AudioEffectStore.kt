/*
 * Defines the abstract audio effect store API and the static accessor that hands callers its
 * single shared instance. shared() switches on this class's own fully qualified name, so the first
 * branch matches and the call returns AudioEffectStoreImpl.shared. Callers then read the state
 * through audioEffectState and change ear monitoring, voice changer and reverb settings through
 * the abstract setters on that same object.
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

/**
 * Callers reach an implementation through shared(); the object it returns supplies every abstract
 * member declared below.
 */
abstract class AudioEffectStore {

    companion object {
        /**
         * JvmStatic exposes shared() as a static method on AudioEffectStore for Java callers, and
         * Throws declares Exception to them as a checked exception.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun shared(): AudioEffectStore {
            val factory = LiveStoreRegistry.shared
            // The subject is AudioEffectStore's own class name, which equals the first branch's
            // key, so each call yields the same AudioEffectStoreImpl.shared object.
            return when (AudioEffectStore::class.java.name) {
                // Global stores are singletons
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as AudioEffectStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as AudioEffectStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as AudioEffectStore
                else -> {
                    // Room stores are cached per live id and type name
                    val stores: MutableMap<String, Any> = factory.stores("")
                    stores.getOrPut(AudioEffectStore::class.java.name) {
                        when (AudioEffectStore::class.java.name) {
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
                    } as AudioEffectStore
                }
            }
        }
    }

    /**
     * Get a readonly audio effect status list.
     */
    abstract val audioEffectState: AudioEffectState

    abstract fun reset()

    abstract fun setVoiceEarMonitorEnable(enable: Boolean)

    abstract fun setVoiceEarMonitorVolume(volume: Int)

    abstract fun setAudioChangerType(type: AudioChangerType)

    abstract fun setAudioReverbType(type: AudioReverbType)
}
