/*
 * Opens the search, all-news and test screens on their own under Robolectric after a TestApp
 * login, then checks what the backend's answers put on screen. SearchActivity takes its first
 * keyword from the search_keyword extra. Each later search sets the header's text and taps a
 * result tab, which runs the search again for that tab. Each TestApp.idleUntil runs the main
 * looper until the list size or toast expected from the server's data appears.
 */
package com.talvatec.live.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.AllNewsActivity
import com.talvatec.live.activity.home.NewsDetailActivity
import com.talvatec.live.activity.home.SearchActivity
import com.talvatec.live.activity.home.TestApiFormatActivity
import com.talvatec.live.activity.home.TestHotSearchActivity
import com.talvatec.live.activity.home.TokenTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Search, news and the test screens. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class SearchNewsTest {
    /**
     * Read on each use, so it is always the application of the current Robolectric test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Gives -1 while no adapter is set, so a wait for 0 items only passes once an adapter exists.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: -1
    /**
     * Builds SearchActivity through setup() with the keyword extra. The search starts without any
     * tap.
     */
    private fun search(keyword: String) = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra("search_keyword", keyword)).setup().get()

    @Test
    fun searchTabs() {
        TestApp.loginAs("13800000001")
        val s = search("太极拳")
        val rv = s.binding.rvResult
        // The first keyword gives ten results on the default tab.
        TestApp.idleUntil { count(rv) == 10 }
        s.binding.searchHeader.commonSearchHeader.etSearch.setText("讲堂")
        s.binding.tabLive.performClick() // the live room on air; ended rooms are not live
        TestApp.idleUntil { count(rv) == 1 }
        s.binding.searchHeader.commonSearchHeader.etSearch.setText("八段锦")
        s.binding.tabLive.performClick()
        // An empty result must also show emptyView, not just leave zero rows.
        TestApp.idleUntil { count(rv) == 0 && s.binding.emptyView.visibility == android.view.View.VISIBLE }
        s.binding.searchHeader.commonSearchHeader.etSearch.setText("高血压")
        s.binding.tabNews.performClick()
        // The news tab finds one hit. A bound holder is needed before it can be clicked.
        TestApp.idleUntil { count(rv) == 1 && rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val news = shadowOf(s).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, news.component?.className)
        // The clicked news item's title is passed in the title extra.
        assertEquals("高血压患者饮食要点", news.getStringExtra("title"))
    }

    @Test
    fun searchNeedsBoundShop() {
        TestApp.loginAs("13800000009") // a new user has no shop
        val s = search("太极拳")
        // With no bound shop, the search shows this toast instead of results.
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s.getString(R.string.not_binding_market_info), ShadowToast.getTextOfLatestToast())
        // The sleep and a single idle let any load posted after the toast run before the count is
        // checked, so a zero count shows that no results arrived.
        Thread.sleep(300)
        TestApp.idleUntil { true }
        assertEquals(0, count(s.binding.rvResult))
    }

    @Test
    fun allNews() {
        // loginAs() with no phone uses TestApp's default account.
        TestApp.loginAs()
        val a = Robolectric.buildActivity(AllNewsActivity::class.java).setup().get()
        // Waits for three news rows and a bound first holder before the click.
        TestApp.idleUntil { count(a.binding.rvAllNews) == 3 && a.binding.rvAllNews.findViewHolderForAdapterPosition(0) != null }
        a.binding.rvAllNews.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val news = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, news.component?.className)
        assertTrue(news.getStringExtra("title")!!.isNotEmpty())
    }

    @Test
    fun testScreens() {
        // With the backend reset and the cache cleared, nobody is logged in, so the screen shows
        // its not-logged-in text right after setup, with no waiting.
        TestApp.backend()
        TestApp.cache.clearAllCache()
        val out = Robolectric.buildActivity(TestApiFormatActivity::class.java).setup().get()
        assertEquals("未登录，请先登录", out.binding.tvResult.text.toString())

        TestApp.loginAs()
        val api = Robolectric.buildActivity(TestApiFormatActivity::class.java).setup().get()
        // Once logged in, the screen lists the config data it fetched: three entries, one of them
        // the diet key.
        TestApp.idleUntil { api.binding.tvResult.text.contains("Data count: 3") }
        assertTrue(api.binding.tvResult.text.contains("- Key: diet, Value: 饮食养生"))

        val token = TestApp.cache.token
        val t = Robolectric.buildActivity(TokenTestActivity::class.java).setup().get()
        // The token is masked as its first six characters, four asterisks and its last four,
        // followed by its length. A 20-character token abcdefghijklmnopqrst shows as
        // abcdef****qrst with length 20.
        assertEquals("Token: ${token.take(6)}****${token.takeLast(4)}\nToken Length: ${token.length}\nHas Valid Token: true",
            t.binding.tvTokenInfo.text.toString())

        // The toast count is taken before the hot-search screen is built, so the check shows the
        // screen stays open and adds no toast.
        val toasts = ShadowToast.shownToastCount()
        val h = Robolectric.buildActivity(TestHotSearchActivity::class.java).setup().get()
        assertTrue(!h.isFinishing)
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
