// Stand-in for the live-kit UI (not served by any registry here): the anchor's screen while live — starts the live
// on the room engine with the camera view handed over, shows its state and ends it (end button, or when the view
// leaves the window). Member names are the ones this project's code calls.
package com.trtc.uikit.livekit.features.anchorboardcast

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

object AnchorViewDefine {
    enum class c_2 { CREATE_ROOM }
}

class AnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val status = TextView(context)
    private var live = false
    private val engine get() = TUIRoomEngine.sharedInstance()
    private val manager
        get() = engine.getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager

    private fun noop() = object : TUIRoomDefine.ActionCallback {
        override fun onSuccess() {}
        override fun onError(error: TUICommonDefine.Error?, message: String?) {}
    }

    /** Goes live with [liveInfo], [coreView] showing the camera; [behavior] CREATE_ROOM creates the room. */
    fun I0(liveInfo: TUILiveListManager.LiveInfo, coreView: TUIVideoView, behavior: AnchorViewDefine.c_2) {
        (coreView.parent as? ViewGroup)?.removeView(coreView)
        addView(coreView)
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val end = Button(context).apply { text = "结束直播" }
        bar.addView(status)
        bar.addView(end)
        addView(bar)
        status.text = "正在开播…"
        end.setOnClickListener { stop(true) }
        manager.startLive(liveInfo, object : TUILiveListManager.LiveInfoCallback {
            override fun onSuccess(info: TUILiveListManager.LiveInfo) {
                live = true
                engine.openLocalMicrophone(TUIRoomDefine.AudioQuality.DEFAULT, noop())
                status.text = "直播中: ${info.roomInfo.name ?: info.roomInfo.roomId}"
            }

            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                status.text = "开播失败: $message"
            }
        })
    }

    private fun stop(finish: Boolean) {
        if (!live) {
            if (finish) (context as? Activity)?.finish()
            return
        }
        live = false
        manager.stopLive(object : TUILiveListManager.StopLiveCallback {
            override fun onSuccess(data: TUILiveListManager.LiveStatisticsData?) = done()
            override fun onError(error: TUICommonDefine.Error?, message: String?) = done()
            fun done() {
                engine.closeLocalMicrophone()
                engine.closeLocalCamera()
                if (finish) (context as? Activity)?.finish()
            }
        })
    }

    override fun onDetachedFromWindow() {
        stop(false)
        super.onDetachedFromWindow()
    }
}
