/*
 * Drives the home screen: it wires the quick-entry buttons, the search header, the check-in row
 * and a video/news tab pair, then fills the hot-tag row, today's videos, news and, unless config
 * hides live, the live-booking list. Each list first shows cached data and then replaces it with a
 * Retrofit response that is written back to the cache. A full load sets isLoadingData and sets
 * pendingDataLoadCount to the number of requests it starts; each callback decrements the count,
 * and stopLoadingState ends the pull-to-refresh spinner once all have returned. onResume tries the
 * upgrade dialog once per instance and calls refreshData, which refetches user and config,
 * reapplies visibility and reloads the lists. A broadcast receiver for the WeChat
 * merchant-transfer result marks a video claimed locally and queues its id, so later server lists
 * that still carry the old status are overridden.
 */
package com.talvatec.live.fragment.home

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talvatec.live.R
import com.talvatec.live.activity.home.AppointmentActivity
import com.talvatec.live.activity.home.JDWebviewActivity
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.home.NewsDetailActivity
import com.talvatec.live.activity.home.ScanQRActivity
import com.talvatec.live.activity.mine.FeedbackActivity
import com.talvatec.live.activity.video.VideoActivity
import com.talvatec.live.activity.video.VideoCategoryActivity
import com.talvatec.live.adapter.LiveBookingAdapter
import com.talvatec.live.adapter.NewVideoAdapter
import com.talvatec.live.adapter.NewsAdapter
import com.talvatec.live.base.BaseFragment
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.FragmentHomeBinding
import com.talvatec.live.model.LiveAppointmentItem
import com.talvatec.live.model.LiveRoom
import com.talvatec.live.model.LiveRoomItem
import com.talvatec.live.model.NewsItem
import com.talvatec.live.model.StringStringKeyValuePair
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.model.UserInfo
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.AiCustomerServiceHelper
import com.talvatec.live.util.applyAppRefreshStyle
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.APPUtils
import com.talvatec.live.utils.AppointmentManager
import com.talvatec.live.utils.H5PageNavigator
import com.talvatec.live.utils.VideoCategoryManager
import com.talvatec.live.widget.DraggableFloatingButton
import com.talvatec.live.widget.FloatingFeedbackButton
import com.talvatec.live.widgets.CommonSearchHeaderBinder
import com.talvatec.live.widgets.CustomTextView
import com.talvatec.live.wxapi.WXPayEntryActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页Fragment
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Both list views are looked up in initViewData and stay null until then; initVideoList and
     * initNewsList return early while they are null.
     */
    private var videoView: RecyclerView? = null
    private var newsView: RecyclerView? = null
    private var llHotSearchContainer: LinearLayout? = null
    /**
     * Created only by initLiveBookingList, which runs only when live is not hidden; loadLives does
     * nothing while this is null.
     */
    var bookingAdapter: LiveBookingAdapter? = null
    /**
     * Null until initVideoList runs; loadTodayVideos, refreshVideoListUi and
     * refreshHomeListsIfReady treat null as not ready.
     */
    private var videoAdapter: NewVideoAdapter? = null
    private var newsAdapter: NewsAdapter? = null
    // 登录 token
    private var token: String = ""

    // 当前登录用户信息
    private lateinit var userInfo: UserInfo

    // 缓存管理器
    private val cache: AppCacheManager by lazy {
        // Resolved lazily on first access through requireContext, so the first read must happen
        // while the fragment is attached.
        AppCacheManager.getInstance(requireContext())
    }

    // 网络请求管理器
    private var networkManager: NetworkManager? = null

    // 分类管理器
    private lateinit var videoCategoryManager: VideoCategoryManager
