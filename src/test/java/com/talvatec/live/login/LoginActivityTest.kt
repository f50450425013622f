/*
 * Robolectric tests of LoginActivity's login paths against the test backend: SMS code, username
 * and password, one-key login through the carrier SDK, and WeChat. login resets the backend and
 * cache, clears consent, builds the page and ticks the policy box unless told not to. Each
 * successful path ends in mainOpens. It expects MainActivity to start, the page to finish and the
 * cache to be logged in. The carrier SDK's results come from jverify system properties, cleared
 * after each test. WeChat replies arrive by launching WXEntryActivity with an auth response whose
 * code BackendServer makes for an open id.
 */
package com.talvatec.live.login

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.activity.mine.WeChatAuthActivity
import com.talvatec.live.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** LoginActivity: SMS code, password, one-key and WeChat logins, the bind prompts and their refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun device() {
        // Clears the properties that steer the one-key SDK, so one test's phone or init code does
        // not reach the next.
        System.clearProperty("jverify.phone")
        System.clearProperty("jverify.initCode")
    }

    /** Logged out, the Login page open; consent is given by ticking its box unless [consent] is false. */
    private fun login(consent: Boolean = true): LoginActivity {
        // Starts from a fresh backend and an empty cache with privacy 0, so consent has to be
        // given on the page.
        TestApp.backend()
        TestApp.cache.clearAllCache()
        TestApp.cache.setPrivacy(0)
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        if (consent) a.binding.cbAgreePolicy.performClick()
        // Runs the looper tasks posted while the page was built and the box ticked.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /**
     * Uses peek rather than next, so the intent stays queued and mainOpens can read it twice.
     */
    private fun started() = shadowOf(app).peekNextStartedActivity()?.component?.className

    private fun mainOpens(a: LoginActivity) {
        TestApp.idleUntil { started() != null }
        assertEquals(MainActivity::class.java.name, started())
        assertTrue(a.isFinishing)
        assertTrue(TestApp.cache.isLogin)
    }

    private fun sendCode(a: LoginActivity, phone: String) {
        a.binding.btnSwitchPhone.performClick()
        a.binding.etPhoneNumber.setText(phone)
        a.binding.btnGetCode.performClick()
        // Waits until the send reports either success or failure, leaving callers to assert which
        // one came.
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast().let { it == "验证码已发送，请注意查收" || it.startsWith("发送验证码失败") } }
    }

    private fun smsLogin(a: LoginActivity, phone: String) {
        sendCode(a, phone)
        // The backend exposes the code it last sent to this phone.
        a.binding.etVerificationCode.setText(BackendServer.lastSmsCode(phone))
        a.binding.btnSmsConfirm.performClick()
    }

    /** Waits for the dialog saying [message] and answers it with its positive button. */
    private fun answer(message: String) {
        // A lambda, so each poll re-reads the latest dialog.
        val d = { ShadowDialog.getLatestDialog() as? AlertDialog }
        TestApp.idleUntil { d()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        d()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fromWeChat(openID: String?, err: Int = BaseResp.ErrCode.ERR_OK) =
        Robolectric.buildActivity(WXEntryActivity::class.java, TestApp.weChatAnswer(SendAuth.Resp().apply {
            // A null openID sends no code. Otherwise BackendServer makes the code for that open
            // id, and every reply carries the same fixed state.
            errCode = err; code = openID?.let { BackendServer.weChatCode(it) }; state = "wechat_login_state_1"
        })).setup().get()

    @Test
    fun smsCodeLogsInAndOpensMain() {
        val a = login()
        sendCode(a, "13800000001")
        assertFalse(a.binding.btnGetCode.isEnabled)
        // After a successful send, the button counts down and stays disabled.
        assertEquals("60秒后重发", a.binding.btnGetCode.text.toString())
        a.binding.etVerificationCode.setText(BackendServer.lastSmsCode("13800000001"))
        a.binding.btnSmsConfirm.performClick()
        mainOpens(a)
        // The user id is waited for separately rather than asserted right after MainActivity
        // opens.
        TestApp.idleUntil { TestApp.cache.user.id == 1001 }
    }

    @Test
    fun smsRefusals() {
        val a = login(consent = false)
        a.binding.btnSwitchPhone.performClick()
        a.binding.btnSmsConfirm.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the policy dialog: nothing happens before consent
        a.binding.cbAgreePolicy.performClick()
        sendCode(a, "13800000061")
        // Chooses a code that differs from the real one: 000000, or 111111 if 000000 is the real
        // code.
        a.binding.etVerificationCode.setText("000000".takeIf { it != BackendServer.lastSmsCode("13800000061") } ?: "111111")
        a.binding.btnSmsConfirm.performClick()
        TestApp.idleUntil { ShadowToast.showedToast("验证码错误") || ShadowToast.showedToast("验证码已过期，请重新获取") } // the server's word
        assertNull(started())
        assertFalse(TestApp.cache.isLogin)

        val again = login()
        sendCode(again, "13800000061")
        // A second send to the same phone right away is refused by the backend, and the button
        // stays usable.
        assertEquals("发送验证码失败: 发送过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertTrue(again.binding.btnGetCode.isEnabled)
    }

    @Test
    fun passwordLogin() {
        val a = login()
        a.binding.llOtherLoginIcon2.performClick()
        assertEquals("密码登录", a.binding.tvLoginTitle.text.toString())
        a.binding.etUsername.setText("zhangwei")
        a.binding.etPassword.setText("wrong")
        a.binding.btnUsernameLogin.performClick()
        TestApp.idleUntil { ShadowToast.showedToast("用户名或密码错误") }
        a.binding.etPassword.setText("Pass1234")
        a.binding.btnUsernameLogin.performClick()
        mainOpens(a)
    }

    @Test
    fun theLoginLastsAsLongAsTheServersToken() {
        // Shortens the token lifetime to 3000 ms. finally restores seven days (7 × 24 × 3600 ×
        // 1000 = 604800000 ms), because BackendServer is shared.
        BackendServer.tokenTtlMillis = 3_000
        try {
            val a = login()
            a.binding.llOtherLoginIcon2.performClick()
            a.binding.etUsername.setText("zhangwei")
            a.binding.etPassword.setText("Pass1234")
            a.binding.btnUsernameLogin.performClick()
            mainOpens(a)
            // Sleeps past the 3000 ms lifetime; isLogin must then report false.
            Thread.sleep(3_100)
            assertFalse(TestApp.cache.isLogin)
        } finally {
            BackendServer.tokenTtlMillis = 7L * 24 * 3600 * 1000
        }
    }

    @Test
    fun oneKeyLoginExchangesTheCarrierToken() {
        // The one-key SDK reports this phone number.
        System.setProperty("jverify.phone", "13800000001")
        val a = login()
        a.binding.btnOneKeyConfirm.performClick()
        mainOpens(a)
    }

    @Test
    fun oneKeyInitFailures() {
        System.setProperty("jverify.initCode", "8006") // the carrier SDK refuses the AppKey: no retry, nothing shown
        // Calls init with the refusing code before the page is built.
        JVerificationInterface.init(app, 0) { _, _ -> }
        val a = login()
        // Four seconds covers the 3 s retry delay used in the second case; here no toast may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(ShadowToast.showedToast("一键登录功能初始化失败，请尝试其他登录方式"))
        a.binding.btnOneKeyConfirm.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(started())
        assertTrue(ShadowToast.showedToast("一键登录功能初始化失败，请尝试其他登录方式")) // the tap says why
        // Reset so the second case's check sees only new toasts.
        ShadowToast.reset()

        System.setProperty("jverify.initCode", "8001") // any other failure: one retry 3 s later, then a toast
        login()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(ShadowToast.showedToast("一键登录功能初始化失败，请尝试其他登录方式"))
    }

    @Test
    fun weChatLogin() {
        val a = login()
        // A cancelled reply finishes the WeChat entry activity without logging in.
        assertTrue(fromWeChat(null, BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing)
        TestApp.idleUntil { ShadowToast.shownToastCount() == 2 } // WeChat's entry and the Login page
        assertNull(started())
        assertTrue(fromWeChat("oWX_zhangwei").isFinishing)
        mainOpens(a)
    }

    @Test
    fun weChatUserWithoutPhoneBindsOneByOneKey() {
        // The one-key SDK supplies this number when the new WeChat user must verify a phone.
        System.setProperty("jverify.phone", "13800000066")
        val a = login()
        fromWeChat("oWX_job6_new")
        // Answering the post-WeChat prompt runs the one-key verification with the phone above.
        answer("微信登录成功！\n\n请完成手机号验证，完成账号绑定。")
        mainOpens(a)
        TestApp.idleUntil { TestApp.cache.user.mobile == "13800000066" }
        // The user ends up with both the phone and the WeChat open id.
        assertEquals("oWX_job6_new", TestApp.cache.user.openID)
    }

    @Test
    fun phoneUserWithoutWeChatBindsIt() {
        val a = login()
        smsLogin(a, "13800000067")
        answer("手机号验证成功！\n\n请绑定微信账号完成登录。")
        // The prompt's own confirm button starts WeChatAuthActivity; the test then replies as
        // WeChat would.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals(WeChatAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        fromWeChat("oWX_job6_67")
        mainOpens(a)
        TestApp.idleUntil { TestApp.cache.user.openID == "oWX_job6_67" }
        // The user keeps the SMS-verified phone alongside the new open id.
        assertEquals("13800000067", TestApp.cache.user.mobile)
    }
}
