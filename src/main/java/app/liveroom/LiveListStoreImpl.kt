/*
 * Implements the live list store on the shared TUIRoomEngine and its live list extension. Each
 * operation logs, may adjust engine settings through JSON passed to callExperimentalAPI, tells
 * LiveStoreRegistry about entry or exit, then calls the engine with a callback object that gets
 * this store. State is held in three MutableStateFlows exposed together as one LiveListState, and
 * engine observers added at construction are handed the store. A lazily built shared instance
 * comes from LiveListStoreFactory.
 */
package app.liveroom

import android.util.Log
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import app.liveroom.ListenerRegistry
import app.liveroom.LiveInfoMapper
import app.liveroom.Logger
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveListListener
import io.trtc.tuikit.atomicxcore.api.LiveListState
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.MetaDataCompletionHandler
import io.trtc.tuikit.atomicxcore.api.StopLiveCompletionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

class LiveListStoreImpl : LiveListStore() {
    /**
     * Listener registry behind addLiveListListener and removeLiveListListener.
     */
    val listeners = ListenerRegistry<LiveListListener>()
    /**
     * Backing flows for LiveListState; reset sets each back to its empty value.
     */
    val liveListState = MutableStateFlow<List<LiveInfo>>(emptyList())
    val currentLiveId = MutableStateFlow("")
    val liveInfoState = MutableStateFlow(LiveInfo())
    val logger = Logger("LiveListStoreImpl")
    val roomEngine: TUIRoomEngine
    val liveListManager: TUILiveListManager
    val state: LiveListState

    init {
        this.roomEngine = TUIRoomEngine.sharedInstance()
        // The cast expects the engine to return a TUILiveListManager for this extension type;
        // anything else throws ClassCastException while the store is being built.
        this.liveListManager = roomEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager
        val liveRoomObserver = LiveRoomObserver(this)
        val liveListObserver = LiveListObserver(this)
        // state is assigned before either observer is registered, so an observer callback reading
        // liveState finds it set.
        this.state = LiveListState(this.liveListState, this.currentLiveId, this.liveInfoState)
        this.roomEngine.addObserver(liveRoomObserver)
        this.liveListManager.addObserver(liveListObserver)
    }

    override fun addLiveListListener(listener: LiveListListener) {
        this.listeners.addListener(listener)
    }

    /**
     * Sends {"api":"enableLiveQos","params":{"enable":...}} with no callback, so the outcome is
     * not observed; a JSONException is logged at level 2 instead of thrown.
     */
    fun setLiveQosEnabled(enable: Boolean) {
        val json = JSONObject()
        val jsonParams = JSONObject()
        try {
            json.put("api", "enableLiveQos")
            jsonParams.put("enable", enable)
            json.put("params", jsonParams)
            this.roomEngine.callExperimentalAPI(json.toString(), null)
        } catch (e: JSONException) {
            this.logger.log(2, "enableLiveQos:" + Log.getStackTraceString(e))
        }
    }

    override fun createLive(liveInfo: LiveInfo, handler: LiveInfoCompletionHandler?) {
        this.logger.log(0, "createLive: ${liveInfo}")
        // The registry hears of entry before startLive, so it is told even if the engine call
        // later fails.
        LiveStoreRegistry.shared.onLiveEntered(liveInfo.liveId)
        // Template ids outside 1..199, such as 0 or 200, first turn on unlimited-room mode; 150
        // skips this step.
        if (isSeatLayoutTemplateInRange(liveInfo.seatLayoutTemplateId).not()) {
            val json = JSONObject()
            val jsonParams = JSONObject()
            try {
                json.put("api", "enableUnlimitedRoom")
                jsonParams.put("enable", true)
                json.put("params", jsonParams)
                this.roomEngine.callExperimentalAPI(json.toString(), null)
            } catch (e: JSONException) {
                this.logger.log(2, "enableUnlimitedRoom:" + Log.getStackTraceString(e))
            }
        }
        // QoS is enabled on every create, whatever the template id.
        setLiveQosEnabled(true)
        this.liveListManager.startLive(LiveInfoMapper.toEngineLiveInfo(liveInfo), CreateLiveCallback(this, handler))
    }

