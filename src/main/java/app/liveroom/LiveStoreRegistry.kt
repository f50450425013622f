package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The room stores of each live (live id -> store class name -> store). A store of an entered live is
 * attached (onRoomEntered) when it joins the map or when its live is entered; exit or release detaches
 * and drops the live's stores.
 */
class LiveStoreRegistry {
    val storeMap = ConcurrentHashMap<String, MutableMap<String, Any>>()
    private val entered = ConcurrentHashMap.newKeySet<String>()

    /** The stores of one live; a store put here while the live is entered is attached at once. */
    fun stores(liveId: String): MutableMap<String, Any> = storeMap.getOrPut(liveId) { RoomStores(liveId) }

    fun onLiveEntered(liveId: String) {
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
