/*
 * Two-tab section that switches between a video list and a news list inside its inflated layout.
 * Child views are looked up after inflation, and the tab click wiring is posted once the view is
 * attached. selectTab shows one list with GONE hiding the other, then recolours and bolds the
 * active title. It keeps the inactive indicator INVISIBLE so that space stays reserved. Every
 * lookup is nullable, so ids missing from the layout are simply skipped.
 */
package com.talvatec.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatec.live.R
import androidx.core.content.ContextCompat

class HomeVideoNewsTabSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var rvVideos: View? = null
    private var rvNews: View? = null
    private var tvVideoTitle: TextView? = null
    private var tvNewsTitle: TextView? = null
    private var indicatorVideo: View? = null
    private var indicatorNews: View? = null
    private var tabVideo: View? = null
    private var tabNews: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabVideo = findViewById(R.id.ll_tab_video)
        tabNews = findViewById(R.id.ll_news_more)
        rvVideos = findViewById(R.id.rv_videos)
        rvNews = findViewById(R.id.rv_news)
        tvVideoTitle = findViewById(R.id.tv_today_video_title)
        tvNewsTitle = findViewById(R.id.tv_tab_news_title)
        indicatorVideo = findViewById(R.id.view_tab_video_indicator)
        indicatorNews = findViewById(R.id.view_tab_news_indicator)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the setup runs after the current attach and layout pass. Because this runs on
        // every attach, reattaching resets the section to the video tab.
        post { setupTabs() }
    }

    private fun setupTabs() {
        tabVideo?.setOnClickListener { selectTab(false) }
        tabNews?.setOnClickListener { selectTab(true) }
        selectTab(false)
    }

    /**
     * showNews = false selects videos. The colours are resolved on every call, so theme resources
     * are read each time a tab is chosen.
     */
    private fun selectTab(showNews: Boolean) {
        rvVideos?.visibility = if (showNews) View.GONE else View.VISIBLE
        rvNews?.visibility = if (showNews) View.VISIBLE else View.GONE

        val active = ContextCompat.getColor(context, R.color.login_primary)
        val inactive = ContextCompat.getColor(context, R.color.login_text_gray)

        if (showNews) {
            tvVideoTitle?.setTextColor(inactive)
            tvVideoTitle?.paint?.isFakeBoldText = false
            indicatorVideo?.visibility = View.INVISIBLE
            tvNewsTitle?.setTextColor(active)
            tvNewsTitle?.paint?.isFakeBoldText = true
            indicatorNews?.visibility = View.VISIBLE
        } else {
            tvVideoTitle?.setTextColor(active)
            tvVideoTitle?.paint?.isFakeBoldText = true
            indicatorVideo?.visibility = View.VISIBLE
            tvNewsTitle?.setTextColor(inactive)
            tvNewsTitle?.paint?.isFakeBoldText = false
            indicatorNews?.visibility = View.INVISIBLE
        }
    }
}
