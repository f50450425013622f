package io.trtc.tuikit.atomicxcore.im

import android.app.Application
import android.os.Looper
import com.tencent.imsdk.v2.IMCloud
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.MessageType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The IM stores over the IM stand-in: users log in one after another in this process, as on two phones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ImTest {
    /** A clean cloud with the accounts a to e. */
    @Before fun cloud() {
        IMCloud.reset()
        "abcde".forEach { IMCloud.genUserSig("$it") }
    }

    fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /** Runs [block] with a handler and waits for it: "ok" or "<code> <desc>". */
    fun call(block: (CompletionHandler) -> Unit): String {
        var r: String? = null
        block(object : CompletionHandler {
            override fun onSuccess() { r = "ok" }
            override fun onFailure(code: Int, desc: String) { r = "$code $desc" }
        })
        val end = System.currentTimeMillis() + 5000
        while (r == null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        idle()
        return r!!
    }

    fun ok(block: (CompletionHandler) -> Unit) = assertEquals("ok", call(block))

    fun login(user: String) {
        ok { LoginStore.shared.logout(it) }
        ok { LoginStore.shared.login(RuntimeEnvironment.getApplication(), 1, user, IMCloud.genUserSig(user), it) }
    }

    fun send(conversationID: String, text: String) =
        ok { MessageInputStore.create(conversationID).sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = text)), it) }
}
