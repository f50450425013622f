/*
 * Shows a centered prompt at 80% of screen width over a dimmed background, with the given title
 * wrapped in 《》 and a join button. Tapping join calls the JoinListener, if one has been set, and
 * then dismisses. The close icon or a touch outside only dismisses, without calling the listener.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.view.Window
import android.view.WindowManager
import com.talvatec.live.R

class QuestionnairePromptDialog(context: Context, private val mTitle: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private var mJoinListener: JoinListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 设置布局
        setContentView(R.layout.livekit_dialog_questionnaire_prompt)

        // 设置宽度
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
            it.setDimAmount(0.4f)
        }

        // 初始化控件
        val tvTitle = findViewById<TextView>(R.id.tv_prompt_title)
        val btnJoin = findViewById<TextView>(R.id.btn_prompt_join)
        val ivClose = findViewById<ImageView>(R.id.iv_prompt_close)

        // 设置内容
        tvTitle?.text = "《$mTitle》"

        // 直接加入
        btnJoin?.setOnClickListener {
            mJoinListener?.onJoin()
            dismiss()
        }

        // 关闭弹窗
        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Takes effect only for join taps after it is set; passing null clears it.
     */
    fun setJoinListener(mJoinListener: JoinListener?) {
        this.mJoinListener = mJoinListener
    }

    /**
     * Callback for the join button; onJoin runs before the dialog closes.
     */
    interface JoinListener {
        fun onJoin()
    }
}
