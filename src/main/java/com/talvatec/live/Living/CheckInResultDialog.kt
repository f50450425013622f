/*
 * A centred result card, 80% of the screen width, that shows a message and a matching subtitle.
 * When no message is given it falls back to "签到成功！". The OK button closes the card and, when the
 * dialog was built with an AudienceActivity, also closes that activity's questionnaire list.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.talvatec.live.R
import com.talvatec.live.activity.live.AudienceActivity

class CheckInResultDialog(context: Context, private val mMessage: String?) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * The constructor argument is kept because a Dialog created with a theme wraps its context in
     * a ContextThemeWrapper, so the `is AudienceActivity` check could not succeed on getContext().
     */
    private val hostContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_checkin_success)

        setCanceledOnTouchOutside(true)

        window?.let {
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
            it.setDimAmount(0.4f)

            // 允许图标飞出 Dialog 边界
            val rootView = it.decorView as? ViewGroup
            // Clipping is turned off on the content frame so the icon container can draw past the
            // card's edges.
            val contentView = rootView?.findViewById<ViewGroup>(android.R.id.content)
            contentView?.apply {
                clipChildren = false
                clipToPadding = false
            }
        }

        val tvResult = findViewById<TextView>(R.id.tv_checkin_result)
        val tvSubtitle = findViewById<TextView>(R.id.tv_checkin_subtitle)
        val btnOk = findViewById<TextView>(R.id.btn_checkin_ok)
        val ivClose = findViewById<ImageView>(R.id.iv_checkin_success_close)
        val iconContainer = findViewById<ViewGroup>(R.id.icon_container)

        // The subtitle below depends on the message: any message containing "提交成功" gets the
        // thank-you line, and every other message, including null, gets the keep-watching line.
        tvResult?.text = if (!mMessage.isNullOrEmpty()) mMessage else "签到成功！"
        
        // 根据不同的消息显示不同的副标题
        tvSubtitle?.text = if (mMessage?.contains("提交成功") == true) {
            "感谢您的填写！"
        } else {
            "继续观看还可获得更多好礼哦~"
        }

        btnOk?.setOnClickListener { 
            dismiss()
            // 如果是从AudienceActivity显示的，同时关闭问卷列表
            val activityContext = hostContext
            if (activityContext is AudienceActivity) {
                activityContext.dismissQuestionnaireListDialog()
            }
        }

        // 创建按钮的圆角背景
        val drawable = GradientDrawable().apply {
            setColor(0xFFFF9744.toInt())  // 设置背景颜色
            // A 24 dp radius converted to pixels; at a density of 3.0 this is 72 px.
            cornerRadius = 24 * context.resources.displayMetrics.density // 设置圆角
        }
        btnOk?.background = drawable
        btnOk?.setTextColor(Color.WHITE) // 设置文字颜色
        
        ivClose?.setOnClickListener { dismiss() }

        // 确保图标在最上层
        iconContainer?.bringToFront()
    }
}
