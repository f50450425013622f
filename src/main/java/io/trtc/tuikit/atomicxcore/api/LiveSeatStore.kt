package io.trtc.tuikit.atomicxcore.api

import app.liveroom.AudioEffectStoreImpl
import app.liveroom.BeautyStoreImpl
import app.liveroom.BarrageStoreImpl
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
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Seat store bound to a single live room. Instances come from create(liveId), which reuses one
 * cached store per room instead of building a new one each call.
 */
public abstract class LiveSeatStore {

    /**
     * Internal set of user IDs that have an audio stream. LinkedHashSet keeps each ID once and
     * iterates in first-insertion order. Adding an ID already present changes neither contents nor
     * order.
     */
    internal val hasAudioStreamUserList: MutableSet<String> = LinkedHashSet()

    /**
     * Video counterpart of the audio set, with the same uniqueness and ordering rules.
     */
    internal val hasVideoStreamUserList: MutableSet<String> = LinkedHashSet()

    /**
     * Data source of live stream seat information
     */
    public abstract val liveSeatState: LiveSeatState
    public companion object {
        /**
         * Create LiveSeatStore object.
         * @param liveId Live stream ID.
         * @return LiveSeatStore object.
         */
        @JvmStatic
        @Throws(Exception::class)
        public fun create(liveId: String): LiveSeatStore {
            val registry = LiveStoreRegistry.shared
            // storeName is always this class's own name, so the match below skips the global cases
            // and falls through to the per-room branch, ending at LiveSeatStoreImpl.
            val storeName = LiveSeatStore::class.java.name
            // Global stores are singletons; the others are cached per live ID in the registry.
            return when (storeName) {
                // Global stores ignore liveId. They are app-wide singletons returned without
                // touching the registry.
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveSeatStore
                BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveSeatStore
                DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveSeatStore
                LiveListStore::class.java.name -> LiveListStoreImpl.shared as LiveSeatStore
                else -> {
                    // The registry keys first by liveId, then by class name. The inner
                    // ConcurrentHashMap for a room is made on that room's first store request.
                    val stores: MutableMap<String, Any> = registry.stores(liveId)
                    // Stores are cached per room: create("a") twice yields the same object, while
                    // create("b") builds a separate LiveSeatStoreImpl.
                    stores.getOrPut(storeName) {
                        when (storeName) {
                            BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                            BattleStore::class.java.name -> BattleStoreImpl(liveId)
                            CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                            CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                            GiftStore::class.java.name -> GiftStoreImpl(liveId)
                            LikeStore::class.java.name -> LikeStoreImpl(liveId)
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                            // The constructor receives liveId, which binds the new store to that
                            // room.
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                            else -> throw Exception("type is not supported")
                        }
                    } as LiveSeatStore
                }
            }
        }
    }

    /**
     * Event listener for seat management
     * @param listener Callback
     */
    public abstract fun addLiveSeatEventListener(listener: LiveSeatListener?)

    /**
     * Cancel the seat management event listener
     * @param listener Callback
     */
    public abstract fun removeLiveSeatEventListener(listener: LiveSeatListener?)

    /**
     * Take a seat
     * @param seatIndex Take seat index
     * @param completionHandler Callback for take seat result
     */
    public abstract fun takeSeat(seatIndex: Int, completionHandler: CompletionHandler?)

    /**
     * Actively leave the seat
     * @param completionHandler Callback for leaving the seat
     */
    public abstract fun leaveSeat(completionHandler: CompletionHandler?)

    /**
     * Anchor forcefully disconnects the audience
     * @param userId User ID
     * @param completionHandler Callback for disconnecting
     */
    public abstract fun kickUserOutOfSeat(userId: String?, completionHandler: CompletionHandler?)

    /**
     * Anchor locks the seat
     * @param seatIndex Seat index
     * @param completionHandler Callback for locking the seat
     */
    public abstract fun lockSeat(seatIndex: Int, completionHandler: CompletionHandler?)

    /**
     * Anchor unlocks the seat
     * @param seatIndex Seat index
     * @param completionHandler Callback for unlocking the seat
     */
    public abstract fun unlockSeat(seatIndex: Int, completionHandler: CompletionHandler?)

    /**
     * Admin moves a user to the seat (the user to be moved is not on the seat) or switches to another seat (the user to be moved is on the seat)
     * @param userId User ID
     * @param targetIndex Move to the index of the seat
     * @param policy Policy when the target seat index has a seated user; defaults to ABORT_WHEN_OCCUPIED
     * @param completionHandler Callback for move result
     */
    public abstract fun moveUserToSeat(userId: String?, targetIndex: Int, policy: MoveSeatPolicy? = MoveSeatPolicy.ABORT_WHEN_OCCUPIED, completionHandler: CompletionHandler?)

    /**
     * Anchor closes the local microphone
     */
    public abstract fun muteMicrophone()

    /**
     * Open the microphone
     * @param completionHandler Callback for open microphone
     */
    public abstract fun unmuteMicrophone(completionHandler: CompletionHandler?)

    /**
     * Open the microphone remotely
     * @param userId User ID
     * @param policy Device control operation instruction
     * @param completionHandler Callback for open microphone
     */
    public abstract fun openRemoteMicrophone(userId: String?, policy: DeviceControlPolicy, completionHandler: CompletionHandler?)

    /**
     * Close the microphone remotely
     * @param userId User ID
     * @param completionHandler Callback for close microphone
     */
    public abstract fun closeRemoteMicrophone(userId: String?, completionHandler: CompletionHandler?)

    /**
     * Open the camera remotely
     * @param userId User ID
     * @param policy Device control operation instruction
     * @param completionHandler Callback for open camera
     */
    public abstract fun openRemoteCamera(userId: String?, policy: DeviceControlPolicy, completionHandler: CompletionHandler?)

    /**
     * Close the camera remotely
     * @param userId User ID
     * @param completionHandler Callback for close camera
     */
    public abstract fun closeRemoteCamera(userId: String?, completionHandler: CompletionHandler?)

}
