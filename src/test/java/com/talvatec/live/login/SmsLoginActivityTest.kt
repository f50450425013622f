/*
 * Drives SMS login end to end against the test backend. Entering a phone number and requesting a
 * code disables the button and shows a countdown. A code known to differ from the one the backend
 * recorded is refused, and login stays false. The recorded code then logs in, and the confirm
 * dialog is awaited before it is tapped; tapping it starts MainActivity and finishes this screen.
 * The user id is awaited last, because it is filled in after the login itself is stored.
 */
package com.talvatec.live.login

import android.widget.Button
import backend.BackendServer
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.SmsLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** SmsLoginActivity: code, countdown, a wrong code refused, the login stored and Main opened. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginActivityTest {
    @Test
    fun smsLoginStoresTheLoginAndOpensMain() {
        TestApp.backend()
        // Clearing the cache first means the isLogin checks can only pass through this run's
        // login, not one left by an earlier test.
        TestApp.cache.clearAllCache()
        val a = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        a.binding.etPhoneNumber.setText("13800000001")
        a.binding.btnGetCode.performClick()
        TestApp.idleUntil { !a.binding.btnGetCode.isEnabled }
        assertTrue(a.binding.btnGetCode.text.endsWith("秒后重发"))
        val code = BackendServer.lastSmsCode("13800000001")!!
        // Any code unequal to the real one will do, and choosing between two fixed values always
        // gives one. For example, a real code of 000000 gets 111111.
        a.binding.etVerificationCode.setText(if (code == "000000") "111111" else "000000")
        a.binding.btnSmsLogin.performClick()
        TestApp.idleUntil { ShadowToast.showedToast("验证码错误") }
        assertFalse(TestApp.cache.isLogin)

        a.binding.etVerificationCode.setText(code)
        a.binding.btnSmsLogin.performClick()
        // Both the stored login and the dialog's confirm button are awaited, because the button is
        // clicked in the next step.
        TestApp.idleUntil { TestApp.cache.isLogin && ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.btn_confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
        TestApp.idleUntil { TestApp.cache.user.id == 1001 }
    }
}
