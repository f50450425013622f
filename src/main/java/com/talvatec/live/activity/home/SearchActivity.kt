/*
 * Runs a keyword search over three result tabs (videos, news and live rooms) and shows the results
 * of the selected tab in one shared RecyclerView. A tab switch builds a new adapter for rvResult
 * and starts a search; the search button, the IME search action and pull-to-refresh also start
 * one. performSearch checks the shop binding and the typed keyword, then loadSearchResults sends
 * the request that matches currentSelectedIndex. Each response is filtered again on the device and
 * handed to that tab's adapter on the UI thread. For live rooms, the same list that feeds the
 * adapter also serves appointment updates, so a booked room can be refreshed by its position.
 */
package com.talvatec.live.activity.home

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvatec.live.R
import com.talvatec.live.activity.video.VideoWebviewActivity
import com.talvatec.live.adapter.LiveAdapter
import com.talvatec.live.adapter.NewsAdapter
import com.talvatec.live.adapter.TodayVideoAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivitySearchBinding
import com.talvatec.live.model.LiveRoom
import com.talvatec.live.model.LiveRoomItem
import com.talvatec.live.model.NewsItem
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.model.VideoListData
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.AiCustomerServiceHelper
import com.talvatec.live.util.LiveNavigationHelper
import com.talvatec.live.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    /**
     * Set in initView before the first search, because performSearch reads shopID and serviceUrl
     * from it.
     */
    private lateinit var cache: AppCacheManager
    /**
     * 1 = video, 2 = news, 3 = live. Callbacks compare against it so that a reply that arrives
     * after a tab switch does not change the empty view.
     */
    private var currentSelectedIndex = 0

    private lateinit var adapterVideo: TodayVideoAdapter
    private lateinit var adapterNews: NewsAdapter
    private lateinit var adapterLive: LiveAdapter
    /**
     * Holds the live rooms in the order the adapter shows them. updateLiveRoomAppointmentStatus
     * treats its indexes as adapter positions.
     */
    private lateinit var lives: MutableList<LiveRoomItem>
    /**
     * Set only after performSearch accepts a trimmed, non-empty keyword, or from the launch extra.
     * All response filters use it instead of the live EditText text.
     */
    private var currentKeyword: String = ""

    override fun getLayoutRes(): Int = R.layout.activity_search

    /**
     * 根据关键词过滤直播间列表
     */
    private fun filterLiveRoomsByKeyword(
        allRooms: List<LiveRoom>,
        keyword: String
    ): List<LiveRoomItem> {
        // For example, a keyword of "  abc " becomes "abc" before it is matched.
        val trimmedKeyword = keyword.trim()
        
        val filteredItems = mutableListOf<LiveRoomItem>()
        
        // Only rooms with status 1 are kept. The keyword test applies only when the trimmed
        // keyword is non-empty, so a blank keyword returns every status-1 room.
        for (room in allRooms) {
            // 只处理直播中的房间（status == 1）
            if (room.status == 1) {
                // 关键词过滤
                if (trimmedKeyword.length > 0) {
                    if (!matchesKeyword(room, trimmedKeyword)) {
                        continue // 不匹配关键词，跳过
                    }
                }
                
                // 转换为 LiveRoomItem
                val liveRoomItem = LiveRoomItem(room)
                    
                // The output keeps the order the server returned, which is the order the live tab
                // shows.
                filteredItems.add(liveRoomItem)
            }
        }
        
        return filteredItems
    }
    
    /**
     * 检查直播间是否匹配关键词
     */
    private fun matchesKeyword(room: LiveRoom, keyword: String): Boolean {
        // 搜索标题
        if (!room.title.isNullOrBlank() && room.title!!.contains(keyword, ignoreCase = true)) {
            // Fields are tried in a fixed order and the first hit returns. Null or blank fields
            // are skipped instead of dereferenced, so the !! calls cannot throw.
            return true
        }
        
        // 搜索主播名称
        if (!room.streamer.isNullOrBlank() && room.streamer!!.contains(keyword, ignoreCase = true)) {
            return true
        }
        
        // 搜索描述
        if (!room.description.isNullOrBlank() && room.description!!.contains(keyword, ignoreCase = true)) {
            return true
        }
        
        // 搜索备注
        if (!room.remarks.isNullOrBlank() && room.remarks!!.contains(keyword, ignoreCase = true)) {
            return true
        }
        
        // 搜索店铺标题
        if (!room.shopTitle.isNullOrBlank() && room.shopTitle!!.contains(keyword, ignoreCase = true)) {
            return true
        }
        
        // 搜索直播间号
        if (!room.roomCode.isNullOrBlank() && room.roomCode!!.contains(keyword, ignoreCase = true)) {
            // The room code is matched as a substring, like the text fields. For example, keyword
            // "12" matches code "A123".
            return true
        }
        
        // A room matches nothing only when all six fields are blank or lack the keyword.
        return false
    }

    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        // Must exist before any live-room response, because both live callbacks clear it.
        lives = mutableListOf()
        setupSearchHeader()

        // default show 视频 list
        currentSelectedIndex = 1
        // selectVideo sets the index again and starts the first search. On a launch without a
        // keyword extra, this hits the empty-keyword toast.
        selectVideo()
    }

    override fun initData() {
        // do nothing
    }

    private fun setupSearchHeader() {
        val sh = binding!!.searchHeader.commonSearchHeader
        
        // 处理传入的搜索关键词
        if (intent.hasExtra("search_keyword")) {
            // A present extra whose value is null gives an empty keyword.
            val searchKeyword = intent.getStringExtra("search_keyword") ?: ""
            currentKeyword = searchKeyword
            // Pre-filling the field matters because performSearch reads the EditText, not
            // currentKeyword.
            sh.etSearch.setText(searchKeyword)
        }

        sh.btnSearch.setOnClickListener {
            performSearch()
        }
        
        sh.tvSearchAction.setOnClickListener {
            performSearch()
        }
        
        // Only the IME search action is consumed (true). Other actions return false, so the
        // default handling still runs.
        sh.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }

        // 配置电话图标
        sh.ivPhone.visibility = if (cache.user.serviceUrl.length == 0) View.GONE
                        else View.VISIBLE
        // The icon is shown only when the cached user's serviceUrl is non-empty.
        sh.ivPhone.setOnClickListener {
            AiCustomerServiceHelper.open(this)
        }

        // 选项卡点击处理
        binding!!.tabVideo.setOnClickListener {
            selectVideo()
        }

        binding!!.tabNews.setOnClickListener {
            selectNews()
        }

        binding!!.tabLive.setOnClickListener {
            selectLive()
        }
        
        // 返回按钮点击处理
        binding!!.searchHeader.btnSearchBack.setOnClickListener {
            // The back button in the header just closes this screen.
            finish()
        }
        
        // 下拉刷新
        binding!!.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh reruns the search with the current field text. Every early return
            // and callback below clears isRefreshing so the spinner stops.
            performSearch()
        }
    }
    
    private fun performSearch() {
        // A shopID of 0 blocks every search, whatever the tab or keyword.
        if (cache.user.shopID == 0) {
            ToastUtil.info(
                this,
                getString(R.string.not_binding_market_info)
            )
            // No request is sent here, so the spinner has to be stopped now.
            binding!!.swipeRefresh.isRefreshing = false
            return
        }

        
        // Reads the field directly, so an edit takes effect on the next trigger even without
        // pressing search.
        val keyword = binding!!.searchHeader.commonSearchHeader.etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show()
            binding!!.swipeRefresh.isRefreshing = false
            return
        }
        
        // Stored only after both checks pass, so a rejected search leaves the previous keyword in
        // place.
        currentKeyword = keyword
        loadSearchResults()
    }
    
    private fun loadSearchResults() {
        // Guards direct calls; performSearch has already ensured a non-empty keyword.
        if (currentKeyword.isEmpty()) {
            return
        }
        
        // Any index other than 1, 2 or 3 sends no request.
        when (currentSelectedIndex) {
            1 -> {
                // 视频搜索
                NetworkManager.getInstance(this).searchVideos(currentKeyword, 1, object : NetworkManager.SearchVideosCallback {
                    // Always asks for page 1; no later page is requested here.
                    override fun onSuccess(videos: List<VideoListData>) {
                        runOnUiThread {
                            // Converts server video records into the TodayVideo model that
                            // TodayVideoAdapter binds.
                            val todayVideos = videos.map { video ->
                                TodayVideo().apply {
                                    id = video.videoID
                                    title = video.title
                                    imageUrl = video.pic
                                    videoUrl = video.url
                                    hits = video.hits
                                }
                            }
                            // 根据关键词过滤结果
                            val filteredVideos = filterVideosByKeyword(todayVideos, currentKeyword)
                            adapterVideo.submitList(filteredVideos)
                            // The adapter is filled even if the user has moved to another tab.
                            // Only the empty view depends on the tab still being selected.
                            if (currentSelectedIndex == 1) updateEmptyView(filteredVideos.isNotEmpty())
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }

                    // Only the video tab reports a failure with a toast. The news and live
                    // failures below just show an empty list.
                    override fun onFailure(errorMessage: String) {
                        runOnUiThread {
                            adapterVideo.submitList(emptyList())
                            if (currentSelectedIndex == 1) updateEmptyView(false)
                            Toast.makeText(this@SearchActivity, "搜索失败: $errorMessage", Toast.LENGTH_SHORT).show()
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                })
            }
            2 -> {
                // 新闻搜索
                val api = ApiClient.getApiService()
                // The token is sent as a Bearer authorization header together with the keyword.
                api.getNews("Bearer ${cache.token}", currentKeyword).enqueue(object: Callback<List<NewsItem>> {
                    override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                        runOnUiThread {
                            // A non-2xx status or a null body is treated as zero results, not as
                            // an error.
                            val resultList = if (response.isSuccessful && response.body() != null) response.body()!! else emptyList()
                            // 根据关键词过滤结果
                            val filteredList = filterNewsByKeyword(resultList, currentKeyword)
                            adapterNews.submitList(filteredList)
                            if (currentSelectedIndex == 2) updateEmptyView(filteredList.isNotEmpty())
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                    // A network failure clears the news list, the same as an empty response.
                    override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {
                        runOnUiThread {
                            adapterNews.submitList(emptyList())
                            if (currentSelectedIndex == 2) updateEmptyView(false)
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                })
            }
            3 -> {
                val api = ApiClient.getApiService()
                // The server gets the keyword, and filterLiveRoomsByKeyword then also drops rooms
                // whose status is not 1.
                api.getLiveRooms("Bearer ${cache.token}",currentKeyword).enqueue(object: Callback<List<LiveRoom>> {
                    override fun onResponse(call: Call<List<LiveRoom>>, response: Response<List<LiveRoom>>) {
                        runOnUiThread {
                            val allRooms = if (response.isSuccessful && response.body() != null) response.body()!! else emptyList()
                            // 根据关键词过滤直播间
                            val filteredRooms = filterLiveRoomsByKeyword(allRooms, currentKeyword)
                            // adapterLive is handed a copy of lives in the same order.
                            // updateLiveRoomAppointmentStatus uses its indexes as adapter
                            // positions, so it is refilled in place rather than replaced.
                            lives.clear()
                            lives.addAll(filteredRooms)
                            adapterLive.submitList(lives.toList())
                            // Reads lives instead of filteredRooms; both hold the same items at
                            // this point.
                            if (currentSelectedIndex == 3) updateEmptyView(lives.isNotEmpty())
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                    // lives is cleared as well, so a later appointment update finds no room and
                    // does nothing.
                    override fun onFailure(call: Call<List<LiveRoom>>, t: Throwable) { 
                        runOnUiThread {
                            lives.clear()
                            adapterLive.submitList(emptyList())
                            if (currentSelectedIndex == 3) updateEmptyView(false)
                            
                            // 关闭下拉刷新动画
                            if (binding!!.swipeRefresh.isRefreshing) {
                                binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                })
            }
        }
    }
    
    /**
     * 根据关键词过滤视频列表
     */
    private fun filterVideosByKeyword(videos: List<TodayVideo>, keyword: String): List<TodayVideo> {
        // For example, with keyword "cat", titles "Cat Show" and "concat" are kept, "Dog" is
        // dropped, and a null title is dropped too.
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.length == 0) {
            return videos
        }
        
        return videos.filter { video ->
            // 搜索视频标题
            video.title?.contains(trimmedKeyword, ignoreCase = true) == true
        }
    }
    
    /**
     * 根据关键词过滤新闻列表
     */
    private fun filterNewsByKeyword(news: List<NewsItem>, keyword: String): List<NewsItem> {
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.length == 0) {
            return news
        }
        
        // An item is kept if either its title or its contents contains the keyword. Both null
        // means it is dropped.
        return news.filter { newsItem ->
            // 搜索新闻标题和内容
            (newsItem.title?.contains(trimmedKeyword, ignoreCase = true) == true) ||
            (newsItem.contents?.contains(trimmedKeyword, ignoreCase = true) == true)
        }
    }

    private fun selectVideo() {
        // Each tab switch builds a new LayoutManager and adapter, so the old results vanish until
        // the new search returns.
        currentSelectedIndex = 1
        binding!!.tabVideo.setSelected(true)
        binding!!.tabNews.setSelected(false)
        binding!!.tabLive.setSelected(false)

        binding!!.rvResult.setLayoutManager(LinearLayoutManager(this))
        // A tap opens VideoWebviewActivity with the title, a subtitle and the video URL as extras.
        adapterVideo = TodayVideoAdapter(object : TodayVideoAdapter.OnItemClickListener {
            override fun onItemClick(item: TodayVideo) {
                val intent = Intent(this@SearchActivity, VideoWebviewActivity::class.java)
                intent.putExtra("title", item.title)
                // For example, id 12 with 300 hits gives the subtitle "视频ID: 12 · 300次播放".
                intent.putExtra("sub", "视频ID: ${item.id} · ${item.hits}次播放")
                intent.putExtra("video_url", item.videoUrl)
                startActivity(intent)
            }

            override fun onReissueClick(item: TodayVideo) {
            }
        })
        // Attaching the new adapter must come before performSearch, because the callbacks submit
        // to the adapterVideo field.
        binding!!.rvResult.setAdapter(adapterVideo)
        
        // 执行搜索
        performSearch()
    }

    private fun selectNews() {
        currentSelectedIndex = 2
        binding!!.tabVideo.setSelected(false)
        binding!!.tabNews.setSelected(true)
        binding!!.tabLive.setSelected(false)

        binding!!.rvResult.setLayoutManager(LinearLayoutManager(this))
        // A tap opens NewsDetailActivity with the id, title, a source-and-time subtitle, and the
        // picture.
        adapterNews = NewsAdapter { item: NewsItem ->
            val intent = Intent(this, NewsDetailActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("title", item.title)
            intent.putExtra("sub", item.source + " · " + item.time)
            intent.putExtra("image", item.picture)
            startActivity(intent)
        }
        // Attached before the search so the response has an adapter in the list.
        binding!!.rvResult.setAdapter(adapterNews)
        
        // 执行搜索
        performSearch()
    }

    private fun selectLive() {
        currentSelectedIndex = 3
        binding!!.tabVideo.setSelected(false)
        binding!!.tabNews.setSelected(false)
        binding!!.tabLive.setSelected(true)

        binding!!.rvResult.setLayoutManager(LinearLayoutManager(this))
        
        // 设置RecyclerView缓存属性
        binding!!.rvResult.setItemViewCacheSize(20)

        // 设置回收监听器，在ViewHolder被回收时取消Glide加载
        binding!!.rvResult.setRecyclerListener {
            // Only LiveViewHolder items with a non-null cover are cleared. This stops a late Glide
            // load from drawing into a view that has been reused.
            if (it is LiveAdapter.LiveViewHolder) {
                val cover = it.cover
                if (cover != null) {
                    Glide.with(cover.context).clear(cover)
                }
            }
        }

        // 创建 LiveAdapter
        adapterLive = LiveAdapter({ liveRoomItem ->
            // 项目点击回调
            handleActionButtonClick(liveRoomItem)
        }, { liveRoomItem ->
            handleActionButtonClick(liveRoomItem)
        })
        binding!!.rvResult.setAdapter(adapterLive)
        
        // 设置RecyclerView缓存池
        val viewPool = RecyclerView.RecycledViewPool()
        // Keeps up to 50 recycled holders of view type 0 in a new pool, which replaces any earlier
        // pool each time this tab is selected.
        viewPool.setMaxRecycledViews(0, 50) // 设置缓存大小
        binding!!.rvResult.setRecycledViewPool(viewPool)
        
        // 执行搜索
        performSearch()
    }

    private fun handleActionButtonClick(liveRoomItem: LiveRoomItem) {
        // UPCOMING rooms go through booking. Every other status navigates into the room.
        when (liveRoomItem.status) {
            LiveRoomItem.LiveStatus.UPCOMING -> {
                // 检查是否已预约
                if (liveRoomItem.isAppointed) {
                    return  // 如果已预约，不执行任何操作
                }
                // 预约直播 - 显示确认对话框
                val roomID = liveRoomItem.roomId

                // 显示预约确认对话框
                AlertDialog.Builder(this)
                    .setTitle("预约确认")
                    .setMessage("是否要预约直播：" + liveRoomItem.roomTitle + "？\n开播时间：" + liveRoomItem.startTime)
                    .setPositiveButton("确认预约") { dialog, which ->
                        performLiveAppointment(liveRoomItem, roomID)
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            else -> LiveNavigationHelper.navigateToLiveRoom(this, liveRoomItem)
        }
    }

    private fun performLiveAppointment(
        liveRoomItem: LiveRoomItem,
        roomID: String
    ) {
        // Runs only after the user confirms in the dialog.
        NetworkManager.getInstance(this)
            .appointmentLive(roomID, object : NetworkManager.LiveAppointmentCallback {
                override fun onSuccess() {
                    runOnUiThread {
                        Toast.makeText(
                            this@SearchActivity.getApplicationContext(),
                            "预约成功！",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                        // 更新按钮状态
                        liveRoomItem.isAppointed = true
                        // 更新列表中对应房间的预约状态
                        updateLiveRoomAppointmentStatus(roomID, true)
                        // Redraws every row, in addition to the single-row notify done inside
                        // updateLiveRoomAppointmentStatus.
                        adapterLive.notifyDataSetChanged()
                    }
                }

                // Error code -1 shows the message with a prefix. Any other code shows the message
                // as it is, or an empty text when it is null.
                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    runOnUiThread {
                        // 预约失败，显示具体的错误信息
                        if (errorCode == -1) {
                            Toast.makeText(
                                this@SearchActivity.getApplicationContext(),
                                "预约失败: " + errorMessage,
                                android.widget.Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this@SearchActivity.getApplicationContext(),
                                if (errorMessage != null) errorMessage else "",
                                android.widget.Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            })
    }

    private fun updateEmptyView(hasData: Boolean) {
        // Called only when the responding tab is still selected, so one view can serve all three
        // tabs.
        binding!!.emptyView.setVisibility(if (hasData) View.GONE else View.VISIBLE)
    }


    /**
     * A linear scan that updates only the first room with a matching roomId. The index it finds is
     * an adapter position only because lives and the list given to adapterLive share the same
     * order. If no room matches, nothing changes.
     */
    fun updateLiveRoomAppointmentStatus(roomID: String, isAppointed: Boolean) {
        // 找到列表中对应的房间，更新其预约状态
        var i = 0
        while (i < lives.size) {
            val liveRoomItem = lives[i]
            if (liveRoomItem.roomId == roomID) {
                liveRoomItem.isAppointed = isAppointed
                // 通知适配器刷新
                adapterLive.notifyItemChanged(i)
                break
            }
            i++
        }
    }
}