private lateinit var appointmentManager: AppointmentManager
    /**
     * Filled by initCheckinViews; updateCheckinStatus writes through a safe call, so a call before
     * that changes nothing.
     */
    private var tvCheckinText: TextView? = null
    private var ivCheckingIcon: ImageView? = null
    // 数据加载状态跟踪
    private var isLoadingData = false
    /**
     * Set after the first onResume attempt so that later resumes only refresh data.
     */
    private var upgradeDialogShownOnce = false
    /**
     * Number of counted list requests still outstanding in a full load: 4 with live booking, 3
     * without; the callback that brings it to zero or below calls stopLoadingState.
     */
    private var pendingDataLoadCount = 0

    /**
     * Bound once in initView; its action callback opens the AI customer-service entry.
     */
    private var searchHeaderBinder: CommonSearchHeaderBinder? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * True while the news tab is selected; written only by selectHomeVideoNewsTab.
     */
    private var showNewsTab = false

    // 内嵌 WebView
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Dereferences binding with !!, so this may only run while the view exists.
        val binding = this.binding!!
        val webSettings = binding.homeWebview.settings
        // JavaScript has to be on because onPageFinished injects a script into each loaded page.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 允许缩放，但隐藏屏幕上的缩放控件
        webSettings.setSupportZoom(true)
        // Built-in zoom is enabled with the on-screen controls hidden; the injected script then
        // blocks pinch and double-tap zoom inside the page itself.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // 使用自定义 WebViewClient 以便注入 JS，拦截 zoom
        binding.homeWebview.webViewClient = object : WebViewClient() {
            // The script forces a viewport with user-scalable=no, cancels touchstart with more
            // than one finger, cancels a touchend that comes within 300 ms of the previous one,
            // and cancels dblclick.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 在页面加载完成后注入 JS，禁用 zoom（双击缩放及双指缩放）
                val js = """
                    (function() {
                        const vp = document.querySelector('meta[name=viewport]') || document.createElement('meta');
                        vp.name = 'viewport';
                        vp.content = 'width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no';
                        document.getElementsByTagName('head')[0].appendChild(vp);
                        document.addEventListener('touchstart', function(event) {
                            if (event.touches && event.touches.length > 1) {
                                event.preventDefault();
                            }
                        }, {passive:false});
                        var lastTouch = 0;
                        document.addEventListener('touchend', function(event) {
                            var now = Date.now();
                            if (now - lastTouch <= 300) {
                                event.preventDefault();
                            }
                            lastTouch = now;
                        }, {passive:false});
                        document.addEventListener('dblclick', function(event) {
                            event.preventDefault();
                        }, {passive:false});
                    })();
                """.trimIndent()
                // A failure to evaluate the script is only logged, so the page stays loaded
                // without the zoom guards.
                try {
                    view?.evaluateJavascript(js, null)
                } catch (e: Exception) {
                    Log.w("HomeFragment", "evaluateJavascript failed", e)
                }
            }
        }
        // The start URL comes from the cached API config; the client is set before loading so the
        // first page also gets the script.
        binding.homeWebview.loadUrl(cache.apiConfig.homeUrl)
    }

    companion object {
        const val TAG = "HomeFragment"
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    /** 微信商家转账完成回调：errCode 为 ERR_OK 且非 mock 时标记已领取，统一刷新列表 */
    private val wechatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles broadcasts of ACTION_WECHAT_TRANSFER_DONE, registered in initData.
        override fun onReceive(context: Context?, intent: Intent?) {
            // -999 is used when the extra is missing, so only an explicit ERR_OK counts as success.
            val errCode = intent?.getIntExtra("errCode", -999) ?: -999
            // A missing mock extra counts as not mock.
            val isMock = intent?.getBooleanExtra("mock", false) ?: false
            // 回调 errCode 为 ERR_OK：仅当非 mock 且有待标记视频ID时标记已领取
            val pendingId = cache.pendingCandidateVideoId
            // Marks the video claimed only for a real success (errCode ERR_OK, not mock) with a known
            // candidate id. The id is also queued as pending, so a stale server response cannot
            // undo the local claimed state.
            if (errCode == BaseResp.ErrCode.ERR_OK && !isMock && pendingId.isNotEmpty()) {
                markVideoClaimed(pendingId)
                // 记录待服务端确认已领取，以防服务端返回数据未更新导致覆盖本地已领取状态
                cache.addPendingClaimVideo(pendingId)
            }
            // Cleared after every broadcast, success or not, so a later broadcast cannot reuse an
            // id from an earlier request.
            cache.pendingCandidateVideoId = ""
            // 延迟 300ms 再刷新今日视频
            val main = Handler(Looper.getMainLooper())
            // The reload runs whatever the outcome; loadTodayVideos returns at once if the video
            // adapter does not exist yet.
            main.postDelayed({ loadTodayVideos() }, 300)
        }
    }

    /**
     * Keeps initData from registering twice and lets onDestroy unregister only what was
     * registered.
     */
    private var wechatReceiverRegistered = false

    /**
     * Registers the transfer receiver once per instance, then reads the token and creates the
     * category and appointment managers.
     */
    override fun initData() {
        // 注册微信回调监听
        try {
            // When context is null, registration is skipped and happens only if initData runs
            // again.
            if (!wechatReceiverRegistered && context != null) {
                // On Android 13 and later the three-argument form is used with
                // RECEIVER_NOT_EXPORTED, so the receiver does not take broadcasts from other apps;
                // older versions use the two-argument call.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.content.Context.RECEIVER_NOT_EXPORTED else 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireContext().registerReceiver(wechatReceiver, IntentFilter(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE), flags)
                } else {
                    requireContext().registerReceiver(wechatReceiver, IntentFilter(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE))
                }
                wechatReceiverRegistered = true
            }
        } catch (_: Exception) {}
        // The token is read from the cache again before each request set, so this value is only a
        // starting point.
        token = cache.token

        // 初始化视频分类管理器
        videoCategoryManager = VideoCategoryManager(requireContext())
        // 初始化预约管理器
        appointmentManager = AppointmentManager.getInstance(requireContext())
    }

    /**
     * Reads the cached user and token, wires a click handler for each entry, applies config-based
     * visibility, and calls initViewData last, which sets up the lists and schedules the first
     * full load.
     */
    override fun initView() {
        // 获取用户信息
        userInfo = cache.user
        token = cache.token
        val binding = this.binding!!
        // 专属服务：拨打辅导员电话
        binding.llExclusiveService.setOnClickListener {
            addClickAnimation(it)
            dialInstructorMobile()
        }

        // 我的专属客服 AI 入口（服务端下发 serviceUrl 时显示）
        binding.llAiService.setOnClickListener {
            addClickAnimation(it)
            openAiCustomerService()
        }


        // 投诉建议
        binding.llComplaint.setOnClickListener {
            addClickAnimation(it)
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            startActivity(intent)
        }

        binding.llScan.setOnClickListener {
            addClickAnimation(it)
            onScanClicked()
        }

        // These read cached config and user; refreshHomeUiIfViewReady calls them again after
        // config is refetched.
        applyAppointmentVisibilityFromConfig()
        applyPointsMallVisibilityFromConfig()
        applyAiServiceVisibilityFromConfig()

        // 拨打专属客服（shopID 为 0 时提示未绑定）
        binding.llCustomerService.setOnClickListener {
            addClickAnimation(it)
            // A shopID of 0 is treated as no bound merchant, and the dial is refused with a toast.
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_DIAL)
            // Dashes are removed before building the tel: URI, e.g. 12-34 dials 1234.
            intent.data = Uri.parse("tel:${cache.user.instructorMobile.replace("-", "")}")
            startActivity(intent)
        }

        try {
            // Any exception while finding the floating button or setting its listener is swallowed
            // so the rest of initView still runs.
            val fab: FloatingFeedbackButton? = requireView().findViewById<DraggableFloatingButton>(R.id.fab_feedback)
            fab?.setOnFloatingButtonClickListener(object : FloatingFeedbackButton.OnFloatingButtonClickListener {
                override fun onButtonClick() {
                    startActivity(Intent(requireContext(), FeedbackActivity::class.java))
                }
            })
        } catch (_: Exception) {}

        // 首页每日签到
        initCheckinViews()

        // The search row lives inside the top header include.
        val searchHeader = binding.headerTop.homeSearchRow.commonSearchHeader
        // The lambda is the header's action callback; bind() is applied right away through also.
        searchHeaderBinder = CommonSearchHeaderBinder(searchHeader.root, this) {
            openAiCustomerService()
        }.also { it.bind() }
        // Runs after bind() so its visibility and click changes are the last ones applied to the
        // header.
        setupHomeSearchBarStyle()

        initViewData()
    }

    /** 拨打辅导员电话（未绑定商家或无号码时提示） */
    private fun dialInstructorMobile() {
        // Two guards in order: no bound merchant (shopID 0), then an empty number once dashes are
        // stripped.
        if (cache.user.shopID == 0) {
            ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
            return
        }
        val phone = cache.user.instructorMobile.replace("-", "")
        if (phone.isEmpty()) {
            ToastUtil.info(requireContext(), "暂无辅导员联系电话")
            return
        }
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    /** 首页 AI 入口：按服务端 serviceUrl 显隐（更新配置后重新可见/隐藏） */
    private fun applyAiServiceVisibilityFromConfig() {
        // Returns quietly when the view is gone, since refreshHomeUiIfViewReady can reach this
        // from a config callback.
        val binding = this.binding ?: return
        // An empty serviceUrl hides the entry; any non-empty value shows it.
        binding.llAiService.visibility = if (cache.user.serviceUrl.isEmpty()) View.GONE else View.VISIBLE
    }

    /** 积分商城：按 hideMall 显隐 */
    private fun applyPointsMallVisibilityFromConfig() {
        val binding = this.binding ?: return
        // Only a value of exactly true hides the mall entry; anything else shows it.
        if (cache.apiConfig.hideMall == true) {
            binding.headerTop.llPointsMall.visibility = View.GONE
        } else {
            binding.headerTop.llPointsMall.visibility = View.VISIBLE
            // setOnClickListener replaces any earlier listener, so repeated config refreshes do
            // not stack handlers.
            binding.headerTop.llPointsMall.setOnClickListener {
                addClickAnimation(it)
                // When mustBinded is true, an unbound user (shopID 0) gets a toast instead of the
                // mall page.
                if (cache.apiConfig.mustBinded == true && cache.user.shopID == 0) {
                    ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
                    return@setOnClickListener
                }
                startActivity(Intent(requireContext(), JDWebviewActivity::class.java))
            }
        }
    }

    /** 在线预约：按 hideMedical 显隐 */
    private fun applyAppointmentVisibilityFromConfig() {
        val binding = this.binding ?: return
        // A hidden entry keeps any listener set earlier; the listener is only (re)attached when
        // the entry is shown.
        if (cache.apiConfig.hideMedical) {
            binding.llAppointment.visibility = View.GONE
        } else {
            binding.llAppointment.visibility = View.VISIBLE
            binding.llAppointment.setOnClickListener {
                addClickAnimation(it)
                startActivity(Intent(requireContext(), AppointmentActivity::class.java))
            }
        }
    }

    private fun onScanClicked() {
        // A null privacy value counts as 0, so scanning opens only once privacy is greater than 0.
        val privacy = cache.privacy ?: 0
        if (privacy > 0) {
            startScanActivity()
        } else {
            ToastUtil.warning(requireContext(), "请先阅读并同意隐私政策后再使用扫码功能")
        }
    }

    /** 启动扫码页面 */
    private fun startScanActivity() {
        val intent = Intent(requireContext(), ScanQRActivity::class.java)
        startActivity(intent)
    }

    /** 首页搜索条：隐藏电话、搜索按钮与分隔线，显示扫一扫 */
    private fun setupHomeSearchBarStyle() {
        // Any missing link in the header chain ends the method; each child view is looked up by id
        // and skipped if absent.
        val root = binding?.headerTop?.homeSearchRow?.commonSearchHeader?.root ?: return
        root.findViewById<View>(R.id.iv_phone)?.visibility = View.GONE
        root.findViewById<View>(R.id.tv_search_action)?.visibility = View.GONE
        root.findViewById<View>(R.id.view_search_divider)?.visibility = View.GONE
        root.findViewById<View>(R.id.iv_scan)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                addClickAnimation(it)
                onScanClicked()
            }
        }
    }

    /** AI 客服统一入口 */
    private fun openAiCustomerService() {
        AiCustomerServiceHelper.open(this)
    }

    // 动画效果辅助方法
    private fun addClickAnimation(view: View) {
        // Shrinks the view to 95% over 100 ms, then the end action restores full size over another
        // 100 ms; the click action runs alongside and is not delayed.
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            .start()
    }

    /**
     * Stores the hot-tag container and starts a hot-tag load from cache and network.
     */
    private fun initHotSearchViews() {
        val binding = this.binding!!
        llHotSearchContainer = binding.headerTop.llHotSearchContainer
        loadHots()
    }

    /**
     * Looks up the lists and refresh layout, creates each adapter (each init also starts its own
     * load), selects the video tab, and then schedules a counted full load.
     */
    private fun initViewData() {
        val binding = this.binding!!
        llHotSearchContainer = binding.headerTop.llHotSearchContainer
        videoView = binding.homeVideoNewsSection.rvVideos
        newsView = binding.homeVideoNewsSection.rvNews

        swipeRefreshLayout = binding.swipeRefresh
        swipeRefreshLayout?.applyAppRefreshStyle()
        // Pull-to-refresh starts a counted full reload; the spinner is stopped by stopLoadingState
        // when the last request returns.
        swipeRefreshLayout?.setOnRefreshListener {
            reloadAllData()
        }

        initHotSearchViews()
        initVideoList()
        initNewsList()
        // Wires both tab headers and selects the video tab by default.
        setupHomeVideoNewsTabs()
        // Creates the booking list only when config does not hide live.
        applyLiveBookingVisibility()

        // Posted so the layout requests run after the current layout pass, once the nested lists
        // have their adapters.
        binding.root.post {
            refreshHomeTabContentLayout()
            this@HomeFragment.binding?.homeQuickGrid?.requestLayout()
        }

        // 延迟 300ms 加载数据
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The delayed load checks isAdded because the fragment may be detached within the 300
            // ms.
            if (!isAdded) {
                return@postDelayed
            }
            isLoadingData = true
            // Must match the counted requests started below: hots, videos and news, plus lives
            // when shown.
            pendingDataLoadCount = if (isLiveHidden()) 3 else 4
            loadHots()
            loadTodayVideos()
            loadNews()
            if (!isLiveHidden()) {
                loadLives()
            }
            // The check-in label is computed locally and is not part of the counter.
            updateCheckinStatus()
        }, 300)
    }


    /**
     * 初始化视频列表
     */
    private fun initVideoList() {
        videoView ?: return
        // Tapping an item opens the player with its id, both URLs and its title; the reissue
        // action calls receiveRedPacket.
        val adapter = NewVideoAdapter(object : NewVideoAdapter.OnItemClickListener {
            override fun onItemClick(item: TodayVideo) {
                val intent = Intent(requireContext(), VideoActivity::class.java)
                intent.putExtra("videoID", item.id)
                intent.putExtra("video_url", item.videoUrl)
                intent.putExtra("video_url2", item.videoUrl2)
                intent.putExtra("title", item.title)
                startActivity(intent)
            }
            override fun onReissueClick(item: TodayVideo) {
                receiveRedPacket(item)
            }
        })
        videoAdapter = adapter
        // The list is laid out inside the outer scroll view with its own vertical scrolling turned
        // off.
        setupNestedRecyclerView(videoView!!)
        videoView!!.adapter = adapter
        // Each data change re-requests layout so the wrap-content list and the outer scroll view
        // resize.
        attachAdapterRelayout(videoView!!, adapter)
        // Starts a first load right away, ahead of the delayed counted load.
        loadTodayVideos()
    }

    /**
     * 初始化新闻列表
     */
    private fun initNewsList() {
        newsView ?: return
        val adapter = NewsAdapter { item ->
            val intent = Intent(requireContext(), NewsDetailActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("title", item.title)
            // Subtitle joins source and time with a middle dot, e.g. source X and time 10:00 give
            // "X · 10:00".
            intent.putExtra("sub", "${item.source} · ${item.time}")
            intent.putExtra("image", item.picture)
            startActivity(intent)
        }
        newsAdapter = adapter
        setupNestedRecyclerView(newsView!!)
        newsView!!.adapter = adapter
        attachAdapterRelayout(newsView!!, adapter)
        loadNews()
    }

    /**
     * Reuses an existing adapter, reattaching a layout manager and adapter only if the view lost
     * them, and reloads lives; the first call creates NetworkManager and the adapter.
     */
    private fun initLiveBookingList() {
        val binding = this.binding!!
        // Returns when the layout has no booking list view.
        val rv = binding.rvLiveBookingHome ?: return
        if (bookingAdapter != null) {
            if (rv.layoutManager == null) {
                rv.layoutManager = LinearLayoutManager(requireContext())
            }
            if (rv.adapter == null) {
                rv.adapter = bookingAdapter
            }
            loadLives()
            return
        }
        // 初始化网络管理
        networkManager = NetworkManager.getInstance(requireContext())
        val adapter = LiveBookingAdapter(object : LiveBookingAdapter.OnItemClickListener {
            override fun onItemClick(item: LiveRoomItem) {
                // Rooms already booked only show a toast; others open a confirmation dialog.
                if (item.isAppointed) {
                    Toast.makeText(requireContext(), "您已预约该直播间，无需重复预约", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    showBookingConfirmation(item)
                }
            }

            // The direct appointment button books without confirmation and ignores rooms already
            // booked.
            override fun onAppointmentClick(item: LiveRoomItem) {
                if (item.isAppointed) {
                    return
                }
                val id = item.roomId
                performLiveAppointment(item, id)
            }
        })
        bookingAdapter = adapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        loadLives()
    }

    /**
     * 加载新闻数据
     */
    private fun loadNews() {
        // adapter 未初始化时不加载
        if (newsAdapter == null) return
        
        // Cached news is shown at once; it is the full cached list, while a network reply below is
        // cut to three items.
        val cachedNews = cache.news
        newsAdapter!!.submitList(cachedNews)

        val api = ApiClient.getApiService()
        api.getNews("Bearer $token", null).enqueue(object : Callback<List<NewsItem>> {
            override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                if (response.isSuccessful && response.body() != null) {
                    val all = response.body()!!
                    // Only the first three items are shown, e.g. 5 results show items 0 to 2,
                    // while all 5 go to the cache.
                    val list = if (all.size > 3) all.subList(0, 3) else all
                    newsAdapter!!.submitList(list)
                    cache.news = all
                    refreshHomeTabContentLayout()
                }

                // During a full load the counter decides when to stop; otherwise this was a
                // standalone load and the spinner is stopped directly.
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
            }

            // Failures count toward the full load too, so a failed request does not keep the
            // spinner running.
            override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
                Log.e("API_ERROR", "数据加载错误：${t.message}")
            }
        })
    }

    private fun loadLives() {
        // adapter 未初始化时不加载
        if (bookingAdapter == null) return
        // Cached rooms are stored as a JSON string under home_lives and read back with a TypeToken
        // for the list type.
        val cachedLiveJson = cache.get("home_lives", AppCacheManager.CacheType.STRING, String::class.java)
        val gson = Gson()
        if (!cachedLiveJson.isNullOrEmpty()) {
            val cachedListType = object : TypeToken<List<LiveRoomItem>>() {}.type
            val cachedList: List<LiveRoomItem> = gson.fromJson(cachedLiveJson, cachedListType)
            bookingAdapter!!.submitList(cachedList)
        }

        val api = ApiClient.getApiService()
        api.getAppointments("Bearer $token").enqueue(object : Callback<List<LiveRoom>> {
            override fun onResponse(call: Call<List<LiveRoom>>, response: Response<List<LiveRoom>>) {
                if (response.isSuccessful && response.body() != null) {
                    val responseList = response.body()!!
                    // Each server LiveRoom is wrapped as a LiveRoomItem before display and
                    // caching.
                    val convertedList = responseList.map { LiveRoomItem(it) }
                   
                    bookingAdapter!!.submitList(convertedList)
                    // The converted items, not the raw response, are saved, which is the form the
                    // cache read above parses.
                    cache.save("home_lives", gson.toJson(convertedList), AppCacheManager.CacheType.STRING)
                }

                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
            }

            override fun onFailure(call: Call<List<LiveRoom>>, t: Throwable) {
                Log.e("API_ERROR", "数据加载错误：${t.message}")
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
            }
        })
    }

    /**
     * Confirm runs the same booking call as the direct button; cancel only closes the dialog.
     */
    private fun showBookingConfirmation(item: LiveRoomItem) {
        val id = item.roomId
        AlertDialog.Builder(requireContext())
            .setTitle("预约确认")
            .setMessage("是否要预约直播：${item.roomTitle}？\n开播时间：${item.startTime}")
            .setPositiveButton("确认预约") { _, _ ->
                performLiveAppointment(item, id)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 执行直播间预约
     */
    private fun performLiveAppointment(item: LiveRoomItem, roomID: String) {
        // networkManager must already exist; it is set in initLiveBookingList.
        networkManager!!.appointmentLive(roomID, object : NetworkManager.LiveAppointmentCallback {
            override fun onSuccess() {
                // Results are posted to the UI thread and dropped when there is no activity or the
                // fragment is no longer added.
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    Toast.makeText(requireContext(), "预约成功！", Toast.LENGTH_SHORT).show()
                    // Updates the row locally, so no reload is needed after booking.
                    bookingAdapter?.updateAppointmentStatus(roomID, true)
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    // Error code -1 gets a failure prefix before the message; other codes show the
                    // message as given.
                    if (errorCode == -1) {
                        Toast.makeText(requireContext(), "预约失败: $errorMessage", Toast.LENGTH_LONG)
                            .show()
                    } else {
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * 执行直播间预约（预约项）
     */
    private fun performLiveAppointment(item: LiveAppointmentItem, roomID: String) {
        // Same flow as the LiveRoomItem overload, but a success also forwards the new status to
        // MainActivity.
        networkManager!!.appointmentLive(roomID, object : NetworkManager.LiveAppointmentCallback {
            override fun onSuccess() {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    Toast.makeText(requireContext(), "预约成功！", Toast.LENGTH_SHORT).show()
                    bookingAdapter?.updateAppointmentStatus(roomID, true)

                    // 更新MainActivity中的直播状态（如果存在）
                    updateLiveFragmentAppointmentStatus(roomID, true)
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    if (errorCode == -1) {
                        Toast.makeText(requireContext(), "预约失败: $errorMessage", Toast.LENGTH_LONG)
                            .show()
                    } else {
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * 更新直播间预约状态（同步到 MainActivity）
     */
    private fun updateLiveFragmentAppointmentStatus(liveID: String, isAppointed: Boolean) {
        // as? yields null when the host is not MainActivity, which skips the update;
        // requireActivity still throws when detached.
        val mainActivity = requireActivity() as? MainActivity
        mainActivity?.updateLiveRoomAppointmentStatus(liveID, isAppointed)
    }

    /**
     * Shows or hides the booking container from config and creates or reuses the list when shown.
     */
    private fun applyLiveBookingVisibility() {
        val binding = this.binding ?: return
        val container = binding.llLiveBooking ?: return
        val hideLive = isLiveHidden()
        container.visibility = if (hideLive) View.GONE else View.VISIBLE
        if (!hideLive) {
            initLiveBookingList()
        }
    }

    /**
     * Any exception while reading config is treated as live not hidden.
     */
    private fun isLiveHidden(): Boolean = try {
        cache?.apiConfig?.hideLive == true
    } catch (e: Exception) {
        false
    }

    /**
     * Called directly and from the fetchApiConfig callback; without a view it does nothing.
     */
    private fun refreshHomeUiIfViewReady() {
        if (binding == null) {
            return
        }
        applyAppointmentVisibilityFromConfig()
        applyPointsMallVisibilityFromConfig()
        applyAiServiceVisibilityFromConfig()
        applyLiveBookingVisibility()
        refreshHomeListsIfReady()
    }

    /**
     * Swaps the two lists' visibility, marks the chosen tab title with primary color and fake
     * bold, shows only its indicator, then resubmits that tab's cached data.
     */
    private fun selectHomeVideoNewsTab(showNews: Boolean) {
        if (!isAdded) {
            return
        }
        showNewsTab = showNews
        val binding = this.binding ?: return
        val section = binding.homeVideoNewsSection ?: return
        section.rvVideos.visibility = if (showNews) View.GONE else View.VISIBLE
        section.rvNews.visibility = if (showNews) View.VISIBLE else View.GONE

        val primaryColor = ContextCompat.getColor(requireContext(), R.color.login_primary)
        val grayColor = ContextCompat.getColor(requireContext(), R.color.login_text_gray)
        if (showNews) {
            section.tvTodayVideoTitle.setTextColor(grayColor)
            section.tvTodayVideoTitle.paint.isFakeBoldText = false
            // INVISIBLE keeps the indicator's space, so the tab row does not shift on switching.
            section.viewTabVideoIndicator.visibility = View.INVISIBLE
            section.tvTabNewsTitle.setTextColor(primaryColor)
            section.tvTabNewsTitle.paint.isFakeBoldText = true
            section.viewTabNewsIndicator.visibility = View.VISIBLE
            // Resubmits the cached news list, not the three-item cut shown after a network reply.
            refreshNewsListUi()
        } else {
            section.tvTodayVideoTitle.setTextColor(primaryColor)
            section.tvTodayVideoTitle.paint.isFakeBoldText = true
            section.viewTabVideoIndicator.visibility = View.VISIBLE
            section.tvTabNewsTitle.setTextColor(grayColor)
            section.tvTabNewsTitle.paint.isFakeBoldText = false
            section.viewTabNewsIndicator.visibility = View.INVISIBLE
            refreshVideoListUi()
        }
        refreshHomeTabContentLayout()
    }

    private fun setupHomeVideoNewsTabs() {
        val binding = this.binding ?: return
        val section = binding.homeVideoNewsSection ?: return
        section.llTabVideo.setOnClickListener {
            addClickAnimation(it)
            selectHomeVideoNewsTab(false)
        }
        section.llTabNews.setOnClickListener {
            addClickAnimation(it)
            selectHomeVideoNewsTab(true)
        }
        selectHomeVideoNewsTab(false)
    }

    /**
     * 初始化签到区域视图和点击事件（日期字符串比较）
     */
    private fun initCheckinViews() {
        // Stores the check-in label, blocks unbound users from opening the check-in page, and sets
        // the label from the last check-in date.
        val binding = this.binding!!
        val llCheckin = binding.llCheckin
        ivCheckingIcon = binding.ivCheckinIcon
        tvCheckinText = binding.tvCheckinText

        llCheckin.setOnClickListener {
            addClickAnimation(it)
            if (cache.user.shopID == 0) {
                ToastUtil.info(requireContext(), getString(R.string.not_binding_market_info))
                return@setOnClickListener
            }
            H5PageNavigator.openCheckIn(requireContext())
        }
        updateCheckinStatus()
    }

    private fun updateCheckinStatus() {
        // Today is formatted as yyyy-MM-dd in the default locale and compared as text with
        // lastCheckinDate; only an equal string shows the checked-in label, and any other value,
        // including empty, shows the prompt.
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (cache.lastCheckinDate == todayStr) {
            tvCheckinText?.text = "已签到"
        } else {
            tvCheckinText?.text = "每日签到"
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set even when the dialog decides not to show, so the check runs once per
        // fragment instance.
        if (!upgradeDialogShownOnce && isAdded) {
            showUpgradeDialog()
            upgradeDialogShownOnce = true
        }
        refreshData()
    }

    /**
     * Compares dot-separated versions part by part as numbers, treating missing parts as 0;
     * returns 1 if the first is higher, -1 if lower, 0 if equal, and a null sorts below any
     * non-null. Example: 1.10.2 against 1.9 gives 1 at the second part since 10 > 9; 2.0 against 2
     * gives 0.
     */
    private fun compareVersions(local: String?, remote: String?): Int {
        if (local == null && remote == null) return 0
        if (local == null) return -1
        if (remote == null) return 1
        val localParts = local.split(".")
        val remoteParts = remote.split(".")
        val maxLen = maxOf(localParts.size, remoteParts.size)
        for (i in 0 until maxLen) {
            val localPart = if (i < localParts.size) parsePart(localParts[i]) else 0
            val remotePart = if (i < remoteParts.size) parsePart(remoteParts[i]) else 0
            // compare numerically
            if (localPart != remotePart) return if (localPart > remotePart) 1 else -1
        }
        return 0
    }

    /**
     * Only leading digits count: "3beta" gives 3 and "rc1" gives 0; a digit run too large for Int
     * throws and also gives 0.
     */
    private fun parsePart(part: String): Int {
        return try {
            // 只取开头连续的数字部分
            val digits = part.takeWhile { it.isDigit() }
            if (digits.isEmpty()) 0 else digits.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns early when no lastVersion is configured or it is not newer than the installed
     * versionName; otherwise shows a non-cancelable dialog with version, prompt text and buttons.
     */
    private fun showUpgradeDialog() {
        if (context == null) return
        try {
            val apiConfig = cache.apiConfig
            val remoteVersion = apiConfig.lastVersion
            if (remoteVersion.isNullOrEmpty()) return

            val pm = requireContext().packageManager
            val pi = pm.getPackageInfo(requireContext().packageName, 0)
            val localVersion = pi.versionName ?: ""
            Log.d(TAG, "远程版本:${apiConfig.lastVersion}  本地版本:${pi.versionName ?: ""}")
            // Called with the server version first, so only a result of 1, meaning the server
            // version is higher, lets the dialog proceed.
            if (compareVersions(remoteVersion, localVersion) <= 0) return
        } catch (_: Exception) {
        }

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_upgrade)
        // Back press and outside taps cannot close it; only the reject button, when visible,
        // dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px.
            val width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val tvVersion = dialog.findViewById<TextView>(R.id.tv_version)
        val tvDesc = dialog.findViewById<TextView>(R.id.tv_desc)
        val btnReject = dialog.findViewById<View>(R.id.btn_reject)

        try {
            val apiConfig = cache.apiConfig
            val lastVersion = apiConfig.lastVersion
            // Falls back to the installed versionName when lastVersion is empty.
            val version = if (lastVersion.isNullOrEmpty()) {
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: ""
            } else {
                lastVersion
            }
            tvVersion.text = "版本号:${version}"
            tvDesc.text = apiConfig.updatePrompt

            // forceUpdate hides the reject button, leaving update as the only action.
            if (apiConfig.forceUpdate) {
                btnReject.visibility = View.GONE
            } else {
                btnReject.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }

        btnReject.setOnClickListener { dialog.dismiss() }
        // The update button does not dismiss the dialog.
        dialog.findViewById<View>(R.id.btn_update).setOnClickListener {
            openAnyMarketOrFallback()
        }

        if (!requireActivity().isFinishing) dialog.show()
    }

    /**
     * A store package plus the URIs to try for it, in order.
     */
    data class MarketTarget(val pkg: String, val uris: List<String>)

    /**
     * Skips packages that are not installed; for each URI it builds a VIEW intent pinned to the
     * package and launches the first one that resolves to that same package and not to a
     * browser-like one. An exception on one URI moves on to the next.
     */
    private fun launchMarketTarget(pm: PackageManager, target: MarketTarget): Boolean {
        if (!isMarketPackageInstalled(pm, target.pkg)) return false
        for (uri in target.uris) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.setPackage(target.pkg)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val info = intent.resolveActivity(pm)
                if (info != null && info.packageName == target.pkg && !isBrowserLikePackage(info.packageName)) {
                    startActivity(intent)
                    return true
                }
            } catch (_: Exception) {}
        }
        return false
    }

    /**
     * Matches on substrings of the lowercased manufacturer; some brands get two candidate packages
     * tried in order, each trying its own scheme before the generic market URI. Unknown
     * manufacturers get an empty list.
     */
    private fun getBuiltInMarketsForDevice(pkg: String, manufacturer: String): List<MarketTarget> {
        val base = "market://details?id=$pkg"
        return when {
            manufacturer.contains("huawei") -> listOf(
                MarketTarget("com.huawei.appmarket", listOf("appmarket://details?id=$pkg", base))
            )
            manufacturer.contains("honor") -> listOf(
                MarketTarget("com.hihonor.appmarket", listOf("appmarket://details?id=$pkg", base)),
                MarketTarget("com.huawei.appmarket", listOf("appmarket://details?id=$pkg", base))
            )
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> listOf(
                MarketTarget("com.xiaomi.market", listOf("mimarket://details?id=$pkg", base))
            )
            manufacturer.contains("oppo") || manufacturer.contains("oneplus") || manufacturer.contains("realme") -> listOf(
                MarketTarget("com.heytap.market", listOf("oppomarket://details?packagename=$pkg", base)),
                MarketTarget("com.oppo.market", listOf("oppomarket://details?packagename=$pkg", base))
            )
            manufacturer.contains("vivo") -> listOf(
                MarketTarget("com.bbk.appstore", listOf("vivomarket://details?id=$pkg", base))
            )
            manufacturer.contains("meizu") -> listOf(
                MarketTarget("com.meizu.mstore", listOf(base))
            )
            manufacturer.contains("samsung") -> listOf(
                MarketTarget("com.sec.android.app.samsungapps", listOf("samsungapps://ProductDetail/$pkg", base))
            )
            else -> emptyList()
        }
    }

    /**
     * Tried after the device-specific stores, in list order.
     */
    private fun getThirdPartyMarkets(pkg: String): List<MarketTarget> {
        val base = "market://details?id=$pkg"
        return listOf(
            MarketTarget("com.tencent.android.qqdownloader", listOf("tmast://appdetails?packagename=$pkg", base)),
            MarketTarget("com.qihoo.appstore", listOf(base)),
            MarketTarget("com.baidu.appsearch", listOf(base)),
            MarketTarget("com.android.vending", listOf(base))
        )
    }

    /**
     * Uses the PackageInfoFlags overload on Android 13 and later; NameNotFoundException means the
     * package is not installed.
     */
    private fun isMarketPackageInstalled(pm: PackageManager, pkg: String): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(pkg, 0)
            }
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Package names containing browser or chrome, in any case, count as browser-like.
     */
    private fun isBrowserLikePackage(pkg: String): Boolean {
        val lower = pkg.lowercase(Locale.getDefault())
        return lower.contains("browser") || lower.contains("chrome")
    }

    /**
     * Tries device-specific stores first, then general ones, and returns on the first launch; if
     * none launches or anything throws, a toast says no store was found.
     */
    private fun openAnyMarketOrFallback() {
        try {
            val pm = requireContext().packageManager
            val appPkg = requireContext().packageName
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            for (target in getBuiltInMarketsForDevice(appPkg, manufacturer)) {
                if (launchMarketTarget(pm, target)) return
            }
            for (target in getThirdPartyMarkets(appPkg)) {
                if (launchMarketTarget(pm, target)) return
            }
            ToastUtil.info(requireContext(), "未检测到应用商店")
        } catch (e: Exception) {
            ToastUtil.info(requireContext(), "未检测到应用商店")
        }
    }

    /**
     * Unregisters only if registered, ignores errors, and resets the flag.
     */
    override fun onDestroy() {
        if (wechatReceiverRegistered) {
            try {
                requireContext().unregisterReceiver(wechatReceiver)
            } catch (_: Exception) {}
            wechatReceiverRegistered = false
        }
        super.onDestroy()
    }

    // 刷新数据方法（可根据需要从其他地方调用）
    fun refreshData() {
        if (!isAdded) {
            return
        }
        token = cache.token
        userInfo = cache.user
        // 获取京东URL
        cache.fetchJDUrl(null)
        // 获取最新用户信息并更新view
        cache.fetchUser(1)
        
        refreshHomeUiIfViewReady()

        // The callback checks isAdded before touching the UI and does not read its result.
        cache.fetchApiConfig("") { result ->
            if (!isAdded) {
                return@fetchApiConfig
            }
            refreshHomeUiIfViewReady()
        }
    }

    /**
     * Waits until both the video and news adapters exist; creates the booking list if live is now
     * shown but was never created, then starts a full reload and checks the transfer-done flag.
     */
    private fun refreshHomeListsIfReady() {
        if (videoAdapter == null || newsAdapter == null) return
        if (!isLiveHidden() && bookingAdapter == null) {
            applyLiveBookingVisibility()
        }
        reloadAllData()
        refreshVideosAfterWechatTransfer()
    }

    /**
     * Wrap-content layout manager, nested scrolling off and no fixed size, so item changes can
     * change the list's height.
     */
    private fun setupNestedRecyclerView(rv: RecyclerView) {
        rv.layoutManager = createWrapContentLayoutManager()
        rv.isNestedScrollingEnabled = false
        rv.setHasFixedSize(false)
    }

    /**
     * Posted to the root so the layout requests run after the current pass; it relayouts both
     * lists, the section, the quick grid and the outer scroll view.
     */
    private fun refreshHomeTabContentLayout() {
        val binding = this.binding ?: return
        binding.root.post {
            val section = binding.homeVideoNewsSection
            section.rvVideos.requestLayout()
            section.rvNews.requestLayout()
            section.root.requestLayout()
            binding.homeQuickGrid.requestLayout()
            binding.homeNestedScroll.requestLayout()
        }
    }

    // 列表嵌套在外层滚动容器中，禁用列表自身的纵向滚动
    private fun createWrapContentLayoutManager(): LinearLayoutManager =
        object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

    /**
     * Insert, remove, change and range-change events all trigger refreshHomeTabContentLayout for
     * the given adapter.
     */
    private fun attachAdapterRelayout(rv: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refreshHomeTabContentLayout()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refreshHomeTabContentLayout()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshHomeTabContentLayout()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshHomeTabContentLayout()
        })
    }

    /**
     * 初始化热门标签区域
     */
    private fun createHotSearchButtons(hauls: List<StringStringKeyValuePair>) {
        // Without a view the method returns before touching binding.
        if (view == null) return

        val container = binding!!.headerTop.llHotSearchContainer
        // Old tags are removed first, so cached and network tags never show together.
        container.removeAllViews()

        // 仅展示有效文案（跳过 null / 空白，避免出现仅高度占位的空白标签）
        val visibleHauls = hauls.filter { !it.value.isNullOrBlank() }
        // With no tag text left, the title is hidden too.
        if (visibleHauls.isEmpty()) {
            binding!!.headerTop.tvHotSearchTitle.visibility = View.GONE
            return
        }

        binding!!.headerTop.tvHotSearchTitle.visibility = View.VISIBLE
        // Spacers go only between tags: 3 tags give 3 buttons and 2 spacers.
        for (i in visibleHauls.indices) {
            val hot = visibleHauls[i]
            val hotSearchButton = CustomTextView(requireContext())
            hotSearchButton.text = hot.value?.trim()
            hotSearchButton.textSize = 13f
            hotSearchButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.hot_search_tag_text))
            hotSearchButton.gravity = Gravity.CENTER_VERTICAL
            // 点击事件
            hotSearchButton.setOnClickListener {
                handleHotSearchClick(hot)
            }

            container.addView(hotSearchButton)
            if (i < visibleHauls.size - 1) {
                val spacing = View(requireContext())
                val params = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.hot_search_button_spacing),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                spacing.layoutParams = params
                container.addView(spacing)
            }
        }
    }

    /**
     * 处理热门搜索标签点击
     */
    private fun handleHotSearchClick(hot: StringStringKeyValuePair) {
        // The tag's key and value are passed as the category key and name.
        val intent = Intent(requireContext(), VideoCategoryActivity::class.java)
        intent.putExtra("type_key", hot.key)
        intent.putExtra("type_name", hot.value)
        startActivity(intent)
    }

    /**
     * 加载热门标签数据
     */
    private fun loadHots() {
        // 首先加载缓存数据
        val cachedHauls = cache.hots
        // Cached tags are drawn first and the network reply replaces them.
        createHotSearchButtons(cachedHauls)
        val api = ApiClient.getApiService()
        api.getPrimaryTypes("Bearer $token").enqueue(object :
            Callback<List<StringStringKeyValuePair>> {
            override fun onResponse(
                call: Call<List<StringStringKeyValuePair>>,
                response: Response<List<StringStringKeyValuePair>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val all = response.body()!!
                    // Blank entries are dropped before both display and caching.
                    val validHots = all.filter { !it.value.isNullOrBlank() }
                    createHotSearchButtons(validHots)
                    cache.setHots(validHots)
                }

                // A standalone hot-tag load never stops the refresh spinner, unlike the other
                // loaders.
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) {
                        stopLoadingState()
                    }
                }
            }

            override fun onFailure(call: Call<List<StringStringKeyValuePair>>, t: Throwable) {
                val errorMsg = t.message
                Log.e("API_ERROR", "数据加载错误：$errorMsg")
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) {
                        stopLoadingState()
                    }
                }
            }
        })
    }


    /** 加载今日视频列表（带缓存策略：先显示缓存，再更新网络数据） */
    private fun loadTodayVideos() {
        // adapter 未初始化时不加载
        if (videoAdapter == null) return
        
        // The token is reread so a request after login uses the latest value.
        token = cache.token

        // 1. 加载缓存数据
        val cachedVideos = cache.todayVideos
        videoAdapter!!.submitList(cachedVideos)
        refreshHomeTabContentLayout()

        val api = ApiClient.getApiService()
        api.getTodayVideos("Bearer $token").enqueue(object : Callback<List<TodayVideo>> {
            override fun onResponse(call: Call<List<TodayVideo>>, response: Response<List<TodayVideo>>) {
                if (response.isSuccessful && response.body() != null) {
                    val all = response.body()!!
                    val mutableList = all.toMutableList()

                    try {
                        // pendingClaimVideos holds ids claimed locally but not yet confirmed by
                        // the server.
                        val pending = cache.pendingClaimVideos
                        if (!pending.isNullOrEmpty()) {
                            // 服务端已不再是状态 2 的视频视为已确认，其余仍按本地已领取显示
                            val confirmed = HashSet<String>()
                            for (item in mutableList) {
                                // For a pending id, a server status other than 2 counts as
                                // confirmed and the id leaves the pending list; a status still at
                                // 2 is shown as claimed (status 1). Example: pending {a} with a at
                                // 2 is shown claimed and stays pending; once the server sends 1, a
                                // is removed.
                                if (pending.any { it == item.id }) {
                                    if (item.statusCode != 2) {
                                        item.id?.let { confirmed.add(it) }
                                    } else {
                                        item.statusCode = 1
                                        item.status = "已领取"
                                    }
                                }
                            }
                            confirmed.forEach { cache.removePendingClaimVideo(it) }
                        }
                    } catch (_: Exception) {}

                    // The adjusted list, local overrides included, is what is shown and cached.
                    videoAdapter!!.submitList(mutableList)
                    cache.todayVideos = mutableList
                    refreshHomeTabContentLayout()
                }

                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
            }

            override fun onFailure(call: Call<List<TodayVideo>>, t: Throwable) {
                Log.e(TAG, "数据加载错误：" + t.message)
                if (isLoadingData) {
                    pendingDataLoadCount--
                    if (pendingDataLoadCount <= 0) stopLoadingState()
                } else {
                    stopRefreshAnimation()
                }
            }
        })
    }

    /**
     * 标记某个视频为已领取
     */
    private fun markVideoClaimed(videoId: String) {
        // Edits the cached list and leaves everything unchanged when the id is not found.
        try {
            val current = cache.todayVideos.toMutableList()
            // A null id never matches.
            val item = current.firstOrNull { it.id != null && it.id == videoId } ?: return
            item.statusCode = 1
            item.status = "已领取"
            cache.todayVideos = current
            videoAdapter?.submitList(current)
            refreshHomeTabContentLayout()
        } catch (_: Exception) {}
    }

    /** 调用补领红包接口 */
    private fun receiveRedPacket(item: TodayVideo) {
        // The application context is used for toasts in the callbacks below, so they do not call
        // requireContext.
        val ctx = requireContext().applicationContext
        val api = ApiClient.getApiService()
        val token = "Bearer ${cache.token}"
        // A missing id is sent as an empty string.
        val videoId = item.id ?: ""
        api.receiveRed(token, videoId).enqueue(object : Callback<apiJModel> {
            override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val res = response.body()!!
                    // code 0 means the server accepted; data is re-serialized through Gson into a
                    // JSONObject to read its fields.
                    if (res.code == 0) {
                        try {
                            val json = Gson().toJson(res.data)
                            val obj = JSONObject(json)
                            val msgApi = WXAPIFactory.createWXAPI(ctx, APPUtils.WECHAT_APP_ID, true)
                            val supportApi = msgApi.wxAppSupportAPI
                            // Requires a WeChat app new enough for business views; otherwise the
                            // user is asked to upgrade.
                            if (supportApi >= com.tencent.mm.opensdk.constants.Build.OPEN_BUSINESS_VIEW_SDK_INT) {
                                val req = WXOpenBusinessView.Req()
                                req.businessType = "requestMerchantTransfer"
                                // Each field accepts two key spellings, e.g. mchId then mchID, and
                                // defaults to empty.
                                val mchId = obj.optString("mchId", obj.optString("mchID", ""))
                                val appId = obj.optString("appid", obj.optString("appID", ""))
                                val pkg = obj.optString("package", "")
                                // Values are URI-encoded and joined as
                                // mchId=...&appId=...&package=....
                                val query = "mchId=" + Uri.encode(mchId) + "&appId=" + Uri.encode(appId) + "&package=" + Uri.encode(pkg)
                                req.query = query
                                // The transfer outcome is handled by wechatReceiver when its
                                // broadcast arrives, using the id stored below.
                                val sent = msgApi.sendReq(req)
                                if (sent) {
                                    // The stored id prefers the server's videoId and falls back to
                                    // the tapped item's id.
                                    var videoId = obj.optString("videoId", "")
                                    if (videoId.isEmpty()) videoId = item.id ?: ""
                                    cache.pendingCandidateVideoId = videoId
                                    // The watch call is made only when the server itself returned
                                    // a videoId; its response is ignored.
                                    val videoIdFromRes = obj.optString("videoId", "")
                                    val watchId = obj.optString("watchRecordId", obj.optString("watchRecordID", ""))
                                    if (videoIdFromRes.isNotEmpty()) {
                                        val watchApi = ApiClient.getApiService()
                                        val auth = "Bearer ${cache.token}"
                                        watchApi.watchVideo(auth, videoIdFromRes, watchId).enqueue(object : Callback<apiJModel> {
                                            override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {}

                                            override fun onFailure(call: Call<apiJModel>, t: Throwable) {}
                                        })
                                    }
                                } else {
                                    ToastUtil.info(ctx, "领取有误，请重试")
                                }
                            } else {
                                ToastUtil.info(ctx, "请升级微信")
                            }
                        } catch (ex: Exception) {
                            ToastUtil.info(ctx, "订单有误")
                        }
                        // Videos reload after every code-0 response, even if the WeChat step
                        // failed.
                        loadTodayVideos()
                    } else {
                        ToastUtil.info(ctx, res.message)
                    }
                } else {
                    // On an HTTP error the raw error body, if readable, replaces the default text.
                    var err = "补领失败"
                    try {
                        val eb = response.errorBody()?.string()
                        if (eb != null) err = eb
                    } catch (_: IOException) {}
                    ToastUtil.info(ctx, err)
                }
            }

            override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                ToastUtil.info(ctx, "网络错误，补领失败")
            }
        })
    }

    /** 检查微信转账完成标记：有标记时清除并刷新今日视频 */
    private fun refreshVideosAfterWechatTransfer() {
        // A non-empty wechat_transfer_done value is consumed by overwriting it with an empty
        // string, then videos reload; errors are ignored.
        try {
            val sig = cache.get("wechat_transfer_done", AppCacheManager.CacheType.STRING, String::class.java)
            if (!sig.isNullOrEmpty()) {
                cache.save("wechat_transfer_done", "", AppCacheManager.CacheType.STRING)
                loadTodayVideos()
            }
        } catch (_: Exception) {}
    }

    /**
     * 重新加载首页全部数据
     */
    private fun reloadAllData() {
        // The counter is set before any request starts: 4 with lives, 3 without.
        token = cache.token
        isLoadingData = true
        pendingDataLoadCount = if (isLiveHidden()) 3 else 4
        loadHots()
        loadTodayVideos()
        loadNews()
        if (!isLiveHidden()) {
            loadLives()
        }
        updateCheckinStatus()
    }

    /**
     * 停止加载状态
     */
    private fun stopLoadingState() {
        // Later callbacks see isLoadingData false and only stop the spinner instead of counting.
        isLoadingData = false
        pendingDataLoadCount = 0
        stopRefreshAnimation()
        refreshHomeTabContentLayout()
    }

    private fun refreshVideoListUi() {
        if (videoAdapter == null) return
        // Resubmits cached videos without a network request.
        videoAdapter?.submitList(cache.todayVideos)
        refreshHomeTabContentLayout()
    }

    private fun refreshNewsListUi() {
        if (newsAdapter == null) return
        newsAdapter?.submitList(cache.news)
        refreshHomeTabContentLayout()
    }

    private fun stopRefreshAnimation() {
        // Writes only while refreshing, so a call with the spinner idle has no effect.
        swipeRefreshLayout?.takeIf { it.isRefreshing }?.isRefreshing = false
    }
}
