/*
 * Manages the audience of one live room. It keeps the audience list and audience count in state
 * flows exposed through LiveAudienceState, and forwards moderation calls to the shared
 * TUIRoomEngine. Each moderation call wraps the caller's handler in CompletionCallbackAdapter, and
 * the list refresh goes through AudienceListCallback. The room lifecycle drives engine
 * registration. onRoomEntered attaches the room observer. onRoomRemoved empties both flows, drops
 * all listeners and detaches the observer, so the store is inert afterwards until entered again.
 */
package app.liveroom

import app.liveroom.CompletionCallbackAdapter
import app.liveroom.ListenerRegistry
import app.liveroom.Logger
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.LiveAudienceState
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import kotlinx.coroutines.flow.MutableStateFlow

class LiveAudienceStoreImpl(
    internal val liveId: String
) : LiveAudienceStore(), LiveRoomListener {
    private val roomEngine = TUIRoomEngine.sharedInstance()
    internal val logger = Logger("LiveAudienceStoreImpl")
    internal val listeners = ListenerRegistry<LiveAudienceListener>()
    /**
     * A single observer instance is kept so that the same object is added on enter and removed on
     * room removal.
     */
    private val observer = AudienceRoomObserver(this)
    internal val audienceList: MutableStateFlow<List<LiveUserInfo>> = MutableStateFlow(emptyList())
    internal val audienceCount: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * The state wraps these same flow instances, so writes to audienceList and audienceCount are
     * seen through liveAudienceState without further copying.
     */
    private val _liveAudienceState = LiveAudienceState(
        audienceList = audienceList,
        audienceCount = audienceCount
    )
    override val liveAudienceState: LiveAudienceState
        get() = _liveAudienceState


    override fun fetchAudienceList(completion: CompletionHandler?) {
        logger.info("fetchAudienceList")
        // The request starts from 0; AudienceListCallback gets this store and the completion, so
        // the result handling and reporting happen there.
        roomEngine.getUserList(0, AudienceListCallback(this, completion))
    }

    override fun disableSendMessage(
        userId: String?,
        isDisable: Boolean,
        completion: CompletionHandler?,
    ) {
        logger.info("disableSendMessage userId: $userId , isDisable: $isDisable")
        roomEngine.disableSendingMessageByAdmin(userId, isDisable, CompletionCallbackAdapter(completion))
    }

    override fun setAdministrator(userId: String?, completion: CompletionHandler?) {
        logger.info("setAdministrator userId: $userId")
        // Promotion and revocation are the same engine call with different roles: MANAGER here,
        // GENERAL_USER in revokeAdministrator.
        roomEngine.changeUserRole(userId, TUIRoomDefine.Role.MANAGER, CompletionCallbackAdapter(completion))
    }

    override fun revokeAdministrator(userId: String?, completion: CompletionHandler?) {
        logger.info("revokeAdministrator userId: $userId")
        roomEngine.changeUserRole(userId, TUIRoomDefine.Role.GENERAL_USER, CompletionCallbackAdapter(completion))
    }

    override fun kickUserOutOfRoom(userId: String?, completion: CompletionHandler?) {
        logger.info("kickUserOutOfRoom userId: $userId")
        roomEngine.kickRemoteUserOutOfRoom(userId, CompletionCallbackAdapter(completion))
    }

    override fun addLiveAudienceListener(listener: LiveAudienceListener) {
        listeners.add(listener)
    }

    override fun removeLiveAudienceListener(listener: LiveAudienceListener) {
        listeners.remove(listener)
    }

    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {
        // Any live-info change triggers a full audience refetch, and nobody is notified of the
        // outcome.
        fetchAudienceList(null)
    }

    override fun onRoomEntered(liveId: String) {
        roomEngine.addObserver(observer)
    }

    /**
     * Flows are reset before listeners are cleared, so listeners do not observe the change through
     * this store.
     */
    override fun onRoomRemoved(liveId: String) {
        logger.info("destroy")
        audienceList.value = emptyList()
        audienceCount.value = 0
        listeners.clear()
        roomEngine.removeObserver(observer)
    }
}
