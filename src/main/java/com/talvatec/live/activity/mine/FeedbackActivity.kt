/*
 * Collects feedback text, a category chosen by chip and optional contact details, then submits
 * them through NetworkManager. submitFeedback validates and gathers the inputs, and
 * submitFeedbackToServer locks the button while the request runs. The callback then either shows a
 * success dialog or restores the button and shows the error.
 */
package com.talvatec.live.activity.mine

import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityFeedbackBinding
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.materialToolbar
import com.google.android.material.chip.Chip

/**
 * 反馈页面
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun getLayoutRes(): Int = R.layout.activity_feedback

    override fun initView() {
        setupToolbar()
        setupClickListeners()
    }

    override fun initData() {
    }

    /**
     * 设置工具栏
     */
    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.materialToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = "意见反馈"
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        binding!!.btnSubmit.setOnClickListener {
            submitFeedback()
        }
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        val feedbackContent = binding!!.editFeedbackContent.text?.toString()?.trim() ?: ""
        
        // Content is trimmed first, so whitespace-only input counts as empty and nothing is sent.
        if (TextUtils.isEmpty(feedbackContent)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }

        // 获取反馈类型
        val selectedChipId = binding!!.chipGroupFeedbackType.checkedChipId
        // View.NO_ID means no chip is checked; the type is then sent as "未选择".
        val feedbackType = if (selectedChipId != View.NO_ID) {
            val chip = findViewById<Chip>(selectedChipId)
            chip.text.toString()
        } else {
            "未选择"
        }

        // 获取联系方式
        val contactInfo = binding!!.editContactInfo.text?.toString()?.trim() ?: ""

        // 提交反馈到服务器
        submitFeedbackToServer(feedbackType, feedbackContent, contactInfo)
    }

    /**
     * 提交反馈到服务器
     */
    private fun submitFeedbackToServer(feedbackType: String, feedbackContent: String, contactInfo: String) {
        // 显示加载状态
        val originalButtonText = binding!!.btnSubmit.text
        binding!!.btnSubmit.text = "提交中..."
        // Disabling the button stops repeat submissions while the request is in flight; the
        // original text is kept so it can be restored on failure.
        binding!!.btnSubmit.isEnabled = false

        val networkManager = NetworkManager.getInstance(this)
        
        // 调用API提交反馈
        networkManager.feedback(feedbackType, feedbackContent, 0, contactInfo, object : NetworkManager.FeedbackCallback {
            override fun onSuccess() {
                // Results are posted to the main thread before any view is touched or any dialog
                // is shown.
                runOnUiThread {

                    // After success the button stays disabled, and only the 关闭 button finishes the
                    // activity.
                    AlertDialog.Builder(this@FeedbackActivity)
                        .setTitle("提交成功")
                        .setMessage("反馈提交成功，感谢您的建议！")
                        .setNegativeButton("关闭") { _, _ ->
                            finish()
                        }
                        .show()
                }
            }

            override fun onFailure(code: Int, message: String?) {
                runOnUiThread {
                    binding!!.btnSubmit.text = originalButtonText
                    binding!!.btnSubmit.isEnabled = true
                    // Code -1 puts a 提交失败 prefix before the message. Other codes show the message
                    // alone, or an empty toast when it is null.
                    if (code == -1) {

                        Toast.makeText(this@FeedbackActivity, "提交失败: $message", Toast.LENGTH_LONG).show()
                    } else {

                        Toast.makeText(this@FeedbackActivity, message ?: "", Toast.LENGTH_LONG).show()
                    }

                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
