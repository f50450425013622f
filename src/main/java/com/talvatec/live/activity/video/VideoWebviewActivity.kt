/*
 * VideoBridge links a WebView page's first video element to Kotlin. After each page load it
 * injects a script that forwards timeupdate, play and pause events as time(...) and the ended
 * event as ended(). Both calls are re-posted to the WebView's thread before they reach the
 * callbacks. VideoWebviewActivity uses it to drive a custom seek bar, time label and play/pause
 * button, sending commands back through exec. It also moves the WebView's full-screen view into
 * its own container and restores it on exit or Back.
 */
package com.talvatec.live.activity.video

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityVideoWebviewBinding
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.utils.CommonToolbarHelper
import java.util.Locale

/**
 * Loads a video page in a WebView and reports the page's first video element to Kotlin: its
 * progress ([onTime]: seconds played, duration, paused) and its end ([onEnded]).
 */
internal class VideoBridge(
    private val web: WebView,
    private val onTime: (Double, Double, Boolean) -> Unit,
    private val onEnded: () -> Unit
) {
    init {
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Lets the page start playback without a tap, so playback started by the page on load can
        // run.
        web.settings.mediaPlaybackRequiresUserGesture = false
        // Exposes this object to page scripts as the global VideoBridge, which the injected script
        // calls.
        web.addJavascriptInterface(this, "VideoBridge")
        web.webViewClient = object : WebViewClient() {
            // The hooked flag set on the element stops listeners being added twice if
            // onPageFinished fires again for the same document. The duration||0 expression sends 0
            // while the duration is still unknown (NaN).
            override fun onPageFinished(view: WebView, url: String?) = exec(
                "if(!v.hooked){v.hooked=1;var t=function(){VideoBridge.time(v.currentTime,v.duration||0,v.paused)};" +
                    "['timeupdate','play','pause'].forEach(function(e){v.addEventListener(e,t)});" +
                    "v.addEventListener('ended',function(){VideoBridge.ended()})}"
            )
        }
    }

    @JavascriptInterface
    fun time(position: Double, duration: Double, paused: Boolean) {
        // JavaScript interface calls arrive on a background thread, not the UI thread. Posting
        // moves the callback to the thread that owns the view, so callbacks can update UI.
        web.post { onTime(position, duration, paused) }
    }

    @JavascriptInterface
    fun ended() {
        web.post(onEnded)
    }

    /** Runs [js] with `v` bound to the page's first video element, if it has one. */
    fun exec(js: String) = web.evaluateJavascript("(function(){var v=document.querySelector('video');if(v){$js}})()", null)
}

/** Plays a video page ("title", "sub", "video_url"), with full-screen play/pause and seek controls. */
class VideoWebviewActivity : BaseActivity<ActivityVideoWebviewBinding>() {
    private lateinit var player: VideoBridge
    private var customView: View? = null
    private var customCallback: WebChromeClient.CustomViewCallback? = null
    private var duration = 0.0

    override fun getLayoutRes(): Int = R.layout.activity_video_webview

    override fun initView() {
        val b = binding
        CommonToolbarHelper.setup(this, b.toolbar.toolbar, intent.getStringExtra("title"), intent.getStringExtra("sub"))
        // Progress goes to showProgress, and the ended callback does nothing here.
        player = VideoBridge(b.webviewVideo, ::showProgress) {}
        b.webviewVideo.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                customView = view
                customCallback = callback
                // The WebView supplies the full-screen view. Keeping it and its callback lets
                // exitFullscreen remove it and notify the WebView later.
                b.fullscreenVideoContainer.addView(view)
                b.fullscreenVideoContainer.visibility = View.VISIBLE
                b.fullscreenControls.visibility = View.VISIBLE
                SystemBarUtils.configureFullscreenWindow(this@VideoWebviewActivity)
            }

            override fun onHideCustomView() = exitFullscreen()
        }
        b.btnExitFullscreen.setOnClickListener { exitFullscreen() }
        // The toggle runs inside the page. The button icon changes afterwards, when the play or
        // pause event comes back through showProgress.
        b.btnPlayPause.setOnClickListener { player.exec("v.paused?v.play():v.pause()") }
        // Progress is kept in thousandths of the duration, so seeking and display both convert
        // with duration / 1000.
        b.videoProgress.max = 1000
        b.videoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser excludes the changes showProgress makes, so reported progress does not
                // cause a seek. With a duration of 120 s, progress 250 seeks to 250 * 120 / 1000 =
                // 30 s. Nothing happens until a duration above zero has been reported.
                if (fromUser && duration > 0) player.exec("v.currentTime=${progress * duration / 1000}")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back leaves full screen first when a custom view is shown; otherwise it closes
                // the activity.
                if (customView != null) exitFullscreen() else finish()
            }
        })
    }

    override fun initData() {
        binding.webviewVideo.loadUrl(intent.getStringExtra("video_url").orEmpty())
    }

    private fun showProgress(position: Double, total: Double, paused: Boolean) {
        duration = total
        val b = binding
        // Skipped while total is 0 to avoid dividing by zero. For example, 45 s of 180 s sets
        // progress to 250.
        if (total > 0) b.videoProgress.progress = (position * 1000 / total).toInt()
        b.tvTime.text = "${clock(position)}/${clock(total)}"
        b.btnPlayPause.setImageResource(if (paused) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
    }

    /**
     * Truncates to whole seconds and shows minutes:seconds, so 125.7 gives "02:05". Minutes are
     * not capped, so 3700 s shows "61:40".
     */
    private fun clock(seconds: Double) = (seconds.toInt()).let { String.format(Locale.getDefault(), "%02d:%02d", it / 60, it % 60) }

    private fun exitFullscreen() {
        // Returns at once when not in full screen, so the exit button, Back and onHideCustomView
        // can all call this repeatedly.
        val view = customView ?: return
        // Cleared before onCustomViewHidden, so if that call leads back into onHideCustomView, the
        // guard above ends the second pass.
        customView = null
        binding.fullscreenVideoContainer.removeView(view)
        binding.fullscreenVideoContainer.visibility = View.GONE
        binding.fullscreenControls.visibility = View.GONE
        customCallback?.onCustomViewHidden()
        customCallback = null
        SystemBarUtils.configureAppWindow(this)
    }

    override fun onPause() {
        binding.webviewVideo.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webviewVideo.onResume()
    }

    override fun onDestroy() {
        binding.webviewVideo.destroy()
        super.onDestroy()
    }
}
