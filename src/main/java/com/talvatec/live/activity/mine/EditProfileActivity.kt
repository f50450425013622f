/*
 * Lets the user edit nickname, name and gender, with the form prefilled from the cached UserInfo.
 * Saving reads the form and sends it to the update API with the bearer token. Only when the server
 * answers with code 0 is the cached user changed and saved, and the screen closed with RESULT_OK.
 */
package com.talvatec.live.activity.mine

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityEditProfileBinding
import com.talvatec.live.model.UserInfo

/**
 * 编辑资料Activity
 * 处理用户资料编辑功能
 */
class EditProfileActivity : BaseActivity<ActivityEditProfileBinding>() {

    /**
     * Null when the cache holds no user; the form then stays empty, and a successful save updates
     * the server but not the local cache.
     */
    private var currentUserInfo: UserInfo? = null
    private lateinit var cache: AppCacheManager

    override fun getLayoutRes(): Int = R.layout.activity_edit_profile

    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        currentUserInfo = cache.getUser()
        setupClickListeners()
        fillUserInfo()
    }

    override fun initData() {
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        binding!!.ivBack.setOnClickListener {
            finish()
        }

        binding!!.tvSave.setOnClickListener {
            saveUserInfo()
        }
    }

    /**
     * 填充用户信息
     */
    private fun fillUserInfo() {
        currentUserInfo?.let { user ->
            binding!!.etNickname.setText(user.nickname)
            binding!!.etName.setText(user.name)
            // Only the exact values 男 and 女 check a radio button; any other gender leaves both
            // unchecked.
            when (user.gender) {
                "男" -> binding!!.rbMale.isChecked = true
                "女" -> binding!!.rbFemale.isChecked = true
            }
        }
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfo() {
        val nickname = binding!!.etNickname.text.toString().trim()
        val name = binding!!.etName.text.toString().trim()
        // With no button checked, an empty gender is sent; trimmed nickname and name are sent even
        // when empty.
        val gender = when (binding!!.rgGender.checkedRadioButtonId) {
            R.id.rb_male -> "男"
            R.id.rb_female -> "女"
            else -> ""
        }

        // 调用API更新用户信息
        updateUserInfo(nickname, name, gender)
    }

    /**
     * 调用API更新用户信息
     */
    private fun updateUserInfo(nickname: String, name: String, gender: String) {
        val token = cache.getToken()
        // Unlike the deletion screen, the token is not trimmed here, so only an empty string stops
        // the request.
        if (token.isEmpty()) {
            android.widget.Toast.makeText(this, "未登录，请先登录", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        val apiService = com.talvatec.live.network.ApiClient.getApiService()
        val call = apiService.updateUserInfo("Bearer $token", nickname, name, gender)

        call.enqueue(object : retrofit2.Callback<com.talvatec.live.model.ApiResponse<Any>> {
            override fun onResponse(
                call: retrofit2.Call<com.talvatec.live.model.ApiResponse<Any>>,
                response: retrofit2.Response<com.talvatec.live.model.ApiResponse<Any>>
            ) {
                // Success needs an HTTP 2xx status, a non-null body and an application code of 0.
                // A non-zero code shows the server's message, or an empty toast when that message
                // is null.
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    if (apiResponse.code == 0) {
                        // 更新本地缓存
                        currentUserInfo?.apply {
                            // The object held by the activity is updated in place and then
                            // persisted, so the cache and the in-memory copy stay equal.
                            this.nickname = nickname
                            this.name = name
                            this.gender = gender
                        }
                        currentUserInfo?.let { cache.setUser(it) }

                        android.widget.Toast.makeText(this@EditProfileActivity, "保存成功", android.widget.Toast.LENGTH_SHORT).show()
                        // RESULT_OK tells the calling screen that the profile changed.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        android.widget.Toast.makeText(this@EditProfileActivity, apiResponse.message ?: "", android.widget.Toast.LENGTH_SHORT).show()
                    }
                } else {
                    android.widget.Toast.makeText(this@EditProfileActivity, "保存失败，请重试", android.widget.Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: retrofit2.Call<com.talvatec.live.model.ApiResponse<Any>>, t: Throwable) {
                // Transport failures keep the screen open so the user can save again.
                android.widget.Toast.makeText(this@EditProfileActivity, "网络错误：${t.message}", android.widget.Toast.LENGTH_SHORT).show()
            }
        })
    }
}
