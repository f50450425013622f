/*
 * Shows the signed-in user's profile and refreshes it from the server when data first loads and
 * whenever the edit screen returns RESULT_OK. Every fetch ends in refreshPage. A successful body
 * is first saved with cache.setUser. A missing token, an HTTP error or a network failure shows
 * cache.user instead. refreshPage fills the text views, masks the phone number, maps userType to a
 * label, and decodes an optional Base64 QR code that opens a zoomable preview when tapped.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityPersonalInfoBinding
import com.talvatec.live.model.UserInfo
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.PxHelper
import com.talvatec.live.utils.ImagePreviewDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalInfoActivity : BaseActivity<ActivityPersonalInfoBinding>() {


    /**
     * This is set in initView. Every fetch and every fallback reads it, so loadUserInfoFromAPI
     * must not run before initView.
     */
    private lateinit var cache: AppCacheManager

    // 编辑资料页面结果启动器
    private val editProfileLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // 编辑页面保存成功，从服务器获取最新数据
            loadUserInfoFromAPI()
        }
    }



    /**
     * 从API获取用户信息
     */
    private fun fetchUserInfoFromServer() {
        // 检查令牌
        val token = cache.token
        // Without a token no request is made, and the cached user is shown as it is.
        if (token.isEmpty()) {
            // 如果没有令牌，显示缓存数据或默认数据
            refreshPage(cache.user)
            return
        }
        ApiClient.getApiService().getUserInfo("Bearer $token")
            .enqueue(object : Callback<UserInfo> {
                override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                    // Both HTTP success and a non-null body are required. Any other response is
                    // reported and falls back to the cached user, which is left unchanged.
                    if (response.isSuccessful && response.body() != null) {
                        val userInfo = response.body()!!
                        // 保存到缓存
                        cache.setUser(userInfo)
                        // 刷新页面
                        refreshPage(userInfo)
                    }
                    else{
                        Toast.makeText(applicationContext,"获取用户最新数据失败",Toast.LENGTH_SHORT).show()
                        // 如果API调用失败，使用缓存数据
                        refreshPage(cache.user)
                    }
                }

                override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                    Toast.makeText(applicationContext,"获取用户最新数据失败",Toast.LENGTH_SHORT).show()
                    // 网络错误时，使用缓存数据
                    refreshPage(cache.user)
                }
            })
    }

    /**
     * 从API获取用户信息
     */
    private fun loadUserInfoFromAPI() {
        // This is the single entry point used by initData and by the edit-result launcher, and it
        // delegates to fetchUserInfoFromServer.
        fetchUserInfoFromServer()

    }

    /**
     * 处理手机号码显示：前3位+****+后4位
     */
    private fun maskPhoneNumber(mobile: String?): String? {
        // Null values and strings shorter than 11 characters pass through unmasked. Example:
        // 12345678901 gives prefix 123 and, from index 7, suffix 8901, so the result is
        // 123****8901. A longer string keeps everything from index 7 onward.
        if (mobile == null || mobile.length < 11) {
            return mobile
        }
        
        val prefix = mobile.substring(0, 3)
        val suffix = mobile.substring(7)
        return "$prefix****$suffix"
    }

    /**
     * 刷新页面显示
     */
    private fun refreshPage(userInfo: UserInfo) {
        // Network callbacks can arrive after the activity is closing, so views are not touched
        // then.
        if (isFinishing || isDestroyed) return
        binding!!.tvUsername.text = userInfo.nickname
        binding!!.tvVipLevel.text = userInfo.membershipLevel
        binding!!.tvPhoneNumber.text = maskPhoneNumber(userInfo.mobile)
        binding!!.tvName.text = userInfo.name
        binding!!.tvNickname.text = userInfo.nickname
        binding!!.tvGender.text = userInfo.gender
        binding!!.tvShop.text = userInfo.shopTitle
        binding!!.tvPointsCount.text = userInfo.pointsRemaining.toString()
        binding!!.tvRedPackets.text = userInfo.redPackets.toString()
        binding!!.tvUserId.text = userInfo.id.toString()
        // 用户类型（1 健教经理 2 健教员 9 顾客）
        binding!!.tvUserType.text = when (userInfo.userType) {
            1 -> "健教经理"
            2 -> "健教员"
            9 -> "顾客"
            else -> "其他"
        }
        // 头像
        if (userInfo.avatar.isNotEmpty()) {
            binding!!.ivAvatar.setPadding(0, 0, 0, 0)
            Glide.with(this)
                .load(userInfo.avatar)
                .override(PxHelper.dpToPx(this,60))
                .circleCrop()
                .into(binding!!.ivAvatar)
        }
        // 二维码
        val codeBase64 = userInfo.qrCode
        if (!codeBase64.isNullOrEmpty()) {
            binding!!.ivCode.visibility = View.VISIBLE
            binding!!.ivCode.setPadding(0, 0, 0, 0)
            // A bad Base64 string throws during decode and lands in the catch, which hides the
            // view. Glide load errors happen later and are not caught here.
            try {
                val decodedBytes = Base64.decode(codeBase64, Base64.DEFAULT)
                Glide.with(this)
                    .load(decodedBytes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .override(PxHelper.dpToPx(this,60))
                    .into(binding!!.ivCode)
                // The click handler is set inside the try, so a code that fails to decode gets no
                // preview listener. The preview receives the original Base64 string, not the
                // decoded bytes.
                binding!!.ivCode.setOnClickListener {
                    val dialog = ImagePreviewDialog(this)
                    dialog.showWithBase64(codeBase64)
                    dialog.enableZoom()
                }
            } catch (e: Exception) {
                binding!!.ivCode.visibility = View.GONE
            }
        } else {
            binding!!.ivCode.visibility = View.GONE
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 返回按钮
        binding!!.ivBack.setOnClickListener {
            finish()
        }

        // The edit screen is launched for a result, so a successful save triggers a fresh server
        // fetch.
        binding!!.btnEditProfile.setOnClickListener {
            val intent = Intent(this, EditProfileActivity::class.java)
            editProfileLauncher.launch(intent)
        }
    }


    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        setupClickListeners()
    }
    override fun initData() {
        loadUserInfoFromAPI()
    }
    override fun getLayoutRes(): Int = R.layout.activity_personal_info

}
