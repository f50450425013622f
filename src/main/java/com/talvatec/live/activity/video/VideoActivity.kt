/*
 * Plays a video page in a WebView and records the watch with the server once, when the page's
 * video reports its end through VideoBridge. The recorded flag blocks repeat submissions while a
 * request is pending or after success. It is cleared on any failure, so a later end event can try
 * again. A successful record shows the completion notice, and progress reports are ignored.
 */
package com.talvatec.live.activity.video

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.CommonToolbarHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Watches one of today's videos ("videoID", "video_url" or else "video_url2", "title", "sub"). When
 * the video has played to its end the watch is recorded (watchVideo with no record id), which makes
 * its red packet claimable from the Home and Video lists.
 */
class VideoActivity : AppCompatActivity() {
    private var videoId: String? = null
    private var recorded = false
    private lateinit var web: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        SystemBarUtils.configureAppWindow(this)
        CommonToolbarHelper.setup(this, findViewById<MaterialToolbar>(R.id.toolbar), title = "视频")
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_sub).apply {
            text = intent.getStringExtra("sub")
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        videoId = intent.getStringExtra("videoID")
        web = findViewById(R.id.webview_video)
        // The first lambda drops progress updates, so only the ended callback acts. VideoBridge
        // also enables JavaScript and sets the WebViewClient, so it has to be created before
        // loadUrl.
        VideoBridge(web, { _, _, _ -> }) { recordWatch() }
        web.webChromeClient = WebChromeClient()
        // A missing or blank "video_url" falls back to "video_url2". If both are absent, an empty
        // URL is loaded.
        web.loadUrl(intent.getStringExtra("video_url")?.takeIf { it.isNotBlank() } ?: intent.getStringExtra("video_url2").orEmpty())
    }

    private fun recordWatch() {
        // Without a video id nothing is sent, and recorded stays false.
        val id = videoId?.takeIf { it.isNotEmpty() } ?: return
        if (recorded) return
        // Set before the request, so a second ended event during the call does not post another
        // record.
        recorded = true
        val token = AppCacheManager.getInstance(this).token
        ApiClient.apiService.watchVideo("Bearer $token", id, "").enqueue(object : Callback<apiJModel> {
            // Wrapped in runOnUiThread so the view updates run on the main thread, whichever
            // thread delivers the callback.
            override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) = runOnUiThread {
                val body = response.body()
                // Only code 0 counts as success. Any other code, or a missing body, resets
                // recorded and shows the server's message or a default one.
                if (body?.code == 0) {
                    findViewById<TextView>(R.id.tv_task_complete_name).text = intent.getStringExtra("title")
                    findViewById<TextView>(R.id.tv_task_complete_status).text = "观看完成"
                    findViewById<TextView>(R.id.tv_task_complete_reward).text = "回到列表即可领取红包"
                    findViewById<View>(R.id.ll_task_complete_notice).visibility = View.VISIBLE
                } else {
                    recorded = false
                    ToastUtil.warning(this@VideoActivity, body?.message ?: "观看记录提交失败")
                }
            }

            override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                recorded = false
                ToastUtil.warning(this@VideoActivity, "观看记录提交失败：${t.message}")
            }
        })
    }

    override fun onPause() {
        web.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        web.onResume()
    }

    override fun onDestroy() {
        // Destroying the WebView releases the page along with the JavaScript interface registered
        // on it.
        web.destroy()
        super.onDestroy()
    }
}
