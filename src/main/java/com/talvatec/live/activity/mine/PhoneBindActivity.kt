/*
 * Runs a phone-binding flow made only of two modal dialogs: tapping the bind button disables it
 * and opens a "binding" dialog. That dialog's confirm button opens a success dialog, whose confirm
 * button starts MainActivity and closes this screen. No request is sent from this class.
 */
package com.talvatec.live.activity.mine

import android.app.AlertDialog
import android.content.Intent
import com.talvatec.live.R
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityPhoneBindBinding

/**
 * 手机号绑定页面
 */
class PhoneBindActivity : BaseActivity<ActivityPhoneBindBinding>() {
    
    override fun getLayoutRes(): Int = R.layout.activity_phone_bind

    override fun initView() {
        binding!!.btnBindNow.setOnClickListener {
            // 禁用按钮并显示绑定中对话框
            binding!!.btnBindNow.isEnabled = false
            showSimpleBindingDialog()
        }
    }

    override fun initData() {
    }
    
    /**
     * 显示简单绑定中对话框 - 模拟绑定过程
     */
    private fun showSimpleBindingDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("绑定中")
            setMessage("正在绑定手机号...")
            // Non-cancelable, so the back key and outside taps cannot close it; the confirm button
            // is the only way forward.
            setCancelable(false)
            setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // 显示绑定成功提示
                showSimpleBindSuccessDialog()
            }
        }.show()
    }
    
    /**
     * 显示简单绑定成功提示
     */
    private fun showSimpleBindSuccessDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("绑定成功")
            setMessage("手机号绑定成功")
            setCancelable(false)
            setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(this@PhoneBindActivity, 
                    com.talvatec.live.activity.home.MainActivity::class.java))
                // Finishing removes this page from the back stack, so pressing back in
                // MainActivity does not return here.
                finish()
            }
        }.show()
    }
}
