/*
 * A full-screen feedback form for one room. The user picks a type, writes content and may add a
 * contact, and submitFeedback sends these through NetworkManager. Results come back as toasts
 * posted to the main thread. The form also keeps a live character count, an image-preview area
 * that can only be hidden, and a button that copies the displayed email address to the clipboard.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.network.NetworkManager

class ComplaintDialog(context: Context, private val roomID: Int) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * Reads the form as it is at tap time; the submit button is the only caller.
     */
    private fun submitFeedback() {
        val radioGroup = findViewById<RadioGroup>(R.id.rg_feedback_types)
        // View.NO_ID means no option is checked, so the type falls back to "其他".
        val selectedType = radioGroup?.checkedRadioButtonId?.takeIf { it != View.NO_ID }?.let {
            // The label text of the checked radio button is what gets sent as the feedback type.
            findViewById<RadioButton>(it)
        }?.text?.toString() ?: "其他"

        val content = findViewById<EditText>(R.id.et_feedback_content)?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "请输入详细的反馈内容", Toast.LENGTH_SHORT).show()
            return
        }

        val contact = findViewById<EditText>(R.id.et_contact)?.text?.toString()?.trim() ?: ""
        // Both callbacks post to the main looper, so the toast and dismiss run on the UI thread
        // whichever thread NetworkManager calls back on.
        NetworkManager.getInstance(context).feedback(selectedType, content, this.roomID, contact, object :
            NetworkManager.FeedbackCallback {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "反馈提交成功，感谢您的建议！", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }

            // The dialog stays open on failure, so the user can edit and submit again.
            override fun onFailure(code: Int, message: String?) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "提交失败: $message", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_complaint_feedback)

        // Both the back key and a tap outside the window close the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.let {
            // 设置窗口大小为全屏
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 设置背景遮罩层的透明度
            it.setDimAmount(0.4f)  // 0.0f 全透明, 1.0f 完全不透明
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.btn_close_feedback)?.setOnClickListener {
            dismiss()
        }

        // 提交按钮
        findViewById<Button>(R.id.btn_submit_feedback)?.setOnClickListener {
            submitFeedback()
        }

        // 图片区域控制
        val imagePreviewContainer = findViewById<View>(R.id.fl_image_preview)
        val deleteImageButton = findViewById<View>(R.id.iv_delete_image)
        val addImageButton = findViewById<View>(R.id.fl_add_image)

        deleteImageButton?.setOnClickListener {
            // Deleting only hides the preview; the add button below shows a toast and nothing
            // else, so this code never loads an image into the preview.
            imagePreviewContainer?.visibility = View.GONE
        }

        addImageButton?.setOnClickListener {
            // 图片上传暂未开通，仅提示
            Toast.makeText(context, "上传图片功能暂未开通，仅做样式展示", Toast.LENGTH_SHORT).show()
        }

        // 文本输入字数统计
        val feedbackEditText = findViewById<EditText>(R.id.et_feedback_content)
        val wordCountTextView = findViewById<TextView>(R.id.tv_feedback_count)

        // The counter is attached only when both views exist in the layout.
        if (feedbackEditText != null && wordCountTextView != null) {
            feedbackEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Shows the current length over 200; for example, 35 characters display as
                // "35/200". In this code the 200 is only text and does not limit input.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    wordCountTextView.text = "$length/200"
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        // 复制邮箱地址功能
        val copyEmailButton = findViewById<TextView>(R.id.btn_copy_email)
        val emailTextView = findViewById<TextView>(R.id.tv_contact_email)

        if (copyEmailButton != null && emailTextView != null) {
            copyEmailButton.setOnClickListener {
                // The trimmed email text is copied as a plain-text clip labelled "邮箱地址", replacing
                // whatever was on the clipboard before.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("邮箱地址", emailTextView.text.toString().trim())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
