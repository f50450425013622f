/*
 * Shows live rooms split into upcoming, live and ended tabs, with pull-to-refresh, a search header
 * and booking for upcoming rooms. Room data lands in allLiveRooms from two sources: a cached JSON
 * string under "list_lives" and the live-rooms API, whose result is written back to that cache.
 * Every change to the list or the tab goes through filterLiveRoomsByStatus, which filters on a
 * background thread and hands the result to the adapter on the UI thread. initView must run before
 * initData, because initData's tab selection uses the tab views and the adapter set up there.
 */
package com.talvatec.live.fragment.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.talvatec.live.R
import com.talvatec.live.adapter.LiveAdapter
import com.talvatec.live.base.BaseFragment
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.FragmentLiveBinding
import com.talvatec.live.model.LiveRoom
import com.talvatec.live.model.LiveRoomItem
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.AiCustomerServiceHelper
import com.talvatec.live.util.LiveManager
import com.talvatec.live.util.LiveNavigationHelper
import com.talvatec.live.widgets.CommonSearchHeaderBinder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the full unfiltered room list, the selected tab status and a filter generation counter,
 * all read and written on the UI thread.
 */
class LiveFragment : BaseFragment<FragmentLiveBinding>() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LiveAdapter
    private var searchHeaderBinder: CommonSearchHeaderBinder? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var networkManager: NetworkManager
    /**
     * Lazy, so requireContext is first called when initView reads the user, after the fragment is
     * attached.
     */
    private val cache: AppCacheManager by lazy { AppCacheManager.getInstance(requireContext()) }
    /**
     * Full room list from cache or network; the adapter only ever receives filtered copies of it.
     */
    private val allLiveRooms = ArrayList<LiveRoomItem>()
    /**
     * Increases on each filter request so that results from an older background filter can be
     * recognised and dropped.
     */
    private var filterGeneration = 0

    private lateinit var liveManager: LiveManager
    
    private lateinit var tabUpcoming: LinearLayout
    private lateinit var tabLive: LinearLayout
    private lateinit var tabEnded: LinearLayout
    private lateinit var tvTabUpcoming: TextView
    private lateinit var tvTabLive: TextView
    private lateinit var tvTabEnded: TextView
    
    private lateinit var mask: LinearLayout
    
    /**
     * Defaults to LIVE to match the tab initData selects, and is reused whenever fresh data
     * arrives so the visible tab stays in effect.
     */
    private var currentStatus = LiveRoomItem.LiveStatus.LIVE
    
    companion object { const val TAG = "LiveFragment" }
    
    override fun getLayoutRes(): Int
        = R.layout.fragment_live
    
    override fun initView() {
        networkManager = NetworkManager.getInstance(requireContext())

        // 初始化 SwipeRefreshLayout
        swipeRefreshLayout = binding!!.swipeRefresh
        swipeRefreshLayout?.setOnRefreshListener {
            refreshData()
        }

        // 初始化 RecyclerView
        recyclerView = binding!!.rvLive
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // 配置 RecyclerView
        recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            isDrawingCacheEnabled = false
            // Glide's clear cancels any pending cover load on a recycled holder, so a late image
            // cannot land on a row now showing another room.
            setRecyclerListener { holder ->
                if (holder is LiveAdapter.LiveViewHolder) {
                    // 回收时清除图片
                    holder.cover?.let {
                        Glide.with(it.context).clear(it)                    }
                }
            }
        }

        // 创建 Adapter
        adapter = LiveAdapter(
            LiveAdapter.OnItemClickListener { item ->
                handleActionButtonClick(item)
            },
            LiveAdapter.OnActionClickListener { item ->
                handleActionButtonClick(item)
            }
        )
        
        // 设置Adapter
        recyclerView.adapter = adapter

        // 配置回收池
        recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
            // The shared pool keeps up to 50 recycled holders of view type 0.
            setMaxRecycledViews(0, 50)
        })
        
        // 初始化Tab
        tabUpcoming = binding!!.tabUpcoming
        tabLive = binding!!.tabLive
        tabEnded = binding!!.tabEnded
        
        tvTabUpcoming = binding!!.tvTabUpcoming
        tvTabLive = binding!!.tvTabLive
        tvTabEnded = binding!!.tvTabEnded
        
        // 设置Tab点击事件
        tabUpcoming.setOnClickListener { selectTab(tabUpcoming, LiveRoomItem.LiveStatus.UPCOMING) }
        tabLive.setOnClickListener { selectTab(tabLive, LiveRoomItem.LiveStatus.LIVE) }
        tabEnded.setOnClickListener { selectTab(tabEnded, LiveRoomItem.LiveStatus.ENDED) }

        mask = binding!!.emptyView

        val root = binding!!.header.homeSearchRow.commonSearchHeader.root
        searchHeaderBinder = CommonSearchHeaderBinder(root, this) {
            AiCustomerServiceHelper.open(this)
        }.also { it.bind() }
        // 根据是否配置 serviceUrl 显隐头部联系人图标
        binding!!.header.homeSearchRow.commonSearchHeader.ivPhone.visibility = if (!cache.getUser().serviceUrl.isEmpty()) View.VISIBLE else View.GONE
    }
    
    /**
     * loadLiveRooms starts its cache and network work asynchronously, so the following tab
     * selection filters whatever allLiveRooms holds at that moment; both load paths filter again
     * with currentStatus once their data arrives.
     */
    override fun initData() {
        liveManager = LiveManager.getInstance(requireContext())
        // 加载直播房间数据（从缓存和接口）
        loadLiveRooms()
        
        // 默认选中"直播中"标签
        selectTab(tabLive, LiveRoomItem.LiveStatus.LIVE)
    }
    
    private fun selectTab(selectedTab: LinearLayout, status: LiveRoomItem.LiveStatus) {
        // 重置所有Tab状态
        tabUpcoming.isSelected = false
        tabLive.isSelected = false
        tabEnded.isSelected = false
        
        tvTabUpcoming.isSelected = false
        tvTabLive.isSelected = false
        tvTabEnded.isSelected = false
        
        // 设置选中的Tab状态
        selectedTab.isSelected = true
        
        // 设置选中的文字状态
        when (selectedTab) {
            // Views compare by identity here, so exactly one tab label is marked selected.
            tabUpcoming -> tvTabUpcoming.isSelected = true
            tabLive -> tvTabLive.isSelected = true
            tabEnded -> tvTabEnded.isSelected = true
        }
        
        // 更新当前状态并筛选列表
        currentStatus = status
        filterLiveRoomsByStatus(status)
    }
    
    /**
     * 根据直播状态筛选房间列表
     */
    private fun filterLiveRoomsByStatus(status: LiveRoomItem.LiveStatus) {
        // Example: tapping Upcoming (generation 1) and then Ended (generation 2) quickly means
        // that if the Upcoming thread finishes last, its result fails the check below and is
        // discarded.
        val generation = ++filterGeneration
        // The copy lets the background thread iterate while the UI thread may clear and refill
        // allLiveRooms.
        val snapshot = ArrayList(allLiveRooms)
        Thread {
            val filteredRooms = ArrayList<LiveRoomItem>()
            
            // 筛选符合条件的房间
            for (room in snapshot) {
                if (room.status == status) {
                    filteredRooms.add(room)
                }
            }
            
            // 在主线程更新UI
            activity?.runOnUiThread {
                // Only the newest request may touch the UI.
                if (generation != filterGeneration) return@runOnUiThread
                // 显示或隐藏空状态
                if (filteredRooms.isEmpty()) {
                    // An empty filtered list shows the empty view instead of leaving a blank list.
                    mask.visibility = View.VISIBLE                } else {
                    mask.visibility = View.GONE
                }
                
                adapter.submitList(filteredRooms)
            }
        }.start()
    }

    
    /**
     * 加载直播房间数据
     */
    private fun loadLiveRooms() {
        // Cached rooms are shown first for a quick display, and the network request is sent
        // whether or not a cache entry exists.
        val cacheStr = cache.get("list_lives", AppCacheManager.CacheType.STRING, String::class.java)
        val gson = Gson()
        if (!cacheStr.isNullOrEmpty()) {
            Thread {
                val type = object : TypeToken<ArrayList<LiveRoomItem>>() {}.type
                // Parsing runs off the main thread; the list is applied on the UI thread so
                // allLiveRooms is only mutated there.
                val detailList: List<LiveRoomItem> = gson.fromJson(cacheStr, type)
                activity?.runOnUiThread {
                    allLiveRooms.clear()
                    allLiveRooms.addAll(detailList)
                    // 根据当前选中的标签筛选列表
                    filterLiveRoomsByStatus(currentStatus)
                }
            }.start()
        }
        // The token is sent as a Bearer authorization header; the second argument is passed as
        // null.
        ApiClient.apiService.getLiveRooms("Bearer ${cache.getToken()}", null).enqueue(object : Callback<List<LiveRoom>> { // 直播接口
            override fun onResponse(call: Call<List<LiveRoom>>, response: Response<List<LiveRoom>>) {
                if (response.isSuccessful && response.body() != null) {
                    Thread ({
                        val data = response.body()
                        val rooms = ArrayList<LiveRoomItem>()
                        // Each API LiveRoom is wrapped in a LiveRoomItem, which carries the status
                        // used for tab filtering.
                        for (liveRoom in data!!) {
                            rooms.add(LiveRoomItem(liveRoom))                        }

                        activity?.runOnUiThread {
                            allLiveRooms.clear()
                            allLiveRooms.addAll(rooms)
                            // 根据当前选中的标签筛选列表
                            filterLiveRoomsByStatus(currentStatus)
                            // Saves the converted items, not the raw response, so the next cache
                            // load parses directly into LiveRoomItem.
                            cache.save("list_lives",gson.toJson(allLiveRooms),AppCacheManager.CacheType.STRING)
                            stopRefreshAnimation()
                        }
                    }).start()
                } else {
                    // 处理错误响应
                    activity?.runOnUiThread {
                        // Error responses and failures below only stop the spinner; whatever list
                        // is already shown stays.
                        stopRefreshAnimation()
                    }
                }
            }

            override fun onFailure(call: Call<List<LiveRoom>>, t: Throwable) {
                activity?.runOnUiThread {
                    stopRefreshAnimation()
                }
            }
        })
    }

    
    /**
     * 处理按钮点击事件（根据直播状态显示不同的功能）
     */
    private fun handleActionButtonClick(item: LiveRoomItem) {
        // Item taps and action-button taps both arrive here: upcoming rooms offer booking, while
        // live and ended rooms open the room.
        if (item.status == LiveRoomItem.LiveStatus.UPCOMING) {
            // 待开播状态：预约提醒
            showBookingConfirmation(item)
        } else {
            // 直播中和已结束状态：进入直播间
            LiveNavigationHelper.navigateToLiveRoom(requireContext(), item)
        }
    }
    
    /**
     * 显示预约确认对话框
     */
    private fun showBookingConfirmation(item: LiveRoomItem) {
        // 检查是否已经预约过
        if (item.isAppointed) {            return
        }
        
        // 保存roomId到局部变量
        val roomId = item.roomId
        
        // Does nothing if the room is already booked, so a second tap on a booked room shows no
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("预约确认")
            .setMessage("是否要预约直播：${item.roomTitle}？\n开播时间：${item.startTime}")
            .setPositiveButton("确认预约") { _, _ ->
                // 执行预约操作
                performLiveAppointment(item, roomId)
            }
            .setNegativeButton("取消", null)
            .show()
    }
    
    /**
     * 执行直播预约
     */
    private fun performLiveAppointment(item: LiveRoomItem, roomId: String) {
        networkManager.appointmentLive(roomId, object : NetworkManager.LiveAppointmentCallback {
            override fun onSuccess() {
                activity?.runOnUiThread {
                    // The callback can arrive after the fragment is detached, and requireContext
                    // would throw then, so the work is skipped.
                    if (!isAdded) return@runOnUiThread
                    Toast.makeText(requireContext(), "预约成功！", Toast.LENGTH_SHORT).show()
                    // 更新直播间状态为已预约
                    item.isAppointed = true
                    
                    // 同步更新allLiveRooms中对应的LiveRoomItem对象
                    updateLiveRoomAppointmentStatus(roomId, true)
                    
                    // 刷新UI显示
                    adapter.notifyDataSetChanged()
                }
            }
            
            override fun onFailure(errorCode: Int, errorMessage: String?) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    // Error code -1 gets a "booking failed" prefix; other codes show the server
                    // message as is, or an empty toast text if it is null.
                    if (errorCode == -1) {
                        Toast.makeText(requireContext(), "预约失败: $errorMessage", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(requireContext(), errorMessage ?: "", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }


    /**
     * 更新直播间预约状态（同时更新allLiveRooms中的数据）
     */
    fun updateLiveRoomAppointmentStatus(roomID: String, isAppointed: Boolean) {
        // 更新allLiveRooms中对应的LiveRoomItem对象
        for (i in allLiveRooms.indices) {
            // Only the first room with a matching id is updated; if none matches, nothing changes
            // and no redraw is requested.
            val item = allLiveRooms[i]
            if (item.roomId == roomID) {
                item.isAppointed = isAppointed
                adapter.notifyDataSetChanged()
                break
            }
        }
    }
    
    /**
     * 刷新数据
     */
    fun refreshData() {
        // This is public so refreshes can come from outside a swipe. It goes through the same path
        // that shows the spinner. Before the fragment is attached (MainActivity calls this right
        // after an async commit) initData does the first load instead.
        if (!isAdded) return
        // Sets the spinner first, and loadLiveRooms clears it on every network outcome.
        refreshLiveRooms()
    }

    /**
     * 刷新直播间数据
     */
    private fun refreshLiveRooms() {
        // The cache path never stops the spinner; only the network callbacks do.
        swipeRefreshLayout?.isRefreshing = true

        // 重新加载直播房间数据
        loadLiveRooms()
    }

    /**
     * 停止刷新动画
     */
    private fun stopRefreshAnimation() {
        // Does nothing when there is no refresh layout or no refresh in progress.
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }


}
