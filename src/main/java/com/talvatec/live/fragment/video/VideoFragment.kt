/*
 * Shows today's video list, first from a JSON copy cached under "home_videos" and then from the
 * server, and lets the user reissue an item's red packet through a WeChat merchant-transfer
 * business view. A reissue asks the server for transfer data, opens WeChat and stores the video id
 * as the pending candidate. A broadcast from the WeChat result activity then marks that video
 * claimed locally and moves it into the pending-claim set. On later server loads, videos in that
 * set still at status code 2 are shown as claimed, and videos the server reports otherwise are
 * dropped from the set. Reloads come from swipe, resume, the broadcast and a finished reissue
 * request.
 */
package com.talvatec.live.fragment.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talvatec.live.R
import com.talvatec.live.activity.video.VideoActivity
import com.talvatec.live.adapter.TodayVideoAdapter
import com.talvatec.live.base.BaseFragment
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.FragmentVideoBinding
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.AiCustomerServiceHelper
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.APPUtils
import com.talvatec.live.widgets.CommonSearchHeaderBinder
import com.talvatec.live.wxapi.WXPayEntryActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoFragment : BaseFragment<FragmentVideoBinding>() {

    /**
     * Set in initViews through also; stays null until the view is built, so the receiver and
     * onResume skip reloading before then.
     */
    private var adapter: TodayVideoAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mask: LinearLayout? = null
    private var searchHeaderBinder: CommonSearchHeaderBinder? = null
    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached; earlier use
     * would throw.
     */
    private val cache by lazy { AppCacheManager.getInstance(requireContext()) }
    /**
     * Copied once in initView and used by loadVideoData, while receiveRedPacket reads cache.token
     * fresh on each call.
     */
    private var token = ""
    /**
     * Prevents registering twice in initData and unregistering an unregistered receiver in
     * onDestroy.
     */
    private var wechatReceiverRegistered = false

    companion object {
        const val TAG = "VideoFragment"
    }

    /**
     * Receives ACTION_WECHAT_TRANSFER_DONE, registered in initData, with the WeChat result code
     * and a mock flag as extras.
     */
    private  val wechatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val errCode = intent?.getIntExtra("errCode", -999) ?: -999
            val mock = intent?.getBooleanExtra("mock", false) ?: false
            // Read before the unconditional clear below, so the id is still available for this
            // broadcast.
            val pendingCandidateVideoId = cache.pendingCandidateVideoId
            // Only a real (non-mock) success with errCode ERR_OK and a pending candidate marks the
            // video claimed. A missing errCode defaults to -999, so it never counts as success.
            if (errCode == BaseResp.ErrCode.ERR_OK && !mock && pendingCandidateVideoId.isNotEmpty()) {
                markVideoClaimedLocal(pendingCandidateVideoId)
                cache.addPendingClaimVideo(pendingCandidateVideoId)
            }
            // Cleared on every broadcast, success or not, so a later broadcast cannot claim a
            // stale id.
            cache.pendingCandidateVideoId = ""
            // The reload runs 300 ms later on the main thread, and only if the adapter exists by
            // then.
            Handler(Looper.getMainLooper()).postDelayed({
                adapter?.let { loadVideoData(it) }
            }, 300)
        }
    }

    // ==========================================
    // 业务方法区
    // ==========================================

    private fun loadVideoData(adapter: TodayVideoAdapter) {
        // Cache-first: any cached list is shown at once, and the network call below then replaces
        // it.
        val cachedJson = cache.get<String>("home_videos", AppCacheManager.CacheType.STRING, String::class.java)
        val gson = Gson()

        if (cachedJson != null && cachedJson.isNotEmpty()) {
            val cachedList: List<TodayVideo> = gson.fromJson(cachedJson, object : TypeToken<List<TodayVideo>>() {}.type)
            adapter.submitList(cachedList)
            // The spinner stops as soon as cached data is shown, even though the request is still
            // in flight.
            swipeRefreshLayout?.let { if (it.isRefreshing) it.isRefreshing = false }
        }

        ApiClient.getApiService().getTodayVideos("Bearer $token").enqueue(object : Callback<List<TodayVideo>> {
            override fun onResponse(call: Call<List<TodayVideo>>, response: Response<List<TodayVideo>>) {
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!.toMutableList()
                    try {
                        // Pending ids override server status; e.g. pending {"a"}: if "a" comes
                        // back with statusCode 2 it is shown as 1 "已领取" and stays pending, and if
                        // it comes back with any other code it is removed from the set.
                        val pending = cache.pendingClaimVideos
                        if (pending != null && pending.isNotEmpty()) {
                            // Ids are collected first and removed from the cache after the loop,
                            // so the pending set is not changed while it is being read.
                            val claimedToClear = HashSet<String>()
                            for (v in list) {
                                if (pending.contains(v.id)) {
                                    if (v.statusCode == 2) {
                                        v.statusCode = 1
                                        v.status = "已领取"
                                    } else {
                                        v.id?.let { claimedToClear.add(it) }
                                    }
                                }
                            }
                            for (vid in claimedToClear) {
                                cache.removePendingClaimVideo(vid)
                            }
                        }
                    } catch (ignored: Exception) {}

                    // The empty view changes only on a successful response; a failure leaves it as
                    // it was.
                    if (list.isEmpty()) {
                        mask?.visibility = View.VISIBLE
                    } else {
                        mask?.visibility = View.GONE
                    }
                    adapter.submitList(list)
                    // The saved list has the overrides applied, so the next cache-first display
                    // shows the claimed status too.
                    cache.save("home_videos", gson.toJson(list), AppCacheManager.CacheType.STRING)
                }
                // The spinner is stopped for both successful and unsuccessful HTTP responses.
                swipeRefreshLayout?.let { if (it.isRefreshing) it.isRefreshing = false }
            }

            override fun onFailure(call: Call<List<TodayVideo>>, t: Throwable) {
                swipeRefreshLayout?.let { if (it.isRefreshing) it.isRefreshing = false }
            }
        })
    }

    /**
     * Rewrites the cached list so that only the first item with a matching id is claimed, then
     * saves it and shows it. An empty cache or no match leaves both unchanged, and any exception
     * is swallowed.
     */
    private fun markVideoClaimedLocal(videoId: String) {
        try {
            val cachedJson = cache.get<String>("home_videos", AppCacheManager.CacheType.STRING, String::class.java)
            if (cachedJson == null || cachedJson.isEmpty()) return

            val gson = Gson()
            val list: List<TodayVideo> = gson.fromJson(cachedJson, object : TypeToken<List<TodayVideo>>() {}.type)
            val copyList = list.toMutableList()
            for (v in copyList) {
                if (v.id != null && v.id == videoId) {
                    v.statusCode = 1
                    v.status = "已领取"
                    cache.save("home_videos", gson.toJson(copyList), AppCacheManager.CacheType.STRING)
                    adapter?.submitList(copyList)
                    return
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Asks the server to reissue the red packet for one item. On code 0 it opens WeChat's
     * requestMerchantTransfer view with the returned fields, records the pending candidate,
     * reports a watch, and then reloads the list.
     */
    private fun receiveRedPacket(item: TodayVideo) {
        // Captured once here, so callbacks that arrive later do not call requireContext.
        val ctx = requireContext().applicationContext
        ApiClient.getApiService().receiveRed("Bearer ${cache.token}", item.id ?: "")
            .enqueue(object : Callback<apiJModel> {
                override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        if (result.code == 0) {
                            try {
                                // result.data is serialized back to JSON so its keys can be read
                                // with JSONObject whatever type Gson gave it.
                                val dataJson = Gson().toJson(result.data)
                                val json = JSONObject(dataJson)
                                val api: IWXAPI = WXAPIFactory.createWXAPI(ctx, APPUtils.WECHAT_APP_ID, true)
                                // Older WeChat versions without business-view support get an
                                // upgrade toast instead.
                                if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.OPEN_BUSINESS_VIEW_SDK_INT) {
                                    val req = WXOpenBusinessView.Req()
                                    req.businessType = "requestMerchantTransfer"

                                    // Each field accepts two key spellings; e.g. mchId is used if
                                    // present, otherwise mchID, otherwise "".
                                    val mchId = json.optString("mchId", json.optString("mchID", ""))
                                    val appId = json.optString("appid", json.optString("appID", ""))
                                    val packageVal = json.optString("package", "")

                                    // Each value is URI-encoded; e.g. package "a b" becomes
                                    // package=a%20b in the query.
                                    val query = "mchId=" + Uri.encode(mchId) + "&appId=" + Uri.encode(appId) + "&package=" + Uri.encode(packageVal)
                                    req.query = query

                                    // The pending candidate is stored only when sendReq returns
                                    // true; the broadcast receiver later reads and clears it.
                                    val sendResult = api.sendReq(req)
                                    if (sendResult) {
                                        // Prefers the server's videoId and falls back to the
                                        // tapped item's id.
                                        var pendingId = json.optString("videoId", "")
                                        if (pendingId.isEmpty()) pendingId = item.id ?: ""
                                        cache.pendingCandidateVideoId = pendingId

                                        val videoId = json.optString("videoId", "")
                                        val watchRecordId = json.optString("watchRecordId", json.optString("watchRecordID", ""))
                                        // Sent only when the server supplied a videoId; its
                                        // response and failure are ignored.
                                        if (videoId.isNotEmpty()) {
                                            ApiClient.getApiService().watchVideo("Bearer ${cache.token}", videoId, watchRecordId)
                                                .enqueue(object : Callback<apiJModel> {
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
                            } catch (e: Exception) {
                                ToastUtil.info(ctx, "订单有误")
                            }
                            // Reloads after any code-0 reply, including when WeChat was not opened
                            // or parsing threw.
                            adapter?.let { loadVideoData(it) }
                        } else {
                            // A non-zero code shows the server's own message.
                            ToastUtil.info(ctx,result.message)
                        }
                    } else {
                        ToastUtil.info(ctx,"补领失败")
                    }
                }
                override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                    ToastUtil.info(ctx,"网络错误，补领失败")
                }
            })
    }

    override fun getLayoutRes(): Int = R.layout.fragment_video

    /**
     * Registers the transfer receiver once. On Android 13 and later it is registered as not
     * exported. If registration throws, the flag stays false and the next initData tries again.
     */
    override fun initData() {
        try {
            if (!wechatReceiverRegistered && context != null) {
                val filter = IntentFilter(WXPayEntryActivity.ACTION_WECHAT_TRANSFER_DONE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireContext().registerReceiver(wechatReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    requireContext().registerReceiver(wechatReceiver, filter)
                }
                wechatReceiverRegistered = true
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun initView() {
        // The token is read before loadData, so the first request already carries it.
        token = cache.token
        initViews()
        loadData()
    }

    fun initViews() {
        swipeRefreshLayout = binding!!.swipeRefresh
        // A swipe goes through loadData, which finds the adapter through the view.
        swipeRefreshLayout?.setOnRefreshListener { loadData() }

        binding!!.rvVideo.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            adapter = TodayVideoAdapter(object : TodayVideoAdapter.OnItemClickListener {
                override fun onItemClick(item: TodayVideo) {
                    val intent = Intent(requireContext(), VideoActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("videoID", item.id)
                    // Subtitle text combines the video id with a fixed play label.
                    intent.putExtra("sub", "视频ID: ${item.id} · 播放")
                    intent.putExtra("video_url", item.videoUrl)
                    intent.putExtra("video_url2", item.videoUrl2)
                    startActivity(intent)
                }
                override fun onReissueClick(item: TodayVideo) {
                    receiveRedPacket(item)
                }
            }, true).also { this@VideoFragment.adapter = it }
        }

        mask = binding!!.emptyView

        val commonSearchView = binding!!.header.homeSearchRow.commonSearchHeader
        // The binder's callback opens AI customer service for this fragment.
        val binder = CommonSearchHeaderBinder(commonSearchView.root, this) {
            AiCustomerServiceHelper.open(this)
        }
        binder.bind()
        searchHeaderBinder = binder

        // The phone icon is hidden when the user has no service URL.
        binding!!.header.homeSearchRow.commonSearchHeader.ivPhone.visibility =
            if (cache.user.serviceUrl.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing when the view or the RecyclerView adapter is absent, or when the adapter is not
     * a TodayVideoAdapter.
     */
    fun loadData() {
        view?.findViewById<RecyclerView>(R.id.rv_video)?.adapter?.let { ad ->
            if (ad is TodayVideoAdapter) loadVideoData(ad)
        }
    }

    /**
     * Unregisters with requireContext, ignores any exception and resets the flag, so the receiver
     * is unregistered at most once.
     */
    override fun onDestroy() {
        if (wechatReceiverRegistered) {
            try {
                requireContext().unregisterReceiver(wechatReceiver)
            } catch (ignored: Exception) {
            }
            wechatReceiverRegistered = false
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list; the check below can start a second load.
        loadData()
        try {
            // The "wechat_transfer_done" flag is consumed: a non-empty value is reset to "" before
            // reloading, so it triggers only one reload.
            val apply = AppCacheManager.getInstance(requireContext())
                .get<String>("wechat_transfer_done", AppCacheManager.CacheType.STRING, String::class.java)
            if (apply != null && apply.isNotEmpty()) {
                AppCacheManager.getInstance(requireContext()).save("wechat_transfer_done", "", AppCacheManager.CacheType.STRING)
                adapter?.let { loadVideoData(it) }
            }
        } catch (ignored: Exception) {
        }
    }
}
