/*
 * Declares the like API for one live room: likeState carries the shared total like count,
 * listeners receive like messages, and sendLike sends likes with a default count of 1. The create
 * factory returns the store for a liveId and may throw when a type has no implementation.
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

abstract class LikeStore {

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): LikeStore {
            val factory = LiveStoreRegistry.shared
            // The subject is LikeStore's own class name, and each branch compares it against
            // another store's class name; a store that matches no branch goes to else.
            return when (LikeStore::class.java.name) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LikeStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LikeStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as LikeStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as LikeStore
                else -> {
                    // 按直播间缓存各类 Store 实例
                    val stores = factory.stores(liveId)
                    // The key is the class name, so each store type takes its own slot in the map
                    // that LiveStoreRegistry.shared returns for this liveId.
                    val key = LikeStore::class.java.name
                    // getOrPut builds a store only when the key is absent. A later create call
                    // that gets the same map for that liveId returns the existing instance. The
                    // result is cast to LikeStore, so an entry of another type stored under this
                    // key would fail the cast.
                    stores.getOrPut(key) {
                        when (LikeStore::class.java.name) {
                            BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                            BattleStore::class.java.name -> BattleStoreImpl(liveId)
                            CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                            CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                            GiftStore::class.java.name -> GiftStoreImpl(liveId)
                            // For LikeStore this branch builds a LikeStoreImpl bound to liveId.
                            LikeStore::class.java.name -> LikeStoreImpl(liveId)
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                            else -> throw Exception("type is not supported")
                        }
                    } as LikeStore
                }
            }
        }
    }

    /**
     * 共享的点赞状态
     */
    abstract val likeState: LikeState

    /**
     * 添加事件监听器
     */
    abstract fun addLikeListener(listener: LikeListener?);

    /**
     * 移除事件监听器
     */
    abstract fun removeLikeListener(listener: LikeListener?);

    /**
     * 发送点赞
     */
    abstract fun sendLike(count: Int = 1, handler: CompletionHandler?)
}