    override fun endLive(handler: StopLiveCompletionHandler?) {
        // Both the logged id and the template checked below come from liveInfoState before
        // stopLive runs, that is, from the live being ended.
        this.logger.log(0, "endLive: ${this.liveInfoState.value.liveId}")
        if (isSeatLayoutTemplateInRange(this.liveInfoState.value.seatLayoutTemplateId).not()) {
            setLiveQosEnabled(false)
        }
        LiveStoreRegistry.shared.onLiveExited(this.liveInfoState.value.liveId)
        this.liveListManager.stopLive(EndLiveCallback(this, handler))
    }

    /**
     * The cursor is handed to the callback as well as to the engine, with the store and handler.
     */
    override fun fetchLiveList(cursor: String?, count: Int, handler: CompletionHandler?) {
        this.logger.log(0, "fetchLiveList: $cursor, $count")
        this.liveListManager.fetchLiveList(
            cursor,
            count,
            LiveListFetchCallback(this, cursor, handler)
        )
    }

    override val liveState: LiveListState get() {
        return this.state
    }

    override fun joinLive(liveId: String?, handler: LiveInfoCompletionHandler?) {
        this.logger.log(0, "joinLive: $liveId")
        // A null id is reported to the registry as an empty string, while the engine receives the
        // null unchanged.
        LiveStoreRegistry.shared.onLiveEntered(liveId ?: "")
        setLiveQosEnabled(true)
        this.liveListManager.joinLive(liveId, LiveJoinCallback(this, handler))
    }

    override fun leaveLive(handler: CompletionHandler?) {
        // As in endLive, the id and template are read from liveInfoState before the engine is
        // asked to leave.
        this.logger.log(0, "leaveLive: ${this.liveInfoState.value.liveId}")
        if (isSeatLayoutTemplateInRange(this.liveInfoState.value.seatLayoutTemplateId).not()) {
            setLiveQosEnabled(false)
        }
        LiveStoreRegistry.shared.onLiveExited(this.liveInfoState.value.liveId)
        this.liveListManager.leaveLive(LeaveLiveCallback(this, handler))
    }

    override fun queryMetaData(keys: List<String>, handler: MetaDataCompletionHandler?) {
        this.logger.log(0, "queryMetaData: ${keys}")
        // Keys go straight to the engine; the callback gets the store and handler.
        this.roomEngine.getRoomMetadata(keys, RoomMetaDataCallback(this, handler))
    }

    override fun removeLiveListListener(listener: LiveListListener) {
        this.listeners.removeListener(listener)
    }

    /**
     * Clears only local state: no engine call is made and registered listeners stay.
     */
    override fun reset() {
        this.logger.log(0, "reset")
        this.liveListState.value = emptyList()
        this.currentLiveId.value = ""
        this.liveInfoState.value = LiveInfo()
    }

