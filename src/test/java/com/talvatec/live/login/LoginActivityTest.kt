package com.talvatec.live.login

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.LoginActivity
import com.talvatec.live.wxapi.WXEntryActivity
import backend.BackendServer
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class LoginActivityTest {
    private fun open(): LoginActivity {
        TestApp.backend()
        TestApp.cache.clearAllCache()
        TestApp.cache.setPrivacy(0)
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.binding.cbAgreePolicy.performClick()
        return a
    }

    private fun started(a: LoginActivity) = shadowOf(a).peekNextStartedActivity()?.component?.className

    @Test
    fun smsCode() {
        val a = open()
        a.binding.btnSwitchPhone.performClick()
        a.binding.etPhoneNumber.setText("13800000001")
        a.binding.btnGetCode.performClick()
        TestApp.idleUntil { !a.binding.btnGetCode.isEnabled }
        println("btn=" + a.binding.btnGetCode.text + " toast=" + ShadowToast.getTextOfLatestToast())
        a.binding.etVerificationCode.setText(BackendServer.lastSmsCode("13800000001"))
        a.binding.btnSmsConfirm.performClick()
        TestApp.idleUntil { started(a) != null }
        assertEquals(MainActivity::class.java.name, started(a))
        println("token=" + TestApp.cache.token + " login=" + TestApp.cache.isLogin)
    }

    @Test
    fun weChat() {
        val a = open()
        val resp = SendAuth.Resp().apply { errCode = 0; code = BackendServer.weChatCode("oWX_zhangwei"); state = "s" }
        val b = Bundle(); resp.toBundle(b)
        val w = Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtras(b)).setup().get()
        println("wx finishing=" + w.isFinishing)
        TestApp.idleUntil { started(a) != null }
        assertEquals(MainActivity::class.java.name, started(a))
    }
}
