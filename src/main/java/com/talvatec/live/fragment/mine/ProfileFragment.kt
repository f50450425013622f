/*
 * Shows the signed-in user's profile page and routes taps from it to other screens. initView reads
 * the token and the cached user, binds the views, then sets up the background, pull-to-refresh and
 * the click handlers. onResume, refreshData and both refresh gestures call loadUserStatus, which
 * fetches the user, saves it to the cache and then lets refreshPage write it into the views.
 * refreshPage also shows or hides the phone and customer-service entries and attaches their
 * listeners, because both depend on the fetched data. The views are lateinit, so refreshPage must
 * not run before initView has assigned them.
 */
package com.talvatec.live.fragment.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import aidesk.AiDeskChat
import aideskcallback.AiDeskCallback
import aideskconfig.ServiceType

import com.bumptech.glide.Glide
import com.talvatec.live.R
import com.talvatec.live.activity.mine.AboutUsActivity
import com.talvatec.live.activity.mine.DedicatedCounselorActivity
import com.talvatec.live.activity.mine.FeedbackActivity
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.activity.mine.PersonCodeDialog
import com.talvatec.live.activity.mine.QualificationCertificateActivity
import com.talvatec.live.activity.mine.RedPacketsActivity
import com.talvatec.live.activity.mine.RedPacketsActivity2
import com.talvatec.live.activity.mine.SettingsActivity
import com.talvatec.live.base.BaseFragment
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.FragmentProfileBinding
import com.talvatec.live.model.UserInfo
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.PxHelper
import com.talvatec.live.util.applyAppRefreshStyle
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.GestureNavigationManager
import com.talvatec.live.utils.H5PageNavigator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragment : BaseFragment<FragmentProfileBinding>(), GestureNavigationManager.OnSwipeListener {

    // 声明私有变量，供多个方法共用
    private val cache: AppCacheManager by lazy {
        // Created on first use, and requireContext throws if the fragment is not attached then, so
        // the first touch of cache must happen while attached.
        AppCacheManager.getInstance(requireContext())
    }
    /**
     * Copied from the cache in initView; loadUserStatus reads cache.token again on each call
     * instead of using this field.
     */
    private var token: String = ""
    /**
     * Set in initView, reloaded from the cache in onResume and replaced on each successful fetch;
     * refreshPage reads only this field.
     */
    private lateinit var userInfo: UserInfo

    // UI控件声明
    private lateinit var tvUsername: TextView
    private lateinit var tvVipLevel: TextView
    private lateinit var tvPhoneNumber: TextView
    private lateinit var tvCheckinStreak: TextView
    private lateinit var tvCheckinStatus: TextView
    private lateinit var tvCheckinReward: TextView
    private lateinit var tvPointsCount: TextView
    private lateinit var tvRedPacketsCount: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var ivSettings: ImageView
    private lateinit var llSettingsEntry: LinearLayout
    private lateinit var llCheckinGift: View
    private lateinit var llMyPoints: View
    private lateinit var llMyRedPackets: View
    private lateinit var llPersonalInfo: View
    private lateinit var llFeedback: View
    private lateinit var llDedicatedCounselor: View
    private lateinit var llQualificationCertificate: View
    private lateinit var llAboutUs: View
    private lateinit var ll400phone: View
    private lateinit var llCustomerService: View
    private lateinit var llPersonCode: View
    private lateinit var llInstructor: LinearLayout
    private lateinit var tvCounselorName: TextView
    private lateinit var tvCounselorPhone: TextView
    private lateinit var btnContactCounselor: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        const val TAG = "ProfileFragment"
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_profile
    }

    // 实现OnSwipeListener接口的方法
    override fun onSwipeUp() {
        Toast.makeText(requireContext(), "向上滑动", Toast.LENGTH_SHORT).show()
    }

    /**
     * The check stops a second delayed refresh from queuing while one is already showing; the
     * indicator is turned on here because this gesture comes from the gesture listener, not from
     * the SwipeRefreshLayout itself.
     */
    override fun onSwipeDown() {
        // 下拉刷新功能
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.setRefreshing(true)
            // 触发刷新
            refreshUserData()
        }
    }

    override fun onSwipeLeft() {
        Toast.makeText(requireContext(), "向左滑动", Toast.LENGTH_SHORT).show()
    }

    override fun onSwipeRight() {
        Toast.makeText(requireContext(), "向右滑动", Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("LongLogTag")
    override fun initView() {
        // userInfo has to be assigned before anything calls refreshPage, or the lateinit read
        // throws.
        token = cache.token
        userInfo = cache.user

        // 初始化UI控件
        tvUsername = binding!!.tvUsername
        tvVipLevel = binding!!.tvVipLevel
        tvPhoneNumber = binding!!.tvPhoneNumber
        tvCheckinStreak = binding!!.tvCheckinStreak
        tvCheckinStatus = binding!!.tvCheckinStatus
        tvCheckinReward = binding!!.tvCheckinReward
        tvPointsCount = binding!!.tvPointsCount
        tvRedPacketsCount = binding!!.tvRedPacketsCount
        ivAvatar = binding!!.ivAvatar
        ivSettings = binding!!.ivSettings
        llSettingsEntry = binding!!.llSettingsEntry
        llCheckinGift = binding!!.llCheckinGift
        llMyPoints = binding!!.llMyPoints
        llMyRedPackets = binding!!.llMyRedPackets
        llPersonalInfo = binding!!.llPersonalInfo
        llFeedback = binding!!.llFeedback
        llDedicatedCounselor = binding!!.llDedicatedCounselor
        llQualificationCertificate = binding!!.llQualificationCertificate
        llAboutUs = binding!!.llAboutUs
        ll400phone = binding!!.ll400Phone
        llCustomerService = binding!!.llCustomerService
        llPersonCode  = binding!!.llPersonCode
        llInstructor = binding!!.llInstructor
        tvCounselorName = binding!!.tvCounselorName
        tvCounselorPhone = binding!!.tvCounselorPhone
        btnContactCounselor = binding!!.btnContactCounselor
        
        // 获取下拉刷新控件
        swipeRefreshLayout = binding!!.swipeRefreshProfile

        // Runs after swipeRefreshLayout is assigned because setupPageBackground and
        // setupSwipeRefresh both use it; setupClickListeners needs every view bound above.
        setupPageBackground()

        setupSwipeRefresh()
        setupClickListeners()
    }

    private fun setupPageBackground() {
        binding!!.profilePageRoot.setBackgroundResource(R.drawable.profile_page_background)
        // Both scroll layers are made transparent so the drawable on the page root shows through
        // them.
        swipeRefreshLayout.setBackgroundColor(Color.TRANSPARENT)
        binding!!.nestedScrollProfile.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupSwipeRefresh() {
        applyAppRefreshStyle(swipeRefreshLayout)
        // The pull gesture uses the same delayed refresh as onSwipeDown; here the layout has
        // already turned its own indicator on.
        swipeRefreshLayout.setOnRefreshListener {
            refreshUserData()
        }
    }


    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // 刷新用户数据和当前页面
        userInfo = cache.user
        loadUserStatus()
        // The customer-service entry in refreshPage later reads its app id from cache.apiConfig.
        cache.fetchApiConfig("")
    }

    /**
     * 根据用户情况刷新状态
     */
    private fun loadUserStatus() {
        // The bearer token is read from the cache on every call. Failures, unsuccessful responses
        // and empty bodies are ignored, so the views keep whatever they showed before.
        ApiClient.apiService.getUserInfo("Bearer ${cache.token}").enqueue(object : Callback<UserInfo> {
            override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                if (response.isSuccessful && response.body() != null) {
                    val userInfo = response.body()!!
                    // The field and the cache are updated before the attachment check, so a reply
                    // that arrives after detach still updates the cached user.
                    this@ProfileFragment.userInfo = userInfo
                    cache.user = userInfo
                    // Nothing is refreshed once the fragment is no longer attached.
                    if (!isAdded) return
                    activity?.runOnUiThread {
                        // isAdded is checked again inside the posted block because the fragment
                        // can detach before the block runs.
                        if (isAdded) refreshPage()
                    } ?: run {
                        refreshPage()
                    }
                }
            }
            
            override fun onFailure(call: Call<UserInfo>, t: Throwable) {
            }
        })
    }


    private fun logout() {
        // Nothing happens until the user confirms; cancel just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("退出登录")
            .setMessage("确定要退出登录吗？")
            .setPositiveButton("确定") { _, _ ->
                // 清除缓存数据
                cache.clearAllCache()
                
                cleanJVerificationState()

                Toast.makeText(requireContext(), "已退出登录", Toast.LENGTH_SHORT).show()
                
                // 跳转到登录页
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // Clearing the task removes every screen in it, so Back from the login page cannot
                // return here; finish then closes the host activity as well.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                
                // 关闭当前Activity
                activity?.finish()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 刷新页面信息
     */
    private fun refreshPage(){
        // An empty nickname shows the fallback name "用户" instead of a blank line.
        tvUsername.setText(this.userInfo.nickname.takeIf { it.isNotEmpty() } ?: "用户")
        // The stored number is masked for display only; cache.user keeps the full number.
        tvPhoneNumber.setText(maskPhoneNumber(userInfo.mobile))
        tvVipLevel.setText(userInfo.membershipLevel)
        tvPointsCount.setText(userInfo.pointsRemaining.toString())
        tvRedPacketsCount.setText(userInfo.redPackets.toString())

        val streak = userInfo.checkinDays
        tvCheckinStreak.setText("累计签到 ${streak} 天，赶快来签到吧！")
        tvCheckinStatus.setText("签到")

        // An empty instructor number shows "--".
        tvCounselorPhone.setText(userInfo.instructorMobile.ifEmpty { "--" })
        llDedicatedCounselor.visibility = View.VISIBLE
        tvCounselorName.setText(if(userInfo.name.isNotEmpty() || userInfo.nickname.isNotEmpty()) userInfo.instructor else userInfo.instructor)

        // userType 2 hides the contact button and shows the personal code entry; any other value
        // does the opposite.
        val isPersonalUser = userInfo.userType == 2
        btnContactCounselor.visibility = if (isPersonalUser) View.GONE else View.VISIBLE
        llPersonCode.visibility = if (isPersonalUser) View.VISIBLE else View.GONE

        // With no avatar URL the view keeps its padding and whatever image it already has; with
        // one, padding is removed and a circle-cropped image is loaded at 60dp in both dimensions.
        if (userInfo.avatar.isNotEmpty() ) {
            ivAvatar.setPadding(0, 0, 0, 0)
            Glide.with(this)
                .load(userInfo.avatar)
                .override(PxHelper.dpToPx(requireContext(), 60))
                .circleCrop()
                .into(ivAvatar)
        }
        if (userInfo.servicePhone.isEmpty()){
            ll400phone.visibility = View.GONE
        } else {
            ll400phone.visibility = View.VISIBLE
            // The listener is attached again on every refresh, and each time it reads the current
            // userInfo. Hyphens are removed, so "400-123-4567" becomes "tel:4001234567".
            // ACTION_DIAL only opens the dialer with the number filled in.
            ll400phone.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                var servicePhone = userInfo.servicePhone.replace("-", "")
                intent.setData(Uri.parse("tel:$servicePhone"))
                startActivity(intent)
            }
        }
        // The instructor row is hidden on every refresh, whatever the data.
        llInstructor.visibility = View.GONE
        if (userInfo.serviceUrl.isEmpty()){
            llCustomerService.visibility = View.GONE
        } else {
            llCustomerService.visibility = View.VISIBLE
            // Each tap sets up the chat singleton again, then logs in with the app id from
            // cache.apiConfig and the user's id, sign, service nickname and avatar. Only a
            // successful login opens the chat screen.
            llCustomerService.setOnClickListener {
                // AIDesk
                val aIDesk = AiDeskChat.getInstance()
                aIDesk.setServiceType(ServiceType.finance)
                aIDesk.setShowImageText(true)
                aIDesk.setShowVideo(true)
                aIDesk.setShowVoice(true)
                aIDesk.setShowTransferInput(true)
                aIDesk.setShowTransferCall(true)
                aIDesk.login(requireContext(),
                    cache.apiConfig.aiDeskAppID,
                    userInfo.id.toString(),
                    userInfo.userSign,
                    userInfo.customerServiceNickName,
                    userInfo.avatar,
                    object : AiDeskCallback() {
                        override fun onError(code: Int, errorMsg: String?) {
                            // The error callback may run off the main thread, so the toast is
                            // posted to the UI thread and skipped when the fragment has no
                            // context.
                            activity?.runOnUiThread {
                                context?.let { Toast.makeText(it, "$code: $errorMsg", Toast.LENGTH_SHORT).show() }
                            }
                        }
                        override fun onSuccess() {
                            val intent: Intent = aIDesk.getChatIntent(requireContext())
                            startActivity(intent)
                        }
                    })
            }
        }

    }
    
    /**
     * The delay runs before the fetch, not after it. loadUserStatus only queues the request, so
     * the indicator is cleared and "数据已刷新" is shown right away, before the new data arrives.
     */
    private fun refreshUserData() {
        // 延迟1秒后刷新
        swipeRefreshLayout.postDelayed({
            // 重新加载用户状态
            loadUserStatus()

            swipeRefreshLayout.setRefreshing(false)
            // The delayed block can run after the fragment detaches, so the toast is skipped then.
            if (isAdded) Toast.makeText(requireContext(), "数据已刷新", Toast.LENGTH_SHORT).show()
        }, 1000)
    }
    
    /**
     * 设置所有点击监听器
     */
    private fun setupClickListeners() {
        // 设置入口
        val openSettings = {
            val intent = Intent(requireContext(), SettingsActivity::class.java)
            startActivity(intent)
        }
        llSettingsEntry.setOnClickListener { openSettings() }
        ivSettings.setOnClickListener { openSettings() }
        
        // 签到入口
        val openCheckIn = {
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            } else {
                H5PageNavigator.openCheckIn(requireContext())
            }
        }
        llCheckinGift.setOnClickListener { openCheckIn() }
        
        // 我的积分
        llMyPoints.setOnClickListener {
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            } else {
                H5PageNavigator.openPoints(requireContext())
            }
        }
        
        // 我的红包
        llMyRedPackets.setOnClickListener {
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            } else {
                // cache.flagHM picks which of the two red-packet screens opens.
                val intent = if (cache.flagHM) {
                    Intent(requireContext(), RedPacketsActivity2::class.java)
                } else {
                    Intent(requireContext(), RedPacketsActivity::class.java)
                }
                startActivity(intent)
            }
        }
        
        // 个人信息入口
        llPersonalInfo.setOnClickListener {
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            } else {
                H5PageNavigator.openUserInfo(requireContext())
            }
        }
        
        // 意见反馈入口
        llFeedback.setOnClickListener {
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            startActivity(intent)
        }
        
        // 专属辅导老师入口
        val openDedicatedCounselor = View.OnClickListener { openDedicatedCounselorPage() }
        llDedicatedCounselor.setOnClickListener(openDedicatedCounselor)
        binding!!.ivCounselorBanner.setOnClickListener(openDedicatedCounselor)
        tvCounselorName.setOnClickListener(openDedicatedCounselor)
        binding!!.tvCounselorTag.setOnClickListener(openDedicatedCounselor)
        binding!!.llCounselorPhoneRow.setOnClickListener(openDedicatedCounselor)
        btnContactCounselor.setOnClickListener(openDedicatedCounselor)
        
        // 门店资质证照入口
        llQualificationCertificate.setOnClickListener {
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            } else {
                val intent = Intent(requireContext(), QualificationCertificateActivity::class.java)
                startActivity(intent)
            }
        }
        
        // 关于我们入口
        llAboutUs.setOnClickListener {
            val intent = Intent(requireContext(), AboutUsActivity::class.java)
            startActivity(intent)
        }

        // 点击打开个人码弹窗
        llPersonCode.setOnClickListener {
            // PersonCodeDialog is launched with an Intent like any other activity.
            val intent = Intent(requireContext(), PersonCodeDialog::class.java)
            startActivity(intent)
        }
    }

    private fun cleanJVerificationState() {
    }

    /**
     * 供外部调用刷新用户数据
     */
    fun refreshData() {
        // Returns early when detached, since loadUserStatus reads the lazily created cache, which
        // needs a context.
        if (!isAdded) return
        loadUserStatus()
    }

    /**
     * 手机号脱敏：138****8888
     */
    private fun maskPhoneNumber(phoneNumber: String?): String? {
        // Keeps the first 3 characters and everything from index 7 on, so "13812345678" becomes
        // "138****5678", and a longer string keeps a longer tail. Null, empty or inputs shorter
        // than 11 characters are returned unchanged.
        if (!phoneNumber.isNullOrEmpty() && phoneNumber.length >= 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
        }
        return phoneNumber
    }

    private fun openDedicatedCounselorPage() {
        // Same shopID gate as the other entries: a value of 0 shows the message and opens nothing.
        if (cache.user.shopID == 0) {
            ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            return
        }
        startActivity(Intent(requireContext(), DedicatedCounselorActivity::class.java))
    }
}