    /**
     * Turns each store flag found in modifyFlagList into the matching engine flag, in a fixed
     * order and once each; flags absent from the list add nothing. For example, [COVER_URL,
     * NOTICE] yields [NOTICE, COVER_URL]. The callback gets the original store flags.
     */
    override fun updateLiveInfo(liveInfo: LiveInfo, modifyFlagList: List<LiveInfo.ModifyFlag?>, handler: CompletionHandler?) {
        this.logger.log(0, "updateLiveInfo: $liveInfo")
        val tuiLiveInfo = LiveInfoMapper.toEngineLiveInfo(liveInfo)
        val arrayList = ArrayList<TUILiveListManager.LiveModifyFlag>()
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.LIVE_NAME)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.NAME)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.NOTICE)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.NOTICE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.IS_MESSAGE_DISABLE)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.DISABLE_MESSAGE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.IS_PUBLIC_VISIBLE)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.PUBLISH)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.SEAT_MODE)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.TAKE_SEAT_MODE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.COVER_URL)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.COVER_URL)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.BACKGROUND_URL)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.BACKGROUND_URL)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.CATEGORY_LIST)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.CATEGORY)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.ACTIVITY_STATUS)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.ACTIVITY_STATUS)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.SEAT_LAYOUT_TEMPLATE_ID)) {
            arrayList.add(TUILiveListManager.LiveModifyFlag.SEAT_LAYOUT_TEMPLATE_ID)
        }
        this.liveListManager.setLiveInfo(tuiLiveInfo, arrayList, UpdateLiveInfoCallback(this, modifyFlagList, handler))
    }

    override fun updateLiveMetaData(metaData: HashMap<String, String>, handler: CompletionHandler?) {
        this.logger.log(0, "updateLiveMetaData: ${metaData}")
        // The metadata map is passed to setRoomMetadataByAdmin as given.
        this.roomEngine.setRoomMetadataByAdmin(metaData, UpdateMetaDataCallback(this, handler))
    }

    companion object {
        /**
         * Built on first access by LiveListStoreFactory; Kotlin's default lazy is synchronized, so
         * concurrent first reads share one instance.
         */
        @JvmStatic
        val shared: LiveListStoreImpl by lazy(LiveListStoreFactory)

        /**
         * Takes each editable field from newLiveInfo only when its engine flag is listed, else
         * from oldLiveInfo, and copies oldLiveInfo so every field not listed here, such as liveId,
         * stays old. With flags [NAME], old name "A" and notice "x", and new name "B" and notice
         * "y", the result has name "B" and notice "x".
         */
        @JvmStatic
        fun mergeLiveInfo(oldLiveInfo: LiveInfo, newLiveInfo: LiveInfo, modifyFlagList: List<TUILiveListManager.LiveModifyFlag>): LiveInfo {
            val name = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.NAME)) newLiveInfo.liveName else oldLiveInfo.liveName
            val notice = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.NOTICE)) newLiveInfo.notice else oldLiveInfo.notice
            val isMessageDisable = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.DISABLE_MESSAGE)) newLiveInfo.isMessageDisable else oldLiveInfo.isMessageDisable
            val isPublicVisible = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.PUBLISH)) newLiveInfo.isPublicVisible else oldLiveInfo.isPublicVisible
            val seatMode = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.TAKE_SEAT_MODE)) newLiveInfo.seatMode else oldLiveInfo.seatMode
            val seatLayoutTemplateId = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.SEAT_LAYOUT_TEMPLATE_ID)) newLiveInfo.seatLayoutTemplateId else oldLiveInfo.seatLayoutTemplateId
            val coverURL = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.COVER_URL)) newLiveInfo.coverURL else oldLiveInfo.coverURL
            val backgroundURL = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.BACKGROUND_URL)) newLiveInfo.backgroundURL else oldLiveInfo.backgroundURL
            val categoryList = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.CATEGORY)) newLiveInfo.categoryList else oldLiveInfo.categoryList
            val activityStatus = if (modifyFlagList.contains(TUILiveListManager.LiveModifyFlag.ACTIVITY_STATUS)) newLiveInfo.activityStatus else oldLiveInfo.activityStatus
            return oldLiveInfo.copy(
                liveName = name,
                notice = notice,
                isMessageDisable = isMessageDisable,
                isPublicVisible = isPublicVisible,
                seatMode = seatMode,
                seatLayoutTemplateId = seatLayoutTemplateId,
                coverURL = coverURL,
                backgroundURL = backgroundURL,
                categoryList = categoryList,
                activityStatus = activityStatus,
            )
        }

        /**
         * Inclusive range: 1 and 199 return true, 0 and 200 return false.
         */
        @JvmStatic
        fun isSeatLayoutTemplateInRange(seatLayoutTemplateId: Int): Boolean {
            return seatLayoutTemplateId in 1..199
        }
    }
}
