/*
 * Drives the app's launch under Robolectric, from SplashActivity through its privacy dialog to the
 * next screens. A helper resets the stored consent and the cache, builds the splash and idles the
 * main looper so the dialog is up; each test then clicks one of its buttons. `next()` polls the
 * looper until an activity has asked to start another, and each returned Intent is used to build
 * that activity by hand, since Robolectric only records starts. The agreeing path ends in
 * `show()`, which prints the visible texts and writes a PNG under target/screenshots.
 */
package com.talvatec.live.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.SplashActivity
import com.talvatec.live.activity.home.WelcomeImageActivity
import com.talvatec.live.activity.mine.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The program's start: Splash, the privacy dialog, the config, the welcome image, then Login or Main.
 * The agreeing case is also the README's start command: it prints the texts of the screen it reaches and
 * saves a screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.tencent.mm.opensdk"])
class AppStartTest {
    /**
     * A getter, so each use asks for the main looper's shadow again instead of holding one.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun splashWithPrivacyDialog(): SplashActivity {
        TestApp.backend()
        // Consent 0 sits between the 1 stored on agreeing and the -1 stored on refusing, so the
        // splash treats it as undecided and shows the dialog.
        TestApp.cache.setPrivacy(0)
        TestApp.cache.clearAllCache()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One second of looper time lets the splash's posted and delayed work run, including
        // showing the dialog.
        looper.idleFor(Duration.ofSeconds(1))
        return splash
    }

    private fun next(from: Activity): Intent {
        // `peekNextStartedActivity` leaves the intent queued, so polling does not consume it; each
        // round advances the looper 100 ms until one is there.
        TestApp.idleUntil { looper.idleFor(Duration.ofMillis(100)); shadowOf(from).peekNextStartedActivity() != null }
        // `nextStartedActivity` removes the intent it returns, so a later call on the same
        // activity waits for a newer start.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun agreeingStoresConsentThenShowsTheWelcomeImageAndLogin() {
        val splash = splashWithPrivacyDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_continue).performClick()
        assertEquals(1, TestApp.cache.privacy)
        // Waits until the fetched config holds a non-empty splashUrl; only after that is the
        // splash expected to start the welcome image screen.
        TestApp.idleUntil { TestApp.cache.apiConfig.splashUrl.isNotEmpty() }
        val welcomeIntent = next(splash)
        assertEquals(WelcomeImageActivity::class.java.name, welcomeIntent.component!!.className)
        // Passing the splash's own intent gives the welcome screen whatever extras the splash put
        // on it.
        val welcome = Robolectric.buildActivity(WelcomeImageActivity::class.java, welcomeIntent).setup().get()
        val loginIntent = next(welcome)
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        show(Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get())
    }

    @Test
    fun refusingEndsTheApp() {
        val splash = splashWithPrivacyDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_disagree).performClick()
        // Refusing stores -1, and the splash finishes itself.
        assertEquals(-1, TestApp.cache.privacy)
        assertTrue(splash.isFinishing)
    }

    /** Prints the texts the screen shows and saves what it draws. */
    private fun show(activity: Activity) {
        // Idling first runs pending layout and posts, so texts and sizes are read from the settled
        // screen.
        looper.idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // Returning here also skips the children, since a view that is not VISIBLE hides its
            // whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("Screen ${activity.javaClass.simpleName}:\n  " + texts.joinToString("\n  "))
        // The bitmap takes the decor view's laid-out size; at xhdpi the 360dp-wide screen comes
        // out 720 px wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; `mkdirs` creates target/screenshots
        // first, and a rerun overwrites the file named after the activity class.
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
