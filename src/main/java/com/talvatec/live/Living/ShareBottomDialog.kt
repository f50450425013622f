/*
 * Shows a translucent, untitled dialog pinned to the bottom of the screen at full width, holding
 * two share buttons. Each button hands the room ID and a scene number to
 * WeChatShareUtil.shareWebPage, then closes the dialog; tapping outside the dialog also closes it.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout

import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.utils.WeChatShareUtil

/**
 * Bottom dialog for sharing to WeChat / Moments.
 */
class ShareBottomDialog(context: Context, private val roomID: String) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private val _cache = AppCacheManager.getInstance(context)

    /**
     * Stretches the window across the screen width and lets its height follow the layout. If the
     * dialog has no window, it returns and leaves the default layout.
     */
    private fun setupWindow() {
        val window = this.window ?: return
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.livekit_dialog_share_bottom)
        setupWindow()
        setCanceledOnTouchOutside(true)

        // WeChat Friend (scene 0)
        val btnWechat = findViewById<LinearLayout>(R.id.btn_share_wechat)
        // If the layout has no such view, the button is skipped and no listener is attached.
        btnWechat?.setOnClickListener {
            WeChatShareUtil.shareWebPage(context, 0, roomID)
            dismiss()
        }

        // Moments (scene 1)
        val btnTimeline = findViewById<LinearLayout>(R.id.btn_share_timeline)
        btnTimeline?.setOnClickListener {
            WeChatShareUtil.shareWebPage(context, 1, roomID)
            dismiss()
        }
    }
}
