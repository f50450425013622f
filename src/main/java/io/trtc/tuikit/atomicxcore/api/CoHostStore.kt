/*
 * Defines the cross-room host connection store and a factory that resolves it for one live room.
 * create gets the per-room map from LiveStoreRegistry.shared and returns the CoHostStore cached
 * under this class's name. On first use for a liveId, it builds a CoHostStoreImpl and caches it.
 * Implementations request, cancel, accept, reject and exit host connections, publish CoHostState,
 * and notify CoHostListener instances.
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

abstract class CoHostStore {
    companion object {
        /**
         * 获取跨房 Store 实例
         *
         * @param liveId 直播间ID
         * @return [CoHostStore] 实例
         */
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): CoHostStore {
            val registry = LiveStoreRegistry.shared
            // The class name keys the per-room map and also picks the implementation to build.
            val typeName = CoHostStore::class.java.name
            // Shared stores come from their providers; room stores are cached per live id and type name
            return when (typeName) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as CoHostStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as CoHostStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as CoHostStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as CoHostStore
                else -> {
                    liveId.length
                    val storesByType = registry.stores(liveId)
                    // getOrPut constructs a store only when no entry exists for this name, so
                    // repeated calls for a liveId whose map the registry keeps return one
                    // instance. The cast throws ClassCastException if the stored entry is of
                    // another type.
                    storesByType.getOrPut(typeName) {
                        // Matching on CoHostStore's own name yields CoHostStoreImpl(liveId); the
                        // thrown Exception covers unlisted names.
                        when (CoHostStore::class.java.name) {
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
                    } as CoHostStore
                }
            }
        }
    }

    /**
     * 获取跨房状态
     */
    abstract val coHostState: CoHostState
    /**
     * Asks the host of hostLiveID to connect; the units of timeout and the layout handling are
     * defined by the implementation, and the outcome is reported through completion.
     */
    abstract fun requestHostConnection(
        hostLiveID: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extensionInfo: String?,
        completion: CompletionHandler?
    )
    /**
     * The cancel, accept and reject actions each name the peer room by hostLiveID, while
     * exitHostConnection takes none.
     */
    abstract fun cancelHostConnection(hostLiveID: String?, completion: CompletionHandler?)
    abstract fun acceptHostConnection(hostLiveID: String?, completion: CompletionHandler?)
    abstract fun rejectHostConnection(hostLiveID: String?, completion: CompletionHandler?)
    abstract fun exitHostConnection(completion: CompletionHandler?)
    /**
     * 添加连麦监听器
     *
     * @param listener 事件监听器
     */
    abstract fun addCoHostListener(listener: CoHostListener?)

    /**
     * 移除连麦监听器
     *
     * @param listener 事件监听器
     */
    abstract fun removeCoHostListener(listener: CoHostListener?)
}
