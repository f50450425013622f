/*
 * Implements the like store for one live room. Likes are sent through the room engine's gift
 * extension, and a LikesMessageObserver is attached to that extension while the room is entered.
 * Registered LikeListeners are kept in a ListenerRegistry. When the room is removed, entries
 * matched by ListenerMatcher are dropped and the observer is detached. The like count lives in a
 * single StateFlow exposed publicly as LikeState and internally as likeCountFlow.
 */
package app.liveroom

import app.liveroom.ListenerMatcher
import app.liveroom.ListenerRegistry
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LikeListener
import io.trtc.tuikit.atomicxcore.api.LikeState
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import kotlinx.coroutines.flow.MutableStateFlow

class LikeStoreImpl(private val liveId: String) : LikeStore(), LiveRoomListener {

    /**
     * Starts at 0 and is the same flow handed to LikeState and returned by likeCountFlow.
     */
    private val likeFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    override val likeState: LikeState = LikeState(likeFlow)
    internal val likeCountFlow get() = likeFlow
    internal val listeners: ListenerRegistry<LikeListener> = ListenerRegistry()

    /**
     * Created once, so the instance passed to addObserver is the same one later passed to
     * removeObserver.
     */
    private val observer: LikesMessageObserver = LikesMessageObserver(this)

    private val giftManager: TUILiveGiftManager

    /**
     * Looks the gift extension up once from the shared engine; the cast throws if the extension is
     * of another type.
     */
    init {
        val roomEngine: TUIRoomEngine = TUIRoomEngine.sharedInstance()
        giftManager =
            roomEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager
    }

    override fun addLikeListener(listener: LikeListener?) {
        listeners.add(listener)
    }

    override fun removeLikeListener(listener: LikeListener?) {
        listeners.remove(listener)
    }

    override fun sendLike(count: Int, completion: CompletionHandler?) {
        // Uses the liveId given at construction; the adapter forwards the engine's result to
        // completion.
        giftManager.sendLike(liveId, count, CompletionActionAdapter(completion))
    }

    /**
     * The liveId argument is not used; the observer is attached for the store's own room.
     */
    override fun onRoomEntered(liveId: String) {
        giftManager.addObserver(observer)
    }

    override fun onRoomRemoved(liveId: String) {
        // Listeners are dropped before the observer is detached.
        listeners.items.removeAll(ListenerMatcher)
        giftManager.removeObserver(observer)
    }

    /**
     * No like state depends on live info.
     */
    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {}

}
