/*
 * Tests AudienceActivity with TestApp's backend and the in-process IMCloud and TUIRoomEngineImpl,
 * which are reset before and after each test. hostLive plays the anchor: it logs in to IM, signs
 * in to a room engine and starts a public live, which also makes the room's IM group. enter then
 * logs the audience in, opens the room and waits for the overlay. Operator actions come from
 * BackendServer's start and end calls, and each test waits for the matching dialog with
 * dialog<T>(), then checks both the screen and the backend's rows. Every opened controller is
 * destroyed in leave, so no room outlives its test.
 */
package com.talvatec.live.live

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.talvatec.live.Living.AppointmentDialog
import com.talvatec.live.Living.CheckInResultDialog
import com.talvatec.live.Living.ComplaintDialog
import com.talvatec.live.Living.CustomerServiceChatDialog
import com.talvatec.live.Living.IMStatusDialog
import com.talvatec.live.Living.QuestionnaireDetailDialog
import com.talvatec.live.Living.QuestionnaireListDialog
import com.talvatec.live.Living.QuestionnaireTipDialog
import com.talvatec.live.Living.RedPacketDialog
import com.talvatec.live.Living.RedPacketListDialog
import com.talvatec.live.Living.RedPacketReceiveDialog
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.network.ApiClient
import com.talvatec.live.utils.CheckInDialog
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.imsdk.v2.IMCloud
import com.tencent.imsdk.v2.V2TIMManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The live room, its login and group, the operator's pushes and the room's dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class AudienceTest {
    /**
     * Every AudienceActivity built by open(); leave() destroys them all.
     */
    private val opened = mutableListOf<ActivityController<AudienceActivity>>()
    /**
     * Read on each use, so it is always the id of the user logged in at that moment.
     */
    private val uid get() = TestApp.cache.user.id

    @Before
    fun clean() {
        // Resets the IM and room engine state, which would otherwise carry logins, groups and
        // rooms from one test into the next.
        IMCloud.reset()
        TUIRoomEngineImpl.reset()
    }

    @After
    fun leave() {
        // Activities are destroyed before the engines are reset, so each one leaves its room
        // first.
        opened.forEach { it.destroy() }
        clean()
    }

    /**
     * Kept so a test can stop the live from the anchor's side.
     */
    private lateinit var anchorEngine: TUIRoomEngineImpl

    /** The anchor's phone: live in [room] (which also makes its IM group). */
    private fun hostLive(room: String) {
        // The anchor's IM id is anchor followed by the room, for example anchor301. The
        // group-dismissed event text names this id.
        val anchor = "anchor$room"
        val sig = IMCloud.genUserSig(anchor)
        // The anchor uses the same V2TIMManager instance as the activity. The audience's login
        // later replaces it, as the loginUser check in the first test shows.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, null)
        V2TIMManager.getInstance().login(anchor, sig, null)
        anchorEngine = TUIRoomEngineImpl().apply { signIn(anchor, sig, null) }
        // The live is public, and starting it creates the room and the IM group that the audience
        // joins.
        val live = TUILiveListManager.LiveInfo().apply { roomInfo.roomId = room; roomInfo.name = "春季养生大讲堂"; isPublicVisible = true }
        (anchorEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).startLive(live, null)
    }

    private fun open(room: String): AudienceActivity {
        val c = Robolectric.buildActivity(AudienceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AudienceActivity::class.java).putExtra("roomId", room)).setup()
        opened += c
        return c.get()
    }

    /** Logged in as [phone], the room 301 live, entered: logged in to IM, in the room and its group. */
    private fun enter(phone: String): AudienceActivity {
        // The app login comes first, so the room's IM login uses this user's id.
        TestApp.loginAs(phone)
        hostLive("301")
        val a = open("301")
        // The overlay fills once the room is entered. The second wait idles the looper once more,
        // so work already queued finishes.
        TestApp.idleUntil { a.findViewById<ViewGroup>(R.id.overlay_container).childCount > 0 }
        TestApp.idleUntil { true }
        return a
    }

    /** Runs the main looper for [ms] of real time, for answers nothing on screen waits for. */
    private fun settle(ms: Long = 1000) {
        // Uses wall-clock time, not looper time: idleUntil keeps running the looper until the
        // deadline has passed, so background answers arriving in that time are handled.
        val until = System.currentTimeMillis() + ms
        TestApp.idleUntil { System.currentTimeMillis() > until }
    }

    private inline fun <reified T : Dialog> dialog(): T {
        // Waits until the latest dialog is a showing T. A later dialog of another type keeps it
        // waiting.
        TestApp.idleUntil { (ShadowDialog.getLatestDialog() as? T)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as T
    }

    /**
     * Looks the id up on the dialog. A missing id fails with an exception instead of being
     * skipped.
     */
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun entersTheRoomAndChecksInWhenTheOperatorStartsACheckIn() {
        val a = enter("13900000101")
        // The IM login user is the app user's id as text, not the phone number.
        assertEquals(uid.toString(), V2TIMManager.getInstance().loginUser)
        // The operator's check-in push opens CheckInDialog and shows the room's check-in button.
        BackendServer.startCheckin(301, 1)
        val d = dialog<CheckInDialog>()
        assertEquals(View.VISIBLE, a.btnCheckIn!!.visibility)
        // The dialog's check-in button appears only after the dialog's own setup, so the test
        // waits for it.
        TestApp.idleUntil { d.findViewById<View>(R.id.btn_checkin_now).visibility == View.VISIBLE }
        d.tap(R.id.btn_checkin_now)
        // A successful check-in also closes the check-in dialog, hides the room's button and
        // records exactly one checkins row for this user and room.
        assertEquals("签到成功，获得10积分", dialog<CheckInResultDialog>().text(R.id.tv_checkin_result))
        assertFalse(d.isShowing)
        assertEquals(View.GONE, a.btnCheckIn!!.visibility)
        assertEquals(1, TestApp.rows("checkins").count { it["userID"].asInt == uid && it["roomID"].asInt == 301 })
    }

    @Test
    fun aSecondCheckInOnOneDayIsRefusedAndTheOperatorEndsACheckIn() {
        val a = enter("13900000102")
        // The same user checks in twice on one day: the first check-in earns points, and the
        // second is refused with the server's message.
        for (expected in listOf("签到成功，获得10积分", "今日已签到，请勿重复签到")) {
            BackendServer.startCheckin(301, 1)
            val d = dialog<CheckInDialog>()
            TestApp.idleUntil { d.findViewById<View>(R.id.btn_checkin_now).visibility == View.VISIBLE }
            d.tap(R.id.btn_checkin_now)
            assertEquals(expected, dialog<CheckInResultDialog>().text(R.id.tv_checkin_result))
        }
        BackendServer.startCheckin(301, 1)
        val d = dialog<CheckInDialog>()
        // Ending the check-in from the operator side closes the open dialog and hides the room's
        // button.
        BackendServer.endCheckin(301)
        TestApp.idleUntil { !d.isShowing }
        assertEquals(View.GONE, a.btnCheckIn!!.visibility)
    }

    @Test
    fun aPushWithoutDataEndsTheCheckIn() {
        val a = enter("13900000113")
        BackendServer.startCheckin(301, 1)
        val d = dialog<CheckInDialog>()
        // A group custom push of Type 0 with no other data also ends the check-in.
        IMCloud.pushGroupRESTCustomData("301", """{"Type":0}""".toByteArray())
        TestApp.idleUntil { !d.isShowing }
        assertEquals(View.GONE, a.btnCheckIn!!.visibility)
    }

    @Test
    fun aRedPacketIsGrabbedClaimedAndListed() {
        enter("13900000103")
        // The pushed packet opens RedPacketDialog. Opening it grabs a share on the server, and
        // this user's row holds the amount.
        BackendServer.startRedPacket(301, 2, 1.0)
        dialog<RedPacketDialog>().tap(R.id.btn_open_red_packet)
        val r = dialog<RedPacketReceiveDialog>()
        fun mine() = TestApp.rows("redPackets").single { it["userID"].asInt == uid }
        // The amount is the server row's value formatted to two decimals, so 0.5 shows as 0.50.
        assertEquals(String.format("%.2f", mine()["amount"].asDouble), r.text(R.id.tv_red_packet_amount))
        r.tap(R.id.btn_receive_red_packet)
        // Receiving sets the row's receivedType and relabels the button. With no WeChat app
        // installed, the toast asks for an upgrade.
        TestApp.idleUntil { r.text(R.id.btn_receive_red_packet) == "已领取" }
        assertTrue(mine()["receivedType"].asBoolean)
        assertEquals("请升级微信", ShadowToast.getTextOfLatestToast()) // no WeChat app on this device
        r.tap(R.id.btn_red_packet_record)
        // The record button lists this user's packets, which here is one.
        val list = dialog<RedPacketListDialog>().findViewById<RecyclerView>(R.id.livekit_dialog_red_packet_list)
        TestApp.idleUntil { list.adapter?.itemCount == 1 }
    }

    @Test
    fun aRedPacketOthersEmptiedShowsTheServersWordAndNothingToClaim() {
        TestApp.loginAs("13900000104")
        // Another user logs in first only to get a token. The Bearer header lets the test grab the
        // packet through ApiClient as that user.
        val other = "Bearer " + TestApp.cache.token
        enter("13900000105")
        // startRedPacket returns the packet id, which the direct grab needs.
        val red = BackendServer.startRedPacket(301, 1, 0.5)
        val d = dialog<RedPacketDialog>()
        // code 0 means the other user's grab went through, so the packet is emptied before this
        // user opens it.
        assertEquals(0, ApiClient.apiService.liveGabRoomRedPacked(other, red, "301").execute().body()!!.code)
        d.tap(R.id.btn_open_red_packet)
        val r = dialog<RedPacketReceiveDialog>()
        assertEquals("手慢了，红包已被抢完", r.text(R.id.tv_red_packet_amount))
        // With nothing to claim, the receive button is hidden.
        assertEquals(View.GONE, r.findViewById<View>(R.id.btn_receive_red_packet).visibility)
    }

    @Test
    fun aPacketClaimedFromTheRoomsListRefreshesTheList() {
        val a = enter("13900000106")
        BackendServer.startRedPacket(301, 1, 0.3)
        dialog<RedPacketDialog>().tap(R.id.btn_open_red_packet)
        // Closing the receive dialog without receiving leaves the packet claimable from the room's
        // list.
        dialog<RedPacketReceiveDialog>().tap(R.id.iv_close_red_packet_receive)
        a.findViewById<View>(R.id.btn_red_packet).performClick()
        val rv = dialog<RedPacketListDialog>().findViewById<RecyclerView>(R.id.livekit_dialog_red_packet_list)
        TestApp.idleUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val r = dialog<RedPacketReceiveDialog>()
        // Opened from the list, the amount text is 0.3, not the two-decimal form the grab path
        // shows.
        assertEquals("0.3", r.text(R.id.tv_red_packet_amount))
        r.tap(R.id.btn_receive_red_packet)
        // Receiving from the list refreshes the list, as the toast says.
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "红包领取成功，列表已更新" }
    }

    @Test
    fun aPushedQuestionnaireIsFilledInAndSubmittedOnce() {
        val a = enter("13900000107")
        // The pushed questionnaire shows a tip dialog first; confirming it opens the form.
        BackendServer.startQuestionnaire(301, 601)
        dialog<QuestionnaireTipDialog>().tap(R.id.btn_questionnaire_confirm)
        val d = dialog<QuestionnaireDetailDialog>()
        val form = d.findViewById<LinearLayout>(R.id.layout_form_container)
        // The form's single-choice questions are RadioGroups. Tapping each group's second option
        // answers them all, leaving only the text question.
        val groups = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<RadioGroup>()
        groups.forEach { it.getChildAt(1).performClick() }
        d.tap(R.id.btn_questionnaire_submit)
        // Submitting with the text question empty is refused with a toast naming that question.
        assertEquals("请回答第3题", ShadowToast.getTextOfLatestToast())
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single().setText("睡眠")
        d.tap(R.id.btn_questionnaire_submit)
        // The saved answer row holds both the chosen option's text and the typed text.
        assertEquals("问卷提交成功", dialog<CheckInResultDialog>().text(R.id.tv_checkin_result))
        val answer = TestApp.rows("answers").single { it["userID"].asInt == uid }
        assertTrue(answer["contents"].asString.contains("6-8小时") && answer["contents"].asString.contains("睡眠"))
        // the room's list shows it done and refuses a second filling
        a.findViewById<View>(R.id.btn_questionnaire).performClick()
        val list = dialog<QuestionnaireListDialog>().findViewById<LinearLayout>(R.id.layout_questionnaire_list)
        // The room's list shows two questionnaires. The first, just filled in, shows the done
        // status and refuses a second filling when tapped.
        TestApp.idleUntil { list.childCount == 2 }
        val card = list.getChildAt(0)
        assertEquals("已完成", card.findViewById<TextView>(R.id.tv_status).text)
        card.performClick()
        assertEquals("该问卷已完成，无法重复填写", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWatchTaskCountsDownAndIsRewarded() {
        val a = enter("13900000108")
        settle() // the room's task list, asked for on entering, has come
        // The pushed watch task shows a countdown on the room screen.
        BackendServer.startTask(301, 702, 2)
        TestApp.idleUntil { a.findViewById<View>(R.id.tv_countdown).visibility == View.VISIBLE }
        // Three seconds of looper time run the countdown out. The reward panel then shows the
        // task's name, points and granted status, and the userTasks row is finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestApp.idleUntil { a.findViewById<TextView>(R.id.tv_task_complete_status).text == "奖励已发放" }
        assertEquals("观看直播1分钟", a.findViewById<TextView>(R.id.tv_task_complete_name).text)
        assertEquals("+5积分", a.findViewById<TextView>(R.id.tv_task_complete_reward).text)
        assertTrue(TestApp.rows("userTasks").single { it["userID"].asInt == uid }["finished"].asBoolean)
    }

    @Test
    fun aFinishedTaskIsNotStartedAgain() {
        val a = enter("13900000109")
        BackendServer.startTask(301, 702, 1)
        TestApp.idleUntil { a.findViewById<View>(R.id.tv_countdown).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Waits for the finished row and for the countdown to hide. A second push of the same task
        // then shows no countdown, because a finished task is not started again.
        TestApp.idleUntil { TestApp.rows("userTasks").any { it["userID"].asInt == uid && it.has("finished") } }
        TestApp.idleUntil { a.findViewById<View>(R.id.tv_countdown).visibility == View.GONE }
        BackendServer.startTask(301, 702, 1)
        settle()
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_countdown).visibility)
    }

    @Test
    fun theRoomsAppointmentComplaintAndServiceDialogs() {
        val a = enter("13900000110")
        // After a successful booking, reopening the dialog shows the saved text and a disabled
        // submit button.
        a.findViewById<View>(R.id.btn_appointment).performClick()
        val ap = dialog<AppointmentDialog>()
        ap.findViewById<EditText>(R.id.et_appointment_content).setText("咨询血压")
        ap.findViewById<EditText>(R.id.et_appointment_contact).setText("13900000110")
        ap.tap(R.id.btn_submit_appointment)
        assertEquals("预约成功", dialog<CheckInResultDialog>().text(R.id.tv_checkin_result))
        a.findViewById<View>(R.id.btn_appointment).performClick()
        val again = dialog<AppointmentDialog>()
        TestApp.idleUntil { again.text(R.id.btn_submit_appointment) == "已经约诊" }
        assertEquals("咨询血压", again.text(R.id.et_appointment_content))
        assertFalse(again.findViewById<View>(R.id.btn_submit_appointment).isEnabled)
        again.dismiss()

        a.findViewById<View>(R.id.btn_complaint).performClick()
        val c = dialog<ComplaintDialog>()
        // An empty complaint is refused with a toast. With text it is sent and the dialog closes,
        // and the feedback row carries room id 301.
        c.tap(R.id.btn_submit_feedback)
        assertEquals("请输入详细的反馈内容", ShadowToast.getTextOfLatestToast())
        c.findViewById<EditText>(R.id.et_feedback_content).setText("画面卡顿")
        c.tap(R.id.btn_submit_feedback)
        TestApp.idleUntil { !c.isShowing }
        assertEquals(301, TestApp.rows("feedbacks").single { it["userID"].asInt == uid }["RoomID"].asInt)

        a.findViewById<View>(R.id.btn_customer_service).performClick()
        val s = dialog<CustomerServiceChatDialog>()
        val msgs = s.findViewById<LinearLayout>(R.id.ll_message_container)
        s.findViewById<EditText>(R.id.et_input).setText("门店几点开门")
        // After one send and two seconds of looper time, the message container holds three views.
        s.tap(R.id.iv_send)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(3, msgs.childCount)
    }

    @Test
    fun theRoomClosesWhenTheAnchorEndsTheLive() {
        val a = enter("13900000112")
        (anchorEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).stopLive(null)
        TestApp.idleUntil { a.isFinishing }
        assertEquals("群解散，操作者: anchor301", a.findViewById<TextView>(R.id.tv_event).text.toString())
    }

    @Test
    fun aRoomWithoutALiveSaysSoAndARoomlessStartIsRefused() {
        TestApp.loginAs("13900000111")
        // Room 302 has no live and so no group. The status dialog shows the IM error code and its
        // message.
        val a = open("302")
        val status = dialog<IMStatusDialog>()
        TestApp.idleUntil { true }
        assertEquals("加入直播群失败(10010): group not found", status.text(R.id.tv_status_message))
        // An intent with no roomId makes AudienceActivity finish with a toast, while the room
        // opened above stays open.
        val b = Robolectric.buildActivity(AudienceActivity::class.java, Intent()).setup().get()
        assertTrue(b.isFinishing)
        assertEquals("房间号错误，请刷新或重新进入APP", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }
}
