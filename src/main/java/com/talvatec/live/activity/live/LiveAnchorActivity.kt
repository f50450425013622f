/*
 * Runs the anchor-side live flow in two screens. A preparation view is shown first, and its start
 * button replaces it with a broadcasting view built from the preparation view's state. The back
 * button on the preparation screen finishes the activity. The broadcast's room ID is the fixed
 * ROOM_ID constant, and the screen is kept on while the activity's window is visible.
 */
package com.talvatec.live.activity.live

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import com.trtc.uikit.livekit.features.anchorprepare.AnchorPrepareView
import com.trtc.uikit.livekit.features.anchorprepare.AnchorPrepareViewDefine

import com.trtc.uikit.livekit.features.anchorboardcast.AnchorView
import com.trtc.uikit.livekit.features.anchorboardcast.AnchorViewDefine

/**
 * 直播主播端页面
 */
class LiveAnchorActivity : AppCompatActivity() {

    /**
     * Kept after setup so initAnchorView can read the room name, visibility and cover values from
     * its state. It stays null until initAnchorPrepareView runs.
     */
    private var anchorPrepareView: AnchorPrepareView? = null
    private var anchorView: AnchorView? = null

    companion object {
        private const val TAG = "LiveAnchorActivity"
        private const val ROOM_ID = "live_1236666"
    }

    private fun initAnchorPrepareView() {
        val view = AnchorPrepareView(this)
        view.i(ROOM_ID, null)
        view.c(object : AnchorPrepareViewDefine.a_2 {
            override fun onClickBackButton() {
                finish()
            }

            override fun onClickStartButton() {
                initAnchorView()
            }
        })
        anchorPrepareView = view
        setContentView(view)
    }

    private fun initAnchorView(){
        try {
            val anchorPrepareView = anchorPrepareView
            // If the preparation view does not exist yet, starting does nothing.
            if (anchorPrepareView == null) {
                return
            }

            anchorView = AnchorView(this)
            val liveInfo = TUILiveListManager.LiveInfo()
            val roomInfo = TUIRoomDefine.RoomInfo()
            roomInfo.roomId = ROOM_ID
            roomInfo.name = anchorPrepareView.state.c.f()
            liveInfo.roomInfo = roomInfo
            // The identity comparison (===) against an enum constant is true only for PUBLIC; any
            // other value gives a non-public room.
            liveInfo.isPublicVisible =
                anchorPrepareView.state.b.f() === AnchorPrepareViewDefine.b_2.PUBLIC
            liveInfo.coverUrl = anchorPrepareView.state.a.f()

            // 启动直播
            anchorView!!.I0(liveInfo, anchorPrepareView.coreView, AnchorViewDefine.c_2.CREATE_ROOM)
            setContentView(anchorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this window is visible, across both the preparation and
        // broadcasting screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initAnchorPrepareView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
