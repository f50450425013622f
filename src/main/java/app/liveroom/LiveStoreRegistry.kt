package app.liveroom

import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import java.util.concurrent.ConcurrentHashMap

/**
 * The room stores of each live (live id -> store class name -> store). Entering a live creates its room
 * stores, so they are attached (onRoomEntered) before the engine sends what a newcomer is told; a store
 * made later is attached when it joins the map. Exit or release detaches and drops the live's stores.
 */
class LiveStoreRegistry {
    val storeMap = ConcurrentHashMap<String, MutableMap<String, Any>>()
    private val entered = ConcurrentHashMap.newKeySet<String>()

    /** The stores of one live; a store put here while the live is entered is attached at once. */
    fun stores(liveId: String): MutableMap<String, Any> = storeMap.getOrPut(liveId) { RoomStores(liveId) }

    fun onLiveEntered(liveId: String) {
        listOf(BarrageStore::create, BattleStore::create, CoGuestStore::create, CoHostStore::create, GiftStore::create,
            LikeStore::create, LiveAudienceStore::create, LiveSeatStore::create).forEach { it(liveId) }
        if (entered.add(liveId)) listeners(liveId).forEach { it.onRoomEntered(liveId) }
    }

    fun onLiveExited(liveId: String) = release(liveId)

    fun release(liveId: String) {
        if (entered.remove(liveId)) listeners(liveId).forEach { it.onRoomRemoved(liveId) }
        storeMap.remove(liveId)
    }

    fun onLiveInfoUpdated(liveInfo: LiveInfo) = listeners(liveInfo.liveId).forEach { it.onLiveInfoUpdated(liveInfo) }

    private fun listeners(liveId: String) = storeMap[liveId]?.values?.filterIsInstance<LiveRoomListener>().orEmpty()

    private inner class RoomStores(private val liveId: String) : ConcurrentHashMap<String, Any>() {
        override fun put(key: String, value: Any): Any? = super.put(key, value).also { if (it == null) attach(value) }
        override fun putIfAbsent(key: String, value: Any): Any? = super.putIfAbsent(key, value).also { if (it == null) attach(value) }
        private fun attach(store: Any) {
            if (liveId in entered) (store as? LiveRoomListener)?.onRoomEntered(liveId)
        }
    }

    companion object {
        @JvmStatic
        val shared: LiveStoreRegistry by lazy(LiveStoreRegistryFactory)
    }
}
