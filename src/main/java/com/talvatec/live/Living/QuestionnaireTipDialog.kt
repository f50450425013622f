/*
 * Shows a centered questionnaire reminder with a fixed title, two lines of text and a confirm
 * button, at 80% of screen width over a 0.4 dim. The confirm button calls OnGoFillListener, if one
 * is set, and then dismisses. The close icon or a touch outside only dismisses. Clipping is turned
 * off on the window's content view so the layout can draw outside its bounds.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.talvatec.live.R

class QuestionnaireTipDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private var mOnGoFillListener: OnGoFillListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_questionnaire_tip)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
            it.setDimAmount(0.4f) // 黑色遮罩透明度为0.4

            // 让content区域不裁剪，按钮可溢出
            val parentView = it.decorView
            // The lookup runs only when the decor view is a ViewGroup, and the clip settings are
            // skipped if no content view is found.
            if (parentView is ViewGroup) {
                val contentView = parentView.findViewById<ViewGroup>(android.R.id.content)
                contentView?.clipChildren = false
                contentView?.clipToPadding = false
            }
        }
        val tvTitle = findViewById<TextView>(R.id.tv_questionnaire_title)
        // Every text here is fixed in code and replaces whatever the layout sets, so the dialog
        // takes no title argument.
        tvTitle?.text = "《关于疫情防控信息登记》"
        val tvLine1 = findViewById<TextView>(R.id.tv_questionnaire_line1)
        tvLine1?.text = "您有一份问卷需要填写"
        val tvLine2 = findViewById<TextView>(R.id.tv_questionnaire_line2)
        tvLine2?.text = "填写完成即可获取好礼~"
        val btnConfirm = findViewById<TextView>(R.id.btn_questionnaire_confirm)
        btnConfirm?.text = "去填写"
        btnConfirm?.setOnClickListener {
            mOnGoFillListener?.onGoFill()
            dismiss()
        }
        // 关闭按钮
        val ivClose = findViewById<ImageView>(R.id.iv_questionnaire_tip_close)
        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Takes effect only for confirm taps after it is set; passing null clears it.
     */
    fun setOnGoFillListener(mOnGoFillListener: OnGoFillListener?) {
        this.mOnGoFillListener = mOnGoFillListener
    }

    interface OnGoFillListener {
        fun onGoFill()
    }
}
