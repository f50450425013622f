/*
 * Declares the device-control contract for microphone, speaker, camera, mirror, video quality,
 * audio route and screen share, plus a shared() accessor for one process-wide instance. Callers
 * issue commands on the store and watch the results on the StateFlow fields of deviceState rather
 * than through return values. Only the two open calls report back through a CompletionHandler.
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
import kotlin.jvm.JvmStatic
import java.util.concurrent.ConcurrentHashMap

abstract class DeviceStore {

    /**
     * Holds StateFlows rather than plain values, so observers collect each field to follow changes
     * made by the commands below.
     */
    abstract val deviceState: DeviceState

    // Microphone
    abstract fun openLocalMicrophone(completion: CompletionHandler?)
    /**
     * Unlike openLocalMicrophone, this takes no completion handler, so its outcome can only be
     * seen through microphoneStatus and microphoneLastError.
     */
    abstract fun closeLocalMicrophone()
    abstract fun setCaptureVolume(volume: Int)

    // Speaker
    abstract fun setOutputVolume(volume: Int)

    // Camera
    abstract fun openLocalCamera(isFront: Boolean, completion: CompletionHandler?)
    /**
     * Like closeLocalMicrophone, this gives no callback, so its effect shows up only in
     * cameraStatus and cameraLastError.
     */
    abstract fun closeLocalCamera()
    abstract fun switchCamera(isFront: Boolean)
    abstract fun switchMirror(mirrorType: MirrorType)
    abstract fun updateVideoQuality(quality: VideoQuality)

    // Audio route
    abstract fun setAudioRoute(route: AudioRoute)

    // Screen share
    abstract fun startScreenShare()
    abstract fun stopScreenShare()

    // Reset all states to initial values
    abstract fun reset()

    companion object {
        @JvmStatic
        fun shared(): DeviceStore {
            val registry = LiveStoreRegistry.shared
            // Global stores are singletons; all others are cached per live id, then per store class name
            return when (DeviceStore::class.java.name) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as DeviceStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as DeviceStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as DeviceStore
                else -> {
                    val liveStores = registry.stores("")
                    liveStores.getOrPut(DeviceStore::class.java.name) {
                        when (DeviceStore::class.java.name) {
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
                    } as DeviceStore
                }
            }
        }
    }
}
