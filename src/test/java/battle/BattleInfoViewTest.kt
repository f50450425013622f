/*
 * Signs in two anchors on the room engine, connects their lives, then starts battles through
 * BattleStore and checks what BattleInfoView shows. The view is initialised for live-a before the
 * login and the live are created, so it has to take in the battle from later store updates. Time
 * moves only through the main looper, and the @Config line makes the listed packages' clocks
 * follow it, so idleFor drives the countdown. Gifts sent from fresh viewer engines set the scores
 * that decide victory, draw or defeat.
 */
package battle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.ExtensionType
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.imsdk.v2.IMCloud
import com.trtc.uikit.livekit.R
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.CoreViewType
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LoginStore
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** An anchor's screen hosting a BattleInfoView over the battle store while it battles another anchor. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["battle", "com.tencent.cloud.tuikit.engine"]) // their clocks follow the looper's
class BattleInfoViewTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The engine of anchor b, signed in separately from the app's own login.
     */
    private lateinit var other: TUIRoomEngineImpl
    private lateinit var view: BattleInfoView

    /**
     * Each call builds a new engine signed in as the given user.
     */
    private fun engine(userId: String) = TUIRoomEngineImpl().apply { signIn(userId, IMCloud.genUserSig(userId), null) }

    private fun live(e: TUIRoomEngineImpl, id: String) = (e.getExtension(ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager)
        .startLive(TUILiveListManager.LiveInfo().apply { roomInfo.roomId = id; roomInfo.name = id }, null)

    /**
     * This app is anchor "a": its screen hosts the live's core view (which logs the room engine in with the login
     * store) and the battle view; its live "live-a" is connected with anchor "b" (another device) and its "live-b".
     */
    @Before
    fun connectedAnchors() {
        // Resets both static engines before any view or store is created, so each test sets up its
        // anchors from the start.
        TUIRoomEngineImpl.reset()
        IMCloud.reset()
        view = BattleInfoView(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(LiveCoreView(activity, viewType = CoreViewType.PUSH_VIEW))
            addView(view)
        })
        view.init("live-a")
        LoginStore.shared.login(activity, 1400000001, "a", IMCloud.genUserSig("a"))
        // Lets the login finish on the main looper before the live is created.
        looper.idle()
        LiveListStore.shared().createLive(LiveInfo(liveId = "live-a", liveName = "A"), null)
        other = engine("b")
        live(other, "live-b")
        looper.idle()
        // live-a asks live-b to connect, and b's engine accepts below, so both lives are connected
        // before any battle starts.
        CoHostStore.create("live-a").requestHostConnection("live-b", CoHostLayoutTemplate.GRID, 10, "", null)
        looper.idle()
        other.liveConnectionManager.acceptConnection("live-a", null)
        looper.idle()
    }

    /** The anchor ends the live and logs out, as its screen does on leaving. */
    @After
    fun endLive() {
        // Runs after each test, even one whose assertions failed, so the live is ended and the
        // login cleared before the next test.
        LiveListStore.shared().endLive(null)
        LoginStore.shared.logout()
        looper.idle()
    }

    private fun battle(seconds: Int) {
        // Starts a battle of the given length from live-a against user b, then idles so the store
        // and the view take it in.
        BattleStore.create("live-a").requestBattle(BattleConfig(duration = seconds), listOf("b"), 10, null)
        looper.idle()
    }

    /** A viewer of [liveId] sends it one gift [giftId]: the live's owner scores its coins. */
    private fun gift(liveId: String, giftId: String) {
        // Each call makes a new viewer engine, named after the live, which joins that live and
        // sends a single gift.
        val viewer = engine("viewer-$liveId")
        (viewer.getExtension(ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).joinLive(liveId, null)
        (viewer.getExtension(ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager).sendGift(liveId, giftId, 1, null)
        looper.idle()
    }

    private fun time() = view.timeText.text.toString()

    /**
     * The resource id the drawable was created from, compared with the result drawables.
     */
    private fun resultImage() = shadowOf(view.resultImage.drawable).createdFromResId

    @Test
    fun showsTheBattlesTimeCountingDownThenTheWinnersResult() {
        battle(60)
        assertEquals(View.VISIBLE, view.visibility)
        // 60 s shows as "1:00", with seconds padded to two digits.
        assertEquals("1:00", time())
        assertEquals(View.VISIBLE, view.startImage.visibility)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals("0:50", time())
        // The start image is visible when the battle begins and gone 10 s in.
        assertEquals(View.GONE, view.startImage.visibility)

        // Only live-a gets a gift, so anchor a ends with the higher score.
        gift("live-a", "2")
        looper.idleFor(Duration.ofSeconds(50))
        // When time runs out, the text switches to the battle-end string.
        assertEquals(activity.getString(R.string.common_battle_pk_end), time())
        assertEquals(View.VISIBLE, view.resultImage.visibility)
        assertEquals(R.drawable.livekit_battle_result_victory, resultImage())
        // the result stays 5 s, then the view goes
        looper.idleFor(Duration.ofSeconds(5))
        // The whole view hides 5 s after the result appears.
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aViewTakenOffAndPutBackDuringABattleKeepsCounting() {
        battle(60)
        val parent = view.parent as FrameLayout
        // Detaching and re-attaching must neither stop nor restart the countdown: 10 s later it
        // reads 0:50, as if the view had never been removed.
        parent.removeView(view)
        parent.addView(view)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals("0:50", time())
    }

    @Test
    fun equalScoresAreADrawAndTheOtherAnchorsHigherScoreADefeat() {
        battle(30)
        looper.idleFor(Duration.ofSeconds(30))
        // With no gifts, equal scores give the draw image.
        assertEquals(R.drawable.livekit_battle_result_draw, resultImage())
        // Waits out the 5 s result display before the next battle.
        looper.idleFor(Duration.ofSeconds(5))
        battle(30)
        // This time only live-b gets a gift, so a's lower score gives the defeat image.
        gift("live-b", "2")
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(R.drawable.livekit_battle_result_defeat, resultImage())
    }
}
