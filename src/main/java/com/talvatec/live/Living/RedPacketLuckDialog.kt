/*
 * Shows a centered translucent dialog from livekit_dialog_red_packet_luck at 85% of the screen
 * width over a 0.4 dim, with a close icon that dismisses it; it has no other behaviour.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.talvatec.live.R

class RedPacketLuckDialog(context: Context,private val redID : Int,private val roomID: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去除默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置布局
        setContentView(R.layout.livekit_dialog_red_packet_luck)
        setCanceledOnTouchOutside(true) // 点击窗口外部关闭

        // 设置窗口参数（可选，确保居中和背景完整）
        val window = window
        if (window != null) {
            // 根据屏幕宽度设置对话框宽度，即屏幕宽度的85%
            val width = (context.resources.displayMetrics.widthPixels * 0.85f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // 设置背景遮罩透明度
            window.setDimAmount(0.4f)
        }

        val ivClose = findViewById<ImageView>(R.id.iv_close_luck)

        // findViewById returns null when the layout lacks iv_close_luck. The ?. then skips the
        // handler, and only a tap outside closes the dialog.
        ivClose?.setOnClickListener {
            dismiss()
        }
    }
}
