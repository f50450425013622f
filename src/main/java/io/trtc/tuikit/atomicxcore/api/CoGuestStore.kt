/*
 * Defines the co-guest store contract and a factory that resolves it for one live room. create
 * gets a per-room map from LiveStoreRegistry.shared, keyed by class name. It returns the store
 * already cached under this class's name, or builds a CoGuestStoreImpl for the liveId and caches
 * it. Implementations provide the seat application and invitation actions, expose their state
 * through coGuestState, and notify registered guest and host listeners.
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

abstract class CoGuestStore {
    companion object {

        /**
         * 创建连麦状态管理器
         *
         * @param liveId 直播间ID
         * @return [CoGuestStore] 实例
         */
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): CoGuestStore {
            val registry = LiveStoreRegistry.shared
            // The class name is both the key into the per-room map and the selector that decides
            // which implementation gets built.
            val typeName = CoGuestStore::class.java.name
            // Shared stores come from their providers; room stores are cached per live id and type name
            return when (typeName) {
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as CoGuestStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as CoGuestStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as CoGuestStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as CoGuestStore
                else -> {
                    liveId.length
                    val storesByType = registry.stores(liveId)
                    // getOrPut builds an implementation only when the map has no entry for this
                    // name. A later create with the same liveId returns the stored instance, as
                    // long as the registry hands back the same map. The result is cast to
                    // CoGuestStore, which throws ClassCastException if the stored entry has
                    // another type.
                    storesByType.getOrPut(typeName) {
                        // Selecting on CoGuestStore's own name yields CoGuestStoreImpl(liveId).
                        // The thrown Exception, declared through @Throws, covers names outside the
                        // listed store types.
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
     * 获取连麦状态
     */
    abstract val coGuestState: CoGuestState
    /**
     * None of the seat operations returns a value; each reports its outcome through the nullable
     * CompletionHandler, and the meaning of requestType and userData is left to the
     * implementation.
     */
    abstract fun applyForSeat(seatIndex: Int, requestType: Int, userData: String?, callback: CompletionHandler?)
    abstract fun cancelApplication(callback: CompletionHandler?)
    abstract fun acceptApplication(userId: String?, callback: CompletionHandler?)
    abstract fun acceptInvitation(inviterId: String?, callback: CompletionHandler?)
    abstract fun inviteToSeat(userId: String?, seatIndex: Int, requestType: Int, userData: String?, callback: CompletionHandler?)
    abstract fun cancelInvitation(inviteeId: String?, callback: CompletionHandler?)
    abstract fun rejectInvitation(inviterId: String?, callback: CompletionHandler?)
    abstract fun rejectApplication(userId: String?, callback: CompletionHandler?)
    abstract fun disconnect(callback: CompletionHandler?)
    /**
     * 添加连麦监听器
     *
     * @param listener 事件监听器
     */
    abstract fun addGuestListener(listener: GuestListener?)

    /**
     * 移除连麦监听器
     *
     * @param listener 事件监听器
     */
    abstract fun removeGuestListener(listener: GuestListener?)
    /**
     * Registers host-side listeners, paired with removeHostListener, alongside the guest listener
     * methods above.
     */
    abstract fun addHostListener(listener: HostListener?)
    abstract fun removeHostListener(listener: HostListener?)
}
