/*
 * Exercises FeedbackActivity and AppointmentActivity against the test backend, checking the rows
 * the backend stored and not only the UI. Feedback sends the chosen chip's type with room 0. A
 * refused request re-enables the button and restores its label. Blank content is refused locally
 * before any request is made. An appointment is stored, and opening the screen again shows it
 * prefilled with the submit button locked.
 */
package com.talvatec.live.mine

import android.content.DialogInterface
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.AppointmentActivity
import com.talvatec.live.activity.mine.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Feedback with its type chips, and the medical appointment. */
@RunWith(RobolectricTestRunner::class)
class FeedbackAppointmentTest {
    @Test
    fun feedbackIsSentWithTheChosenType() {
        TestApp.loginAs()
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        a.binding.chipComplaint.performClick()
        a.binding.editFeedbackContent.setText("直播画面卡顿")
        a.binding.editContactInfo.setText("13800000001")
        a.binding.btnSubmit.performClick()
        // The dialog marks the server's answer, so the last stored row read next is the one this
        // submit wrote.
        TestApp.idleUntil { ShadowDialog.getLatestDialog() != null }
        val row = TestApp.rows("feedbacks").last()
        assertEquals("投诉", row["type"].asString)
        assertEquals("直播画面卡顿", row["Contents"].asString)
        // Opened outside any room, the feedback carries room 0.
        assertEquals(0, row["RoomID"].asInt)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button of the success dialog closes the screen as well.
        TestApp.idleUntil { a.isFinishing }
    }

    @Test
    fun aRefusedFeedbackCanBeSentAgain() {
        TestApp.loginAs()
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        a.binding.editFeedbackContent.setText("直播画面卡顿")
        val token = TestApp.cache.token
        // An invalid token makes the server refuse the submission, which exercises the failure
        // path.
        TestApp.cache.setToken("expired")
        a.binding.btnSubmit.performClick()
        // Re-enabling marks the end of the failed request, and the label must also be back to its
        // idle text.
        TestApp.idleUntil { a.binding.btnSubmit.isEnabled }
        assertEquals("提交", a.binding.btnSubmit.text.toString())
        // With the real token restored, the same screen now gets through, which shows the failure
        // left it reusable.
        TestApp.cache.setToken(token)
        a.binding.btnSubmit.performClick()
        TestApp.idleUntil { ShadowDialog.getLatestDialog() != null }
    }

    @Test
    fun emptyFeedbackIsRefused() {
        TestApp.loginAs()
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Counted before the tap, so an unchanged count afterwards proves no row was stored.
        val sent = TestApp.rows("feedbacks").size
        a.binding.editFeedbackContent.setText("   ")
        a.binding.btnSubmit.performClick()
        // Asserted without idling, because the refusal comes at once and no request is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(a.binding.btnSubmit.isEnabled)
        assertEquals(sent, TestApp.rows("feedbacks").size)
    }

    @Test
    fun anAppointmentIsStoredThenPrefillsAndLocksTheScreenForTheDay() {
        TestApp.loginAs("13800000002")
        val a = Robolectric.buildActivity(AppointmentActivity::class.java).setup().get()
        a.binding.etAppointmentContent.setText("血压偏高，想咨询用药")
        a.binding.etAppointmentContact.setText("13800000002")
        a.binding.btnSubmit.performClick()
        TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val row = TestApp.rows("appointments").last()
        // Here the room is read as text, while feedback's RoomID is read as a number.
        assertEquals("0", row["roomID"].asString)
        assertEquals("13800000002", row["contact"].asString)

        // A second screen for the same user picks up today's appointment: both fields are filled
        // and the button is disabled with the booked label.
        val again = Robolectric.buildActivity(AppointmentActivity::class.java).setup().get()
        TestApp.idleUntil { !again.binding.btnSubmit.isEnabled }
        assertEquals("血压偏高，想咨询用药", again.binding.etAppointmentContent.text.toString())
        assertEquals("13800000002", again.binding.etAppointmentContact.text.toString())
        assertEquals("已经约诊", again.binding.btnSubmit.text.toString())
    }

    @Test
    fun anAppointmentNeedsContent() {
        TestApp.loginAs("13800000051")
        val a = Robolectric.buildActivity(AppointmentActivity::class.java).setup().get()
        // A single space counts as no content, and the button stays enabled.
        a.binding.etAppointmentContent.setText(" ")
        a.binding.btnSubmit.performClick()
        assertEquals("请输入预约内容", ShadowToast.getTextOfLatestToast())
        assertTrue(a.binding.btnSubmit.isEnabled)
    }
}
