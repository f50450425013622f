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

/**
 * LiveAudienceStore - Audience Store
 *
 * Provides audience-related functionality:
 * - Kick audience out of room
 * - Disable/enable audience chat
 * - Get audience list
 * - Set/remove administrator
 */
abstract class LiveAudienceStore {
    /**
     * Room stores are cached, so every call with the same liveId returns the instance made by the
     * first call.
     */
    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveId: String): LiveAudienceStore = when (LiveAudienceStore::class.java.name) {
            // Global stores are shared singletons
            AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveAudienceStore
            BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveAudienceStore
            DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveAudienceStore
            LiveListStore::class.java.name -> LiveListStoreImpl.shared as LiveAudienceStore
            else -> {
                // Room stores are cached per live id and store type
                val storesById = LiveStoreRegistry.shared.stores(liveId)
                // Keyed by class name, so each store type holds at most one instance per room.
                val key = LiveAudienceStore::class.java.name
                // The constructor runs only when nothing is cached under this key yet. State and
                // listeners set through one caller are therefore seen by every other caller with
                // the same liveId.
                storesById.getOrPut(key) {
                    when (LiveAudienceStore::class.java.name) {
                        BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                        BattleStore::class.java.name -> BattleStoreImpl(liveId)
                        CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                        CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                        GiftStore::class.java.name -> GiftStoreImpl(liveId)
                        LikeStore::class.java.name -> LikeStoreImpl(liveId)
                        // The store is built with the same liveId it is cached under, so it serves
                        // only that room.
                        LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                        LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                        else -> throw Exception("type is not supported")
                    }
                } as LiveAudienceStore
            }
        }
    }

    public abstract val liveAudienceState: LiveAudienceState

    /**
     * Kick audience out of room
     *
     * @param userId audience userId to kick out
     * @param callback callback
     */
    public abstract fun kickUserOutOfRoom(userId: String?, callback: CompletionHandler?)

    /**
     * Disable/enable a specific audience's chat
     *
     * @param userId audience userId
     * @param isDisable true: disable audience chat, false: enable audience chat
     * @param callback optional callback
     */
    public abstract fun disableSendMessage(
        userId: String?,
        isDisable: Boolean,
        callback: CompletionHandler?,
    )

    /**
     * Fetch audience list
     *
     * @param callback callback
     */
    public abstract fun fetchAudienceList(callback: CompletionHandler?)

    /**
     * Set audience as administrator
     *
     * @param userId audience userId
     * @param callback callback
     */
    public abstract fun setAdministrator(userId: String?, callback: CompletionHandler?)

    /**
     * Revoke audience's administrator role
     *
     * @param userId audience userId
     * @param callback callback
     */
    public abstract fun revokeAdministrator(userId: String?, callback: CompletionHandler?)

    public abstract fun removeLiveAudienceListener(listener: LiveAudienceListener)

    public abstract fun addLiveAudienceListener(listener: LiveAudienceListener)
}
