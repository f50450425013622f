/*
 * Provides a live-stream view that settles whether it pushes or plays, then builds its layers at
 * construction and runs coroutine work only while it is attached to a window. Construction
 * restarts the shared login wait, resolves viewType, then calls initLayers. Attaching starts one
 * parent job with two child coroutines, and detaching cancels that parent. Preview start and stop
 * go to the room engine's live-list extension and render into the mix-stream layer's video view.
 * Battle callbacks are routed back to this view through an inner listener.
 */
package io.trtc.tuikit.atomicxcore.api

import android.content.Context
import android.util.AttributeSet

import app.liveroom.Logger

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

import io.trtc.tuikit.atomicxcore.R
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

import java.util.HashMap

import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.liveroom.BackgroundView
import app.liveroom.BattleWidgetsLayer
import app.liveroom.ForegroundView
import app.liveroom.MixStreamLayer
import app.liveroom.MultiStreamLayer

import app.liveroom.LiveCoreViewObserver
import app.liveroom.LiveCoreViewCoroutine
import app.liveroom.attachCoreView
import app.liveroom.waitForLoginStatus
import app.liveroom.LoginStoreImpl
import app.liveroom.RoomEngineLoginManager
import app.liveroom.SeatLayout
import app.liveroom.initLayers
import app.liveroom.onBattleStart

class LiveCoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewType: CoreViewType = CoreViewType.PLAY_VIEW) : LiveCoreViewDeprecated(context, attrs, defStyleAttr) {

    internal val logger = Logger("LiveCoreView")

    /**
     * Identity hash used to tell instances apart in log lines.
     */
    internal val oid: Int = this.hashCode()

    internal var viewType: CoreViewType = CoreViewType.PLAY_VIEW

    internal var battleListenerImpl: BattleListenerImpl? = null
    internal lateinit var layoutBackgroundWidgetsLayer: MultiStreamLayer
    internal lateinit var layoutBattleWidgetsLayerLayer: BattleWidgetsLayer
    internal lateinit var layoutForegroundWidgetsLayer: MultiStreamLayer
    internal lateinit var layoutMixStreamLayer: MixStreamLayer
    internal lateinit var layoutMultiStreamLayer: MultiStreamLayer
    /**
     * Cleared by BattleListenerImpl.onBattleEnded.
     */
    internal var isBattleStartedWaitingSEI = false
    internal var lastSeatLayout: SeatLayout? = null
    /**
     * Placeholder size of 720 by 1280 until the first onMeasure replaces it with the measured
     * size.
     */
    internal var viewWidth = 720
    internal var viewHeight = 1280
    internal val elevationBaseline: Float = 4f
    internal var isFullScreenLayout: Boolean = true
    internal val tuiVideoViewMap: HashMap<String, TUIVideoView> = HashMap()
    internal val videoPlaceHolderMap: HashMap<String, TUIVideoView> = HashMap()

    internal val foregroundViewMap: HashMap<String, ForegroundView> = HashMap()
    internal val backgroundViewMap: HashMap<String, BackgroundView> = HashMap()

    /**
     * Holds the parent job launched on attach, so cancelling it also cancels both child
     * coroutines.
     */
    internal var subscribeStateBeforeEnterRoomJob: Job? = null
    internal var subscribeStateAfterEnterRoomJob: Job? = null

    internal var liveCoreViewImplObserver: LiveCoreViewObserver? = null

    internal var videoViewAdapter: LiveCoreViewDefine.VideoViewAdapter? = null

    init {
        // Restart observing the login state of the shared login store
        val loginStore = LoginStore.shared as LoginStoreImpl
        // The scope lives on the shared RoomEngineLoginManager, so each new LiveCoreView cancels
        // the previous instance's wait, and only one waiter runs at a time.
        RoomEngineLoginManager.scope?.cancel()
        // Main.immediate starts the wait right away when construction already runs on the main
        // thread.
        RoomEngineLoginManager.scope = CoroutineScope(Dispatchers.Main.immediate).launch {
            RoomEngineLoginManager.waitForLoginStatus(loginStore)
        }

        // Runs before layoutChildren, so viewType is settled before initLayers is called.
        initAttributes(attrs, viewType)
        layoutChildren()
    }

    private fun layoutChildren() {
        initLayers()
    }

    private fun initAttributes(attrs: AttributeSet?, viewType: CoreViewType) {
        logger.log(0, "initAttributes OID:$oid,roomId:$liveId,viewType:$viewType")
        // A PUSH_VIEW constructor argument overrides any XML attribute. For example, an XML
        // viewType of 0 with PUSH_VIEW passed in still gives a push view.
        if (viewType == CoreViewType.PUSH_VIEW) {
            this.viewType = CoreViewType.PUSH_VIEW
        } else if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveCoreView, 0, 0)
            try {
                val viewTypeInt = typedArray.getInt(R.styleable.LiveCoreView_viewType, CoreViewType.PLAY_VIEW.ordinal)
                // Only the value 1 maps to PUSH_VIEW. Any other value, including the default
                // PLAY_VIEW ordinal, gives PLAY_VIEW.
                this.viewType = if (viewTypeInt == 1) CoreViewType.PUSH_VIEW else CoreViewType.PLAY_VIEW
            } finally {
                logger.log(0, "LiveCoreView initAttributes typedArray OID:$oid,roomId:$liveId,viewType:$viewType")
                // The finally block recycles the TypedArray even if reading the attribute throws.
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.log(0, "subscribeDataBeforeEnterRoom new OID:$oid")
        // Cancels a job left from an earlier attach, so re-attaching never leaves two sets of
        // coroutines running.
        subscribeStateBeforeEnterRoomJob?.cancel()
        subscribeStateBeforeEnterRoomJob = CoroutineScope(Dispatchers.Main).launch {
            launch { attachCoreView(this@LiveCoreView) }
            launch(block = LiveCoreViewCoroutine(this@LiveCoreView))
        }
    }

    /**
     * Cancels before calling super, so the coroutines stop before the view finishes detaching.
     */
    override fun onDetachedFromWindow() {
        logger.log(0, "unsubscribeDataBeforeEnterRoom new OID:$oid")
        subscribeStateBeforeEnterRoomJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        logger.log(0, "oid:" + oid + ", setViewSize:width" + measuredWidth + ",height:" + measuredHeight)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    fun setLiveId(liveId: String) {
        this.liveId = liveId
    }

    fun setVideoViewAdapter(videoViewAdapter: LiveCoreViewDefine.VideoViewAdapter?) {
        this.videoViewAdapter = videoViewAdapter
    }

    /**
     * Reads the lateinit layoutMixStreamLayer, which throws if that field has not been assigned
     * yet.
     */
    fun startPreviewLiveStream(roomId: String, preloadFlag: Boolean, callback: TUIRoomDefine.PlayCallback?) {
        (TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).startPreloadVideoStream(roomId, preloadFlag, layoutMixStreamLayer.getTUIVideoView(), callback)
    }

    fun stopPreviewLiveStream(roomId: String) {
        (TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).stopPreloadVideoStream(roomId)
    }

    /**
     * Inner class, so its callbacks can reach this view's state and extension functions.
     */
    inner class BattleListenerImpl : BattleListener() {

        override fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {
            this@LiveCoreView.onBattleStart(inviter, invitees)
        }

        override fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {
            // A battle start is handled through onBattleStart, but an end only clears the SEI-wait
            // flag.
            isBattleStartedWaitingSEI = false
        }
    }
}
