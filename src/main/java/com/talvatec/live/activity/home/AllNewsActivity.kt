/*
 * Shows a news list that first fills from the cached news and then replaces it with a fresh list
 * fetched from the server, showing at most three items either way. loadDataFromAPI needs the cache
 * and adapter assigned in initView, so initView has to run before initData and before any
 * pull-to-refresh. A successful fetch stores the full list back in the cache, so the next load
 * starts from it. Each server reply or failure turns off the swipe-refresh spinner, and tapping a
 * row opens NewsDetailActivity with that item's fields as extras.
 */
package com.talvatec.live.activity.home

import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatec.live.R
import com.talvatec.live.adapter.NewsAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityAllNewsBinding
import com.talvatec.live.model.NewsItem
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.getMaterialToolbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllNewsActivity : BaseActivity<ActivityAllNewsBinding>() {
    
    private lateinit var adapter: NewsAdapter
    private lateinit var cache: AppCacheManager
    
    override fun getLayoutRes(): Int = R.layout.activity_all_news
    
    override fun initView() {
        // Must be assigned before any load, because loadDataFromAPI reads both the cached news and
        // the token from it.
        cache = AppCacheManager.getInstance(this)
        setupToolbar()
        setupRecyclerView()
    }
    
    override fun initData() {
        loadDataFromAPI()
    }
    
    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = "全部新闻"
        }
    }
    
    private fun setupRecyclerView() {
        binding!!.rvAllNews.layoutManager = LinearLayoutManager(this)
        // Each tap builds the detail intent from the clicked item; "sub" joins source and time,
        // e.g. source "A" and time "10:00" give "A · 10:00".
        adapter = NewsAdapter { newsItem ->
            // 跳转到新闻详情页面
            val intent = android.content.Intent(this, NewsDetailActivity::class.java).apply {
                putExtra("id", newsItem.id)
                putExtra("title", newsItem.title)
                putExtra("sub", "${newsItem.source} · ${newsItem.time}")
                putExtra("image", newsItem.picture)
            }
            startActivity(intent)
        }
        binding!!.rvAllNews.adapter = adapter
        
        // 下拉刷新
        binding!!.swipeRefresh.setOnRefreshListener {
            loadDataFromAPI()
        }
    }
    
    private fun loadDataFromAPI() {
        // 首先显示缓存的新闻（最多显示3条）
        val cachedNews = cache.getNews()
        // Example: five cached items show items 0 to 2, two cached items show both, and an empty
        // cache clears the list until the reply arrives.
        val displayCachedNews = if (cachedNews.size > 3) cachedNews.subList(0, 3) else cachedNews
        adapter.submitList(displayCachedNews)
        
        // 然后从API获取最新新闻
        ApiClient.apiService.getNews("Bearer ${cache.getToken()}", null).enqueue(object : Callback<List<NewsItem>> {
            override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                // A non-successful status or a null body keeps the cached rows on screen and
                // leaves the cache unchanged.
                if (response.isSuccessful && response.body() != null) {
                    val newsList = response.body()!!
                    // 限制最多显示3条新闻
                    val displayNews = if (newsList.size > 3) newsList.subList(0, 3) else newsList
                    adapter.submitList(displayNews)
                    
                    // 保存到缓存（保存完整列表）
                    cache.setNews(newsList)
                }
                
                // Runs after every server reply, successful or not, so the refresh spinner is
                // stopped in each case.
                binding!!.swipeRefresh.setRefreshing(false)
            }
            
            override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {
                // On a network or parsing failure the cached rows stay and only the spinner is
                // stopped.
                binding!!.swipeRefresh.setRefreshing(false)
            }
        })
    }
    
    /**
     * The up arrow enabled in setupToolbar arrives as android.R.id.home and closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
