/*
 * Shows a paged list of videos for one category, whose key and name come from the launching
 * intent. initView reads the extras, sets up the toolbar and builds the list. initData then asks
 * VideoCategoryManager for page 0 and puts the result into the adapter with submitList. Scrolling
 * to the end calls loadMoreVideoData, which requests the next page and adds the results with
 * addItems. The fields isLoading, hasMoreData and currentPage control when paging runs, and
 * tapping a row opens VideoWebviewActivity.
 */
package com.talvatec.live.activity.video

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.adapter.PaginatedVideoAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityVideoListBinding
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.util.getMaterialToolbar
import com.talvatec.live.utils.VideoCategoryManager

class VideoListActivity : BaseActivity<ActivityVideoListBinding>() {
    private lateinit var cache: AppCacheManager
    private lateinit var videoCategoryManager: VideoCategoryManager
    private lateinit var adapter: PaginatedVideoAdapter

    /**
     * Comes from the "category_key" extra; when it is null or empty, loadVideoData shows the empty
     * view and sends no request.
     */
    private var categoryKey: String? = null
    private var categoryName: String? = null
    /**
     * Page index sent with each request: the first load uses 0, each load-more raises it first,
     * and a failed load-more lowers it again so the next scroll asks for the same page.
     */
    private var currentPage = 0
    /**
     * Set only around load-more requests, so the scroll listener cannot start a second page while
     * one is still pending.
     */
    private var isLoading = false
    /**
     * Becomes false for good once a page comes back empty or short, which ends all further
     * load-more requests.
     */
    private var hasMoreData = true

    override fun getLayoutRes(): Int = R.layout.activity_video_list

    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        videoCategoryManager = VideoCategoryManager(this)

        categoryKey = intent.getStringExtra("category_key")
        categoryName = intent.getStringExtra("category_name")

        // setupToolbar
        setSupportActionBar(binding.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            // The fixed title is used when the intent has no "category_name" extra.
            title = categoryName ?: "视频列表"
            setDisplayHomeAsUpEnabled(true)
        }

        // Builds the adapter here, because both load paths call it once a response arrives.
        initRecyclerView()
    }

    override fun initData() {
        loadVideoData()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = PaginatedVideoAdapter { video ->
            val intent = Intent(this, VideoWebviewActivity::class.java)
            intent.putExtra("title", video.title)
            // When hits is null the count is empty; for example, id 42 gives "视频ID: 42 · 次播放".
            intent.putExtra("sub", "视频ID: ${video.id} · ${video.hits ?: ""}次播放")
            intent.putExtra("video_url", video.videoUrl)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter

        // 添加滚动监听
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Returns quietly if the list has a different kind of layout manager, because the
                // position checks below need a LinearLayoutManager.
                val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
                        ?: return

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // The last row is visible when firstVisible + visibleCount reaches itemCount, for
                // example 6 + 4 >= 10; firstVisibleItem >= 0 rules out the -1 returned when no row
                // is laid out.
                if (!isLoading && hasMoreData
                    && (visibleItemCount + firstVisibleItem >= totalItemCount)
                    && firstVisibleItem >= 0
                ) {
                    loadMoreVideoData()
                }
            }
        })
    }

    private fun loadMoreVideoData() {
        // This second check repeats the listener's test, because onScrolled can fire many times
        // before the flags change.
        if (isLoading || !hasMoreData) return

        isLoading = true
        adapter.setLoading(true)
        currentPage++

        videoCategoryManager.getVideoList(
            categoryKey!!,
            currentPage,
            object : VideoCategoryManager.OnVideoLoadListener {
                override fun onSuccess(videos: List<TodayVideo>) {
                    isLoading = false
                    adapter.setLoading(false)

                    if (videos.isNotEmpty()) {
                        adapter.addItems(videos)
                        // 如果返回的数据少于每页数量，说明没有更多数据了
                        if (videos.size < 10) { // 假设每页10条
                            hasMoreData = false
                        }
                    } else {
                        hasMoreData = false
                    }
                }

                override fun onError(error: String) {
                    isLoading = false
                    // Undoes the increment from before the request, so currentPage again names the
                    // last page that loaded.
                    currentPage--
                    adapter.setLoading(false)
                    Toast.makeText(
                        this@VideoListActivity,
                        "加载更多视频失败: $error",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    private fun loadVideoData() {
        // Without a category key nothing can be requested, so the empty state is shown at once.
        if (categoryKey.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }

        videoCategoryManager.getVideoList(
            categoryKey!!,
            currentPage,
            object : VideoCategoryManager.OnVideoLoadListener {
                override fun onSuccess(videos: List<TodayVideo>) {
                    if (videos.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // The first page replaces the adapter's contents, and later pages are
                        // added on top of it in loadMoreVideoData.
                        adapter.submitList(videos)
                    }
                }

                override fun onError(error: String) {
                    Toast.makeText(
                        this@VideoListActivity,
                        "加载视频列表失败: $error",
                        Toast.LENGTH_SHORT
                    ).show()

                    // A failed first load also shows the empty view, so the screen is never left
                    // blank.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen, returning to whatever started it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
