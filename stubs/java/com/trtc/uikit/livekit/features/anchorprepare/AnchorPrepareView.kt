// Stand-in for the live-kit UI (not served by any registry here): the anchor's screen before going live — camera
// preview in coreView (closed if the screen goes without going live), room name, cover URL, public or private, back
// and start buttons. Member names are the ones this project's code calls (state.a cover URL, state.b privacy,
// state.c room name; f() reads a value).
package com.trtc.uikit.livekit.features.anchorprepare

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

object AnchorPrepareViewDefine {
    interface a_2 {
        fun onClickBackButton()
        fun onClickStartButton()
    }

    enum class b_2 { PUBLIC, PRIVATE }
}

class AnchorPrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    class Value<T>(internal var value: T) {
        fun f(): T = value
    }

    class State {
        val a = Value("")
        val b = Value(AnchorPrepareViewDefine.b_2.PUBLIC)
        val c = Value("")
    }

    val state = State()
    val coreView = TUIVideoView(context)
    private var roomId = ""
    private var listener: AnchorPrepareViewDefine.a_2? = null
    private val name = EditText(context).apply { hint = "直播间名称" }
    private val cover = EditText(context).apply { hint = "封面地址" }
    private val public = CheckBox(context).apply { text = "公开直播"; isChecked = true }

    init {
        addView(coreView)
        val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val back = Button(context).apply { text = "返回" }
        val start = Button(context).apply { text = "开始直播" }
        listOf(back, name, cover, public, start).forEach { form.addView(it) }
        addView(form)
        back.setOnClickListener { listener?.onClickBackButton() }
        start.setOnClickListener {
            state.c.value = name.text.toString().trim().ifEmpty { roomId }
            state.a.value = cover.text.toString().trim()
            state.b.value = if (public.isChecked) AnchorPrepareViewDefine.b_2.PUBLIC else AnchorPrepareViewDefine.b_2.PRIVATE
            listener?.onClickStartButton()
        }
    }

    /** Prepares the live [roomId]: the camera preview starts in coreView. */
    fun i(roomId: String, extra: Any?) {
        this.roomId = roomId
        val engine = TUIRoomEngine.sharedInstance()
        engine.setLocalVideoView(coreView)
        engine.openLocalCamera(true, TUIRoomDefine.VideoQuality.Q_720P, object : TUIRoomDefine.ActionCallback {
            override fun onSuccess() {}
            override fun onError(error: TUICommonDefine.Error?, message: String?) {}
        })
    }

    fun c(listener: AnchorPrepareViewDefine.a_2?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        // Leaving without going live (the camera view not handed on) closes the camera.
        if (coreView.parent === this) TUIRoomEngine.sharedInstance().closeLocalCamera()
        super.onDetachedFromWindow()
    }
}
