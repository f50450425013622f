/*
 * Checks the video category screens under Robolectric: VideoCategoryActivity with its
 * secondary-category bar, and VideoSecondaryCategoryActivity leading to VideoListActivity,
 * including their paging. Lists load ten videos a page. Scrolling far past the end asks for the
 * next page, and a page shorter than ten ends paging, so with eleven videos the count stops at 11.
 * Keys pass between screens as the type_key, type_name and category_key extras. A screen built
 * without type_key finishes with a toast.
 */
package com.talvatec.live.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.TestApp
import com.talvatec.live.activity.video.VideoCategoryActivity
import com.talvatec.live.activity.video.VideoListActivity
import com.talvatec.live.activity.video.VideoSecondaryCategoryActivity
import com.talvatec.live.activity.video.VideoWebviewActivity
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

/** Video categories: secondary categories, ten videos a page, the next page on scroll. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class VideoCategoryTest {
    /**
     * Read on each use, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Gives -1 while no adapter is set, so waits on counts only pass once the list is wired.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: -1

    @Test
    fun categoryPages() {
        TestApp.loginAs()
        // exercise is a type key for which the backend has two secondary categories.
        val a = Robolectric.buildActivity(VideoCategoryActivity::class.java,
            Intent(app, VideoCategoryActivity::class.java).putExtra("type_key", "exercise").putExtra("type_name", "运动康复")).setup().get()
        val rv = a.binding.recyclerView
        val nav = a.binding.llSecondaryNav
        TestApp.idleUntil { count(rv) == 10 }
        // The bar holds one TextView per secondary category, in the order the server sends them.
        assertEquals(listOf("太极拳", "康复训练"), (0 until nav.childCount).map { (nav.getChildAt(it) as TextView).text.toString() })
        rv.scrollBy(0, 100_000) // the end of page one asks for page two: the eleventh video
        TestApp.idleUntil { count(rv) == 11 }
        rv.scrollBy(0, 100_000) // a short page was the last
        // This wait can pass straight away. It only checks that, once the looper has run, the
        // count is still 11 and no third page was added.
        TestApp.idleUntil { count(rv) == 11 }

        nav.getChildAt(1).performClick() // a tapped category starts again at the first page
        // The second category holds a single video.
        TestApp.idleUntil { count(rv) == 1 }
        nav.getChildAt(0).performClick()
        TestApp.idleUntil { count(rv) == 10 }
        // Back on the first category, its first video opens VideoWebviewActivity with the video's
        // title and an H5 URL ending in its id.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(a).nextStartedActivity
        assertEquals(VideoWebviewActivity::class.java.name, play.component?.className)
        assertEquals("八段锦入门第一式", play.getStringExtra("title"))
        assertTrue(play.getStringExtra("video_url")!!.endsWith("H5/Video?id=v103"))
    }

    @Test
    fun secondaryCategoryToList() {
        TestApp.loginAs()
        val s = Robolectric.buildActivity(VideoSecondaryCategoryActivity::class.java,
            Intent(app, VideoSecondaryCategoryActivity::class.java).putExtra("type_key", "exercise").putExtra("type_name", "运动康复")).setup().get()
        // exercise has two secondary categories. Tapping the first one passes ex-taichi as
        // category_key.
        TestApp.idleUntil { count(s.binding.recyclerView) == 2 && s.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        s.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(s).nextStartedActivity
        assertEquals("ex-taichi", open.getStringExtra("category_key"))
        // The captured intent is reused to build VideoListActivity, so the list gets exactly the
        // extras the tap sent.
        val l = Robolectric.buildActivity(VideoListActivity::class.java, open).setup().get()
        TestApp.idleUntil { count(l.binding.recyclerView) == 10 }
        l.binding.recyclerView.scrollBy(0, 100_000)
        // The list pages like the category screen: ten videos, then the eleventh after scrolling.
        TestApp.idleUntil { count(l.binding.recyclerView) == 11 }
    }

    @Test
    fun aRefusedPageIsAskedForAgain() {
        TestApp.loginAs()
        val l = Robolectric.buildActivity(VideoListActivity::class.java,
            Intent(app, VideoListActivity::class.java).putExtra("category_key", "ex-taichi")).setup().get()
        val rv = l.binding.recyclerView
        TestApp.idleUntil { count(rv) == 10 }
        // The working token is kept so it can be restored after the refused page.
        val token = TestApp.cache.token
        // An unknown token makes the page-two request fail with 401. The list reports the failure
        // in a toast and adds no rows.
        TestApp.cache.setToken("expired")
        rv.scrollBy(0, 100_000)
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "加载更多视频失败: 请求失败: 401" }
        TestApp.cache.setToken(token)
        // Scrolling up and then down again reaches the end of the list once more. With the token
        // restored, page two arrives and the count becomes 11.
        rv.scrollBy(0, -500)
        rv.scrollBy(0, 100_000)
        TestApp.idleUntil { count(rv) == 11 }
    }

    @Test
    fun missingTypeKeyCloses() {
        TestApp.loginAs()
        // Both screens, built with no extras at all, finish during setup and show a toast that
        // starts with the parameter-error text.
        for (c in listOf(VideoCategoryActivity::class.java, VideoSecondaryCategoryActivity::class.java)) {
            val a = Robolectric.buildActivity(c).setup().get()
            assertTrue(a.isFinishing)
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("参数错误"))
        }
    }
}
