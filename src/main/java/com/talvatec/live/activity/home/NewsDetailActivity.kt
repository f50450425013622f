/*
 * onCreate fills the header from the extras and at once shows a page holding only the picture. It
 * then fetches the whole news list, finds the item whose id matches the "id" extra, and redraws
 * with that item's contents. If the request fails or no item matches, only the picture stays on
 * the page.
 */
package com.talvatec.live.activity.home

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.NewsItem
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.utils.CommonToolbarHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One news article: title and "source · time" from the extras ("id", "title", "sub", "image"); the
 * body is the article's contents from the news list, shown under its picture.
 */
class NewsDetailActivity : AppCompatActivity() {
    private lateinit var web: WebView
    private var image: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        SystemBarUtils.configureAppWindow(this)
        CommonToolbarHelper.setup(this, findViewById<MaterialToolbar>(R.id.toolbar), title = "资讯详情")
        // Splits at the first " · " only. "Source · 10:00" gives ["Source","10:00"]; with no
        // separator the whole string becomes the publisher and the time stays empty.
        val sub = intent.getStringExtra("sub").orEmpty().split(" · ", limit = 2)
        findViewById<TextView>(R.id.tv_news_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_news_publisher).text = sub[0]
        findViewById<TextView>(R.id.tv_news_time).text = sub.getOrNull(1)
        image = intent.getStringExtra("image")
        web = findViewById(R.id.wv_news_content)
        show(null)
        // Without an "id" extra the id is 0, and only a news item with id 0 would match.
        val id = intent.getIntExtra("id", 0)
        val token = AppCacheManager.getInstance(this).token
        // The null argument is passed as is. The article is picked on the client by its id.
        ApiClient.apiService.getNews("Bearer $token", null).enqueue(object : Callback<List<NewsItem>> {
            override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
                response.body()?.firstOrNull { it.id == id }?.let { runOnUiThread { show(it.contents) } }
            }

            override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {}
        })
    }

    private fun show(contents: String?) {
        // The network reply can arrive after the activity is destroyed, and this check stops the
        // WebView from loading then.
        if (isDestroyed) return
        // A null or blank image adds no img tag. Otherwise the picture is scaled to the full page
        // width.
        val img = image?.takeIf { it.isNotBlank() }?.let { "<img src=\"$it\" style=\"width:100%\"/>" }.orEmpty()
        val html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>" +
            img + (contents ?: "") + "</body></html>"
        // A null base URL loads the HTML with no origin. The image src and any links in the
        // contents are used exactly as they are written.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
