/*
 * Implements login by phone number and SMS code. initView makes the two policy phrases clickable
 * and wires up the buttons and text watchers. The get-code button checks the number and enqueues
 * sendSMS; a confirmed send starts a 60-second countdown that keeps the button disabled. The login
 * button checks the number and the code, shows a verifying dialog and enqueues loginSMS, and both
 * callbacks close that dialog first. A non-empty access token is written to AppCacheManager, then
 * a success dialog leads to MainActivity; the timer is cancelled in onDestroy.
 */
package com.talvatec.live.activity.mine

import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.LoginResponse
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SmsLoginActivity : BaseActivity<com.talvatec.live.databinding.ActivitySmsLoginBinding>() {
    
    override fun getLayoutRes(): Int
        = R.layout.activity_sms_login
    
    // 倒计时定时器
    private var countDownTimer: CountDownTimer? = null
    
    // 验证中对话框
    private var verifyingDialog: androidx.appcompat.app.AlertDialog? = null
    
    /**
     * 初始化视图
     */
    override fun initView() {
        // 设置协议文本颜色
        setupPolicyTextColors()
        
        // 设置点击监听器
        setupClickListeners()
        
        // 设置文本监听器
        setupTextWatchers()
    }
    
    /**
     * 初始化数据
     */
    override fun initData() {
        // 没有需要初始化的数据
    }
    
    /**
     * 设置协议文本颜色
     */
    private fun setupPolicyTextColors() {
        // Only tvUserAgreement gets spans, so its layout text must contain both bracketed phrases
        // for both links to appear.
        setupPolicyText(binding!!.tvUserAgreement)
    }
    
    /**
     * 设置用户协议和隐私政策文本的链接样式
     */
    private fun setupPolicyText(textView: TextView) {
        val text = textView.text.toString()
        val spannableString = SpannableString(text)
        
        // Each phrase is found by its first occurrence. indexOf returns -1 when it is absent, so
        // the derived end (-1 + 6 = 5) is only used behind the != -1 checks below.
        val userAgreementStart = text.indexOf("《用户协议》")
        val userAgreementEnd = userAgreementStart + "《用户协议》".length
        val privacyPolicyStart = text.indexOf("《隐私政策》")
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length
        
        if (userAgreementStart != -1) {
            // The span covers exactly the phrase; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside it.
            spannableString.setSpan(
                object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: android.view.View) {
                        showUserAgreement()
                    }
                    
                    override fun updateDrawState(ds: android.text.TextPaint) {
                        // super applies the default link styling first, then the colour and
                        // underline are overridden, so the phrase shows in the fixed colour
                        // without an underline.
                        super.updateDrawState(ds)
                        ds.color = 0xFF1E90FF.toInt()
                        ds.isUnderlineText = false
                    }
                },
                userAgreementStart,
                userAgreementEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        if (privacyPolicyStart != -1) {
            // Same styling as the user agreement span, but a tap opens the privacy policy instead.
            spannableString.setSpan(
                object : android.text.style.ClickableSpan() {
                    override fun onClick(widget: android.view.View) {
                        showPrivacyPolicy()
                    }
                    
                    override fun updateDrawState(ds: android.text.TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = 0xFF1E90FF.toInt()
                        ds.isUnderlineText = false
                    }
                },
                privacyPolicyStart,
                privacyPolicyEnd,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so the phrases would not react.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
    
    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 获取验证码
        binding!!.btnGetCode.setOnClickListener {
            getVerificationCode()
        }
        
        // 短信登录
        binding!!.btnSmsLogin.setOnClickListener {
            performSmsLogin()
        }
        
        // 协议点击由ClickableSpan处理，这里不需要设置点击监听器
    }
    
    /**
     * 设置文本监听器
     */
    private fun setupTextWatchers() {
        // 手机号输入监听
        binding!!.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any edit clears the error left by a failed check, so a stale message does not remain
            // while the user corrects the number.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 清除错误提示
                binding!!.tilPhoneNumber.error = null
                
                // 限制输入长度
                if (s.length > 11) {
                    // Input over 11 characters is cut to its first 11; a 13-digit paste keeps
                    // digits 1 to 11. setText re-enters this callback with length 11, so the cut
                    // stops there, and setSelection(11) moves the cursor to the end after setText.
                    binding!!.etPhoneNumber.setText(s.subSequence(0, 11))
                    binding!!.etPhoneNumber.setSelection(11)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        
        // 验证码输入监听
        binding!!.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only clears the error here; the code length is not capped while typing, and the
            // 6-character rule is checked on submit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 清除错误提示
                binding!!.tilVerificationCode.error = null
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }
    
    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        // The number is trimmed, then must be non-empty and exactly 11 characters long; the first
        // failing check sets the field error and returns before any request is made.
        val phoneNumber = binding!!.etPhoneNumber.text.toString().trim()
        
        // 验证手机号
        if (phoneNumber.isEmpty()) {
            binding!!.tilPhoneNumber.error = "请输入手机号"
            return
        }
        
        if (phoneNumber.length != 11) {
            binding!!.tilPhoneNumber.error = "请输入正确的手机号"
            return
        }
        
        // 显示发送中提示
        Toast.makeText(this, "正在发送验证码到 $phoneNumber", Toast.LENGTH_SHORT).show()
        
        // 调用发送短信API
        val apiService = ApiClient.apiService
        val call = apiService.sendSMS(phoneNumber)
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views and show toasts directly.
        call.enqueue(object : Callback<ApiResponse<String>> {
            override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                // The send counts as successful only with an HTTP success status, a non-null body
                // and code 0; any other code shows the server message.
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    if (apiResponse.code == 0) {
                        Toast.makeText(this@SmsLoginActivity, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show()
                        startCountDown()
                    } else {
                        Toast.makeText(this@SmsLoginActivity, "发送验证码失败: ${apiResponse.message}", Toast.LENGTH_SHORT).show()
                        // 恢复按钮状态
                        binding!!.btnGetCode.isEnabled = true
                        // Puts the button back in its idle state so the user can ask for a code
                        // again.
                        binding!!.btnGetCode.text = "获取验证码"
                    }
                } else {
                    Toast.makeText(this@SmsLoginActivity, "发送验证码失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    // 恢复按钮状态
                    binding!!.btnGetCode.isEnabled = true
                    binding!!.btnGetCode.text = "获取验证码"
                }
            }
            
            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                Toast.makeText(this@SmsLoginActivity, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show()
                // 恢复按钮状态
                binding!!.btnGetCode.isEnabled = true
                binding!!.btnGetCode.text = "获取验证码"
            }
        })
    }
    
    /**
     * 开始验证码倒计时
     */
    private fun startCountDown() {
        // 禁用按钮
        binding!!.btnGetCode.isEnabled = false
        
        // 创建倒计时
        countDownTimer?.cancel()
        // Any earlier timer is cancelled first so that two timers never write the label at once.
        // It runs for 60000 ms and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59500 ms left shows as 59 seconds.
                val seconds = millisUntilFinished / 1000
                binding!!.btnGetCode.text = "${seconds}秒后重发"
            }
            
            override fun onFinish() {
                // When the countdown ends, the label is restored and the button is enabled again.
                binding!!.btnGetCode.text = "获取验证码"
                binding!!.btnGetCode.isEnabled = true
            }
        }
        
        countDownTimer?.start()
    }
    
    /**
     * 执行短信登录
     */
    private fun performSmsLogin() {
        // The number is checked the same way as in getVerificationCode. The code must then be
        // non-empty and exactly 6 characters after trim. Number errors return before the code is
        // checked.
        val phoneNumber = binding!!.etPhoneNumber.text.toString().trim()
        val verificationCode = binding!!.etVerificationCode.text.toString().trim()
        
        // 验证手机号
        if (phoneNumber.isEmpty()) {
            binding!!.tilPhoneNumber.error = "请输入手机号"
            return
        }
        
        if (phoneNumber.length != 11) {
            binding!!.tilPhoneNumber.error = "请输入正确的手机号"
            return
        }
        
        // 验证验证码
        if (verificationCode.isEmpty()) {
            binding!!.tilVerificationCode.error = "请输入验证码"
            return
        }
        
        if (verificationCode.length != 6) {
            binding!!.tilVerificationCode.error = "请输入6位验证码"
            return
        }
        
        // 显示验证中对话框
        showVerifyingDialog()
        
        // 获取设备信息
        val deviceModel = android.os.Build.MODEL
        
        // 使用默认位置信息
        val latitude = 37.857018f
        // Fixed coordinates are sent instead of the device location; loginSMS takes longitude
        // before latitude.
        val longitude = 112.54925f
        
        // 调用短信登录API
        val call = ApiClient.apiService.loginSMS(phoneNumber, verificationCode, deviceModel, longitude, latitude, 0)
        // Both callbacks dismiss the verifying dialog before anything else, so it never stays open
        // once a response or failure arrives.
        call.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                dismissVerifyingDialog()
                if (response.isSuccessful && response.body() != null) {
                    val accessToken = response.body()?.accessToken
                    // A null or empty token counts as a failed login even with HTTP success; the
                    // server message is shown if present, otherwise a fallback text.
                    if (!accessToken.isNullOrEmpty()) {
                        val r = response.body()!!
                        // The token and account fields are cached before the success dialog is
                        // shown, so the session is stored even if the user never taps confirm.
                        AppCacheManager.getInstance(this@SmsLoginActivity).run { setToken(accessToken); setMobile(r.mobile); setUserID(r.userID); setExchangeID(r.exchangeID); setTokenExpire(r.expires); fetchUser(0) }
                        // 登录成功，显示成功对话框
                        showLoginSuccessDialog()
                    } else {
                        Toast.makeText(this@SmsLoginActivity, response.body()?.message ?: "登录失败，请检查验证码是否正确", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@SmsLoginActivity, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
            
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                dismissVerifyingDialog()
                Toast.makeText(this@SmsLoginActivity, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show()
            }
        })
    }
    
    /**
     * 显示登录成功对话框
     */
    private fun showLoginSuccessDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = android.view.LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_login_success_sms, null)
        builder.setView(dialogView)
        
        val dialog = builder.create()
        // Taps outside the dialog do not dismiss it, which steers the user to the confirm button
        // and the jump to MainActivity.
        dialog.setCanceledOnTouchOutside(false)
        
        // 确认按钮
        val confirmButton = dialogView.findViewById<android.widget.Button>(R.id.btn_confirm)
        confirmButton.setOnClickListener {
            dialog.dismiss()
            // 跳转到主页
            val intent = android.content.Intent(this, MainActivity::class.java)
            startActivity(intent)
            // finish removes the login screen, so Back from MainActivity does not return to it.
            finish()
        }
        
        dialog.show()
    }
    
    /**
     * 显示隐私政策
     */
    private fun showPrivacyPolicy() {
        // Shows only a toast with the phrase; no policy content is displayed.
        Toast.makeText(this, "隐私政策", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 显示用户协议
     */
    private fun showUserAgreement() {
        Toast.makeText(this, "用户协议", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 显示验证中对话框
     */
    private fun showVerifyingDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = android.view.LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_verifying_sms, null)
        builder.setView(dialogView)
        
        // Each call builds a new dialog and overwrites the reference; dismissVerifyingDialog acts
        // only on the latest one.
        verifyingDialog = builder.create()
        verifyingDialog?.setCanceledOnTouchOutside(false)
        verifyingDialog?.show()
    }
    
    /**
     * 关闭验证中对话框
     */
    private fun dismissVerifyingDialog() {
        // Safe to call when no dialog was ever created or it is already closed: the null check and
        // takeIf skip dismiss in those cases.
        verifyingDialog?.takeIf { it.isShowing }?.dismiss()
    }
    
    /**
     * Cancelling the timer stops onTick and onFinish from touching binding views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理倒计时
        countDownTimer?.cancel()
    }
}
