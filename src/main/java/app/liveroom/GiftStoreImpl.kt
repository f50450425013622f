/*
 * Wraps the engine's live gift manager for one live room, exposing the gift category list as state
 * and keeping a registry of gift listeners. Gift list refresh and gift sending go through callback
 * adapters. The observer is attached on room entry and detached on room removal, when matching
 * listeners are also dropped. Language changes go through an experimental engine command built as
 * JSON.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import app.liveroom.ListenerMatcher
import app.liveroom.ListenerRegistry
import app.liveroom.Logger
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GiftCategory
import io.trtc.tuikit.atomicxcore.api.GiftListener
import io.trtc.tuikit.atomicxcore.api.GiftState
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

class GiftStoreImpl(private val liveId: String) : GiftStore(), LiveRoomListener {
    private val logger = Logger("GiftStoreImpl")
    /**
     * Backing flow for both giftState and giftCategoryList, which expose this same flow. It starts
     * empty.
     */
    private val scope = MutableStateFlow(emptyList<GiftCategory>())
    internal val listeners = ListenerRegistry<GiftListener>()
    private val observer = LiveGiftObserver(this)
    private val giftManager = TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager
    override val giftState = GiftState(this.scope)
    internal val giftCategoryList get() = scope

    override fun addGiftListener(listener: GiftListener?) {
        this.listeners.add(listener)
    }

    override fun removeGiftListener(listener: GiftListener?) {
        this.listeners.remove(listener)
    }

    override fun refreshUsableGifts(handler: CompletionHandler?) {
        this.giftManager.getGiftList(this.liveId, GiftListCallbackAdapter(this, handler))
    }

    override fun sendGift(giftId: String, count: Int, handler: CompletionHandler?) {
        this.giftManager.sendGift(this.liveId, giftId, count, CompletionCallbackAdapter(handler))
    }

    override fun setLanguage(language: String) {
        logger.log(0, "setCurrentLanguage:$language")
        try {
            val params = JSONObject()
            params.put("language", language)
            val command = JSONObject()
            command.put("api", "setCurrentLanguage")
            command.put("params", params)
            // The command is sent as one string of the form
            // {"api":"setCurrentLanguage","params":{"language":...}} with no callback, so only an
            // error while building the JSON is logged here.
            TUIRoomEngine.sharedInstance().callExperimentalAPI(command.toString(), null)
        } catch (e: JSONException) {
            logger.log(2, "setCurrentLanguage failed:${e.localizedMessage}")
        }
    }

    override fun onRoomEntered(liveId: String) {
        this.giftManager.addObserver(this.observer)
    }

    override fun onRoomRemoved(liveId: String) {
        // Listeners accepted by ListenerMatcher are removed before the observer is detached.
        this.listeners.listenerList.removeAll(ListenerMatcher)
        this.giftManager.removeObserver(this.observer)
    }

    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {
    }
}
