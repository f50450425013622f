/*
 * Tracks co-host connection state for one live room and forwards requests, accepts, rejects,
 * cancels and disconnects to the engine's live connection manager. Each action first updates a
 * local flow and then calls the manager, so the published state changes before the manager reports
 * any result. The four private flows also back coHostState and the internal getters. onRoomEntered
 * attaches the connection observer, and onRoomRemoved prunes the listener registry and detaches
 * that same observer.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

import io.trtc.tuikit.atomicxcore.api.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.CoHostState
import io.trtc.tuikit.atomicxcore.api.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

import app.liveroom.ListenerMatcher
import app.liveroom.ListenerRegistry

/**
 * Co-host store implementation using TUILiveConnectionManager to manage co-host connections.
 */
class CoHostStoreImpl(internal val liveId: String) : CoHostStore(), LiveRoomListener {

    private val roomEngine: TUIRoomEngine = TUIRoomEngine.sharedInstance()

    private val _hostStatus = MutableStateFlow(CoHostStatus.DISCONNECTED)
    private val _coHostUsers = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    private val _pendingHostRequest = MutableStateFlow<SeatUserInfo?>(null)
    private val _requestedSeats = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    /**
     * These getters return the mutable flows themselves, not read-only views, so code in the
     * module can set their values directly.
     */
    internal val hostStatus get() = _hostStatus
    internal val coHostUsers get() = _coHostUsers
    internal val pendingHostRequest get() = _pendingHostRequest
    internal val requestedSeats get() = _requestedSeats

    internal val coHostListeners = ListenerRegistry<CoHostListener>()
    private val connectionManager: TUILiveConnectionManager = roomEngine.liveConnectionManager

    /**
     * Built on the same flow objects as the fields above, so every write to them shows up in the
     * public coHostState.
     */
    override val coHostState = CoHostState(
        _hostStatus,
        _coHostUsers,
        _pendingHostRequest,
        _requestedSeats,
        MutableStateFlow<List<SeatUserInfo>>(emptyList())
    )

    /**
     * A single observer instance is kept, so removeObserver in onRoomRemoved matches the one added
     * in onRoomEntered.
     */
    private val connectionObserver = CoHostConnectionObserver(this)

    override fun addCoHostListener(listener: CoHostListener?) {
        coHostListeners.register(listener)
    }

    override fun removeCoHostListener(listener: CoHostListener?) {
        coHostListeners.unregister(listener)
    }

    override fun requestHostConnection(
        connectedHost: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?
    ) {
        // A null host is recorded with an empty liveId. The entry is appended, so requesting the
        // same host twice leaves two entries.
        val hostInfo = SeatUserInfo(liveId = connectedHost ?: "")
        _requestedSeats.value = _requestedSeats.value + hostInfo

        // Call the experimental API to set layout template.
        setLayoutTemplate(layoutTemplate)

        // The layout template has already been sent at this point. The handler receives the host
        // id (empty if null) and this store.
        connectionManager.requestConnection(
            listOf(connectedHost),
            timeout,
            extraInfo,
            ConnectionRequestHandler(connectedHost ?: "", completion, this)
        )
    }

    /**
     * Sends {"api":"setCoHostLayoutTemplateId","params":{"templateId":<value>}} as a JSON string
     * to callExperimentalAPI. Any exception raised while building or sending it is swallowed, so
     * requestHostConnection still goes on to requestConnection.
     */
    fun setLayoutTemplate(layoutTemplate: CoHostLayoutTemplate) {
        try {
            val params = JSONObject()
            params.put("templateId", layoutTemplate.value)
            val apiContent = JSONObject()
            apiContent.put("api", "setCoHostLayoutTemplateId")
            apiContent.put("params", params)
            roomEngine.callExperimentalAPI(apiContent.toString()) { response ->
                "setCoHostLayoutTemplateId:[onResponse:[result:$response]]"
            }
        } catch (e: Exception) {
            // Ignored; only an unused log text of the failure stood here.
        }
    }

    override fun acceptHostConnection(connectedHost: String?, completion: CompletionHandler?) {
        // The pending request is cleared before the manager answers, so it is gone whether or not
        // the accept later succeeds.
        _pendingHostRequest.value = null
        connectionManager.acceptConnection(connectedHost, CompletionCallbackAdapter(completion))
    }

    override fun rejectHostConnection(targetHost: String?, completion: CompletionHandler?) {
        _pendingHostRequest.value = null
        connectionManager.rejectConnection(targetHost, CompletionCallbackAdapter(completion))
    }

    override fun cancelHostConnection(targetHost: String?, completion: CompletionHandler?) {
        // Removes every requested entry whose liveId equals targetHost, duplicates included. For
        // example, with [A, B, A], cancelling A leaves [B].
        _requestedSeats.value = _requestedSeats.value.filter { it.liveId != targetHost }
        connectionManager.cancelConnectionRequest(
            listOf(targetHost),
            RoomActionCallbackAdapter(completion)
        )
    }

    override fun exitHostConnection(completion: CompletionHandler?) {
        // Co-host users are emptied locally at once, before disconnect reports back.
        _coHostUsers.value = emptyList()
        connectionManager.disconnect(CompletionCallback(completion))
    }

    override fun onRoomEntered(liveId: String) {
        connectionManager.addObserver(connectionObserver)
    }

    override fun onRoomRemoved(liveId: String) {
        // Listener entries matched by ListenerMatcher are dropped before the observer is detached.
        coHostListeners.listeners.removeAll(ListenerMatcher)
        connectionManager.removeObserver(connectionObserver)
    }

    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {
    }
}
