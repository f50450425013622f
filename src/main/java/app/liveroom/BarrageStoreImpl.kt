/*
 * Keeps one live room's barrage messages in a bounded list, published together with an enabled
 * flag through barrageState. Room entry registers a message observer with the shared room engine,
 * and room removal unregisters it. Local tips go through the same append path as other messages.
 * Outgoing custom and text messages go to the engine, and an adapter hands each result to the
 * optional handler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.Barrage
import io.trtc.tuikit.atomicxcore.api.BarrageState
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import kotlinx.coroutines.flow.MutableStateFlow

class BarrageStoreImpl(private val liveID: String) : BarrageStore(), LiveRoomListener {
    private val roomEngine = TUIRoomEngine.sharedInstance()
    private val maxMessageCount = 1000
    internal val liveId get() = liveID
    /**
     * Starts empty. Each append publishes a new list instead of changing this one, so collectors
     * see a new value every time.
     */
    private val messageListFlow: MutableStateFlow<List<Barrage>> = MutableStateFlow(ArrayDeque<Barrage>(maxMessageCount))
    internal val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    public override val barrageState: BarrageState = BarrageState(messageListFlow, enabledFlow)

    /**
     * This observer holds a reference to this store. It is added in onRoomEntered and removed in
     * onRoomRemoved, so it only works while the room is entered.
     */
    private val engineObserver = RoomMessageObserver(this)

    /**
     * Live info changes leave barrage state as it is.
     */
    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {
    }

    override fun onRoomEntered(liveId: String) {
        roomEngine.addObserver(engineObserver)
    }

    override fun onRoomRemoved(liveId: String) {
        roomEngine.removeObserver(engineObserver)
    }

    override fun appendLocalTip(message: Barrage) {
        this.appendMessage(message)
    }

    // Keeps at most maxMessageCount messages, dropping the oldest first
    internal fun appendMessage(barrage: Barrage) {
        // Compare-and-set retry loop. If another thread publishes a list between the read and the
        // set, the copy is rebuilt from the newer list, so no concurrent append is lost.
        while (true) {
            val oldList = messageListFlow.value
            val newList: MutableList<Barrage> = ArrayDeque(oldList)
            val excess = newList.size
            // Example: with 1000 stored messages, the oldest is removed and the new one added, so
            // the size stays at 1000. Below 1000, the list just grows by one.
            if (excess >= maxMessageCount) {
                newList.removeFirst()
            }
            newList.add(barrage)
            if (messageListFlow.compareAndSet(oldList, newList)) {
                break
            }
        }
    }

    public override fun sendCustomMessage(businessId: String?, data: String?, handler: CompletionHandler?) {
        val customMessage = TUIRoomDefine.RoomCustomMessage()
        customMessage.businessId = businessId
        customMessage.data = data
        // The adapter hands the engine result to the handler, and a null handler is passed along
        // as it is.
        roomEngine.sendCustomMessage(customMessage, CustomMessageCallbackAdapter(handler))
    }

    public override fun sendTextMessage(textContent: String?, extensionInfo: Map<String, String>?, handler: CompletionHandler?) {
        val customMessage = TUIRoomDefine.RoomTextMessage()
        customMessage.textContent = textContent
        customMessage.extensionInfo = extensionInfo
        roomEngine.sendTextMessage(customMessage, SendTextCallbackAdapter(handler))
    }
}
