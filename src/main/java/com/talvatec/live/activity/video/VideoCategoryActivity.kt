/*
 * Shows the videos of one primary type, split into secondary categories that appear as a
 * horizontal row of buttons. initView reads the type_key and type_name extras and sets up the list
 * and toolbar. initData fetches the secondary categories, builds one button per category and loads
 * the first one. Tapping a button resets paging and replaces the list, while scrolling to the
 * bottom appends the next page. Both load paths share currentPage, isLoading, hasMoreData and
 * loadGeneration, and loadGeneration lets replies that belong to an earlier load be ignored.
 */
package com.talvatec.live.activity.video

import android.content.Intent
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.adapter.PaginatedVideoAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityVideoCategoryBinding
import com.talvatec.live.model.StringStringKeyValuePair
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.network.ApiClient
import com.talvatec.live.utils.VideoCategoryManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoCategoryActivity : BaseActivity<ActivityVideoCategoryBinding>() {
    private var primaryTypeKey: String? = null
    private var primaryTypeName: String? = null
    private val secondaryCategories = ArrayList<StringStringKeyValuePair>()
    private var selectedCategoryKey: String? = null

    private lateinit var cache: AppCacheManager
    private lateinit var adapter: PaginatedVideoAdapter

    // 分页相关变量
    private var currentPage = 0
    /**
     * True while a next-page request is in flight, so the scroll listener and loadMoreVideoData
     * request only one page at a time; only loadMoreVideoData sets it.
     */
    private var isLoading = false
    /**
     * Becomes false when a page comes back with fewer than 10 videos or with none; a category tap
     * sets it back to true.
     */
    private var hasMoreData = true
    /**
     * Raised by every loadVideoData call; each request keeps the value it started with, and a
     * callback whose value no longer matches belongs to an older load and is discarded.
     */
    private var loadGeneration = 0
    private lateinit var videoCategoryManager: VideoCategoryManager
    /**
     * 创建导航按钮
     */
    private fun createSecondaryNavButtons() {
        // Clears buttons from any earlier build so each child index stays equal to its index in
        // secondaryCategories, which updateSelectedButton relies on.
        binding!!.llSecondaryNav.removeAllViews()

        secondaryCategories.forEachIndexed { index, category ->
            val button = TextView(this).apply {
                text = category.value
                setTextColor(0xFF666666.toInt())
                textSize = 14f
                // Converts dp to pixels by screen density: 12 dp at density 2.0 gives 24 px
                // horizontally, and 4 dp gives 8 px vertically.
                val padding = (12 * resources.displayMetrics.density).toInt()
                val verticalPadding = (4 * resources.displayMetrics.density).toInt()
                setPadding(padding, verticalPadding, padding, verticalPadding)
                setBackgroundResource(R.drawable.secondary_nav_button_background)

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, (8 * resources.displayMetrics.density).toInt(), 0)
                this.layoutParams = layoutParams

                setOnClickListener {
                    selectedCategoryKey = category.key
                    // Reset so the next loadMoreVideoData call, which increments first, requests
                    // page 1, the second page.
                    currentPage = 0 // 重置页码
                    hasMoreData = true
                    // Loads the first page directly and replaces the list; because this raises
                    // loadGeneration, any page still loading for the previous category is ignored
                    // when it returns.
                    loadVideoData(category.key!!)
                    updateSelectedButton(index)
                    binding!!.horizontalScrollView.post {
                        val scrollX = IntArray(2)
                        this@apply.getLocationInWindow(scrollX)
                        // getLocationInWindow gives the button's left edge in window pixels and
                        // smoothScrollBy is relative, so a button at x = 500 scrolls the row 300
                        // px right and ends about 200 px from the left edge; a button left of x =
                        // 200 scrolls the row back.
                        val targetX = scrollX[0] - 200
                        binding!!.horizontalScrollView.smoothScrollBy(targetX, 0)
                    }
                }
            }
            binding!!.llSecondaryNav.addView(button)
        }
    }
    override fun getLayoutRes(): Int = R.layout.activity_video_category

    override fun initData() {
        // Skips the network request once finish() has been called, for example by initView when
        // type_key is missing.
        if (!isFinishing) loadSecondaryTypes()
    }
    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        // 初始化管理器
        videoCategoryManager = VideoCategoryManager(this)
        primaryTypeKey = intent.getStringExtra("type_key")
        primaryTypeName = intent.getStringExtra("type_name")

        // The secondary-type request cannot be built without type_key, so the activity closes
        // before the list and toolbar are set up.
        if (primaryTypeKey.isNullOrEmpty()) {
            Toast.makeText(this, "参数错误，无法加载分类", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        initRecyclerView()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.layoutManager = layoutManager

        // Each tapped video opens VideoWebviewActivity; the subtitle joins the id and the play
        // count, and the count is left blank when hits is null.
        adapter = PaginatedVideoAdapter { todayVideo ->
            val intent = Intent(this, VideoWebviewActivity::class.java).apply {
                putExtra("title", todayVideo.title)
                putExtra("sub", "视频ID: ${todayVideo.id} · ${todayVideo.hits ?: ""}次播放")
                putExtra("video_url", todayVideo.videoUrl)
            }
            startActivity(intent)
        }

        binding!!.recyclerView.adapter = adapter

        // 添加滚动监听器实现加载更多
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = binding!!.recyclerView.layoutManager as? LinearLayoutManager ?: return
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // 当滚动到底部且不在加载中且还有更多数据时，加载更多
                if (!isLoading && hasMoreData &&
                    visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                    firstVisibleItemPosition >= 0) {
                    // This fires when the last loaded item is on screen: 5 visible children from
                    // position 15 with 20 items gives 20 >= 20. findFirstVisibleItemPosition
                    // returns -1 when nothing is shown, so an empty list never triggers it.
                    loadMoreVideoData()
                }
            }
        })
    }
    /**
     * 加载更多视频数据（分页）
     */
    private fun loadMoreVideoData() {
        // No category is chosen until the secondary types have loaded, so scrolling before then
        // does nothing.
        val categoryKey = selectedCategoryKey ?: return
        if (isLoading || !hasMoreData) return

        isLoading = true
        adapter.setLoading(true) // 显示加载状态

        // 使用VideoCategoryManager加载下一页
        currentPage++
        val generation = loadGeneration
        // currentPage is raised before the request and the generation is captured, so a failure
        // can undo the increment only if no category switch has happened in the meantime.
        videoCategoryManager.getVideoList(categoryKey, currentPage, object : VideoCategoryManager.OnVideoLoadListener {
            override fun onError(error: String) {
                // The loading flag and footer are cleared even for a stale reply; otherwise paging
                // would stay blocked after a category switch.
                isLoading = false
                adapter.setLoading(false)
                if (generation != loadGeneration) return
                // Puts the page number back so the next scroll retries the same page: a failed
                // page 3 leaves currentPage at 2, and the retry asks for 3 again.
                currentPage--
                Toast.makeText(this@VideoCategoryActivity, "加载更多视频失败: $error", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(videos: List<TodayVideo>) {
                isLoading = false
                adapter.setLoading(false)
                if (generation != loadGeneration) return

                if (videos.isNotEmpty()) {
                    // 追加新数据到现有列表
                    adapter.addItems(videos)

                    // Fewer than 10 results is read as the last page; exactly 10 allows one more
                    // request, which may come back empty and then ends paging.
                    if (videos.size < 10) { // 不足10条则认为没有更多数据
                        hasMoreData = false
                    }
                } else {
                    hasMoreData = false
                }
            }
        })
    }
    /**
     * 加载二级分类数据
     */
    private fun loadSecondaryTypes() {
        // Fetches the secondary categories of primaryTypeKey, sending the cached token as a Bearer
        // header.
        showLoading()

        val apiService = ApiClient.getApiService()
        val authorization = "Bearer ${cache.getToken()}"
        apiService.getSecondTypes(authorization, primaryTypeKey!!, 1).enqueue(object :
            Callback<List<StringStringKeyValuePair>> {

            override fun onResponse(
                call: Call<List<StringStringKeyValuePair>>,
                response: Response<List<StringStringKeyValuePair>>
            ) {
                hideLoading()

                if (response.isSuccessful && response.body() != null) {
                    secondaryCategories.clear()
                    // Replaces any earlier list so the buttons and their indexes match the latest
                    // response.
                    secondaryCategories.addAll(response.body()!!)

                    createSecondaryNavButtons()

                    if (secondaryCategories.isNotEmpty()) {
                        val firstCategory = secondaryCategories[0]
                        selectedCategoryKey = firstCategory.key
                        // currentPage is still 0 here, the same page that a category tap requests.
                        loadVideoData(selectedCategoryKey!!)
                        updateSelectedButton(0)
                    } else {
                        showEmptyView()
                        Toast.makeText(this@VideoCategoryActivity, "暂无二级分类数据", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@VideoCategoryActivity, "加载二级分类失败: ${response.code()}", Toast.LENGTH_SHORT).show()
                    showEmptyView()
                }
            }

            override fun onFailure(call: Call<List<StringStringKeyValuePair>>, t: Throwable) {
                // Only hides the progress bar; unlike an error response, a network failure shows
                // no empty view.
                hideLoading()
                Toast.makeText(this@VideoCategoryActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * 加载视频数据（使用VideoCategoryManager）
     */
    private fun loadVideoData(categoryKey: String) {
        showLoading()

        // 使用VideoCategoryManager加载当前页数据
        val generation = ++loadGeneration
        // The pre-increment makes this call's generation the newest, which invalidates pending
        // callbacks from earlier loadVideoData and loadMoreVideoData requests.
        videoCategoryManager.getVideoList(categoryKey, currentPage, object : VideoCategoryManager.OnVideoLoadListener {
            override fun onError(error: String) {
                if (generation != loadGeneration) return
                hideLoading()
                Toast.makeText(this@VideoCategoryActivity, "加载视频列表失败: $error", Toast.LENGTH_SHORT).show()
                showEmptyView()
            }

            override fun onSuccess(videos: List<TodayVideo>) {
                if (generation != loadGeneration) return
                hideLoading()
                // hideLoading has just made the list visible; showEmptyView hides it again, so an
                // empty result shows only the empty view.
                if (videos.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                    // The first page goes through submitList, while later pages go through
                    // addItems in loadMoreVideoData.
                    adapter.submitList(videos)
                }
            }
        })
    }
    /**
     * 更新选中按钮状态
     */
    private fun updateSelectedButton(selectedIndex: Int) {
        for (i in 0 until binding!!.llSecondaryNav.childCount) {
            // Casts every child to TextView, so llSecondaryNav must hold only the buttons built by
            // createSecondaryNavButtons.
            val button = binding!!.llSecondaryNav.getChildAt(i) as TextView
            val padding = (12 * resources.displayMetrics.density).toInt()
            val verticalPadding = (4 * resources.displayMetrics.density).toInt()

            if (i == selectedIndex) {
                button.setTextColor(0xFFD32F2F.toInt())
                button.setBackgroundResource(R.drawable.secondary_nav_button_selected_background)
            } else {
                button.setTextColor(0xFF666666.toInt())
                button.setBackgroundResource(R.drawable.secondary_nav_button_background)
            }
            // Padding is set again after the background change because setBackgroundResource can
            // replace it with the drawable's own padding.
            button.setPadding(padding, verticalPadding, padding, verticalPadding)
        }
    }

    /**
     * showLoading and hideLoading switch between the progress bar and the list, and neither
     * touches emptyView.
     */
    private fun showLoading() {
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding!!.emptyView.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
    }

    private fun hideEmptyView() {
        binding!!.emptyView.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Falls back to a default title when type_name is not passed.
        supportActionBar?.title = primaryTypeName ?: "视频分类"
    }
}
