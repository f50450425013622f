package io.trtc.tuikit.atomicxcore.live

import android.app.Application
import android.os.Looper
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.imsdk.v2.IMCloud
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.CoreViewType
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LoginStatus
import io.trtc.tuikit.atomicxcore.api.LoginStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** What the live-store tests share: fresh IM and engine stand-ins, a logged-in caller, results of calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class LiveTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetStandIns() {
        LiveListStore.shared().leaveLive(null) // the last test's live lets go of its stores
        idle()
        if (LoginStore.shared.loginState.loginStatus.value == LoginStatus.LOGINED) LoginStore.shared.logout(null)
        idle()
        IMCloud.reset()
        TUIRoomEngineImpl.reset()
        LiveListStore.shared().reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [seconds] pass on the main looper's clock. */
    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The result of one call: "ok", or "code desc". */
    class Result : CompletionHandler {
        var value: String? = null
        override fun onSuccess() { value = "ok" }
        override fun onFailure(code: Int, desc: String) { value = "$code $desc" }
    }

    class LiveResult : LiveInfoCompletionHandler {
        var value: String? = null
        var info: LiveInfo? = null
        override fun onSuccess(liveInfo: LiveInfo) { value = "ok"; info = liveInfo }
        override fun onFailure(code: Int, desc: String) { value = "$code $desc" }
    }

    /** Runs [call] with a fresh result, idles the looper and checks it succeeded. */
    fun ok(call: (Result) -> Unit) = Result().also { call(it); idle(); assertEquals("ok", it.value) }

    /** A caller's screen (its LiveCoreView) and its login; the view keeps the room engine logged in as the login store is. */
    fun login(user: String, viewType: CoreViewType = CoreViewType.PUSH_VIEW): LiveCoreView {
        val view = LiveCoreView(app, viewType = viewType)
        ok { LoginStore.shared.login(app, 1400000001, user, IMCloud.genUserSig(user), it) }
        idle()
        return view
    }

    /** Creates and enters a live as the logged-in caller. */
    fun createLive(liveId: String, info: LiveInfo = LiveInfo(liveId = liveId, liveName = "live $liveId", maxSeatCount = 4)): LiveInfo =
        LiveResult().let { LiveListStore.shared().createLive(info, it); idle(); assertEquals("ok", it.value); it.info!! }

    /** Another user in this process, on an engine of their own (the remote side of a live). */
    fun remote(user: String, liveId: String? = null): TUIRoomEngineImpl {
        val e = TUIRoomEngineImpl()
        e.signIn(user, IMCloud.genUserSig(user), null)
        if (liveId != null) {
            e.list().joinLive(liveId, null)
        }
        idle()
        return e
    }

    /** A live started by another user on their own engine. */
    fun remoteLive(user: String, liveId: String, seats: Int = 4): TUIRoomEngineImpl = remote(user).also {
        val info = TUILiveListManager.LiveInfo()
        info.roomInfo.roomId = liveId
        info.roomInfo.name = "live $liveId"
        info.roomInfo.isSeatEnabled = true
        info.roomInfo.maxSeatCount = seats
        it.list().startLive(info, null)
        idle()
    }

    /** Requests this remote user receives, answered with [agree] when it is set. */
    fun TUIRoomEngineImpl.requests(agree: Boolean? = null) = mutableListOf<TUIRoomDefine.Request>().also { got ->
        addObserver(object : TUIRoomObserver() {
            override fun onRequestReceived(request: TUIRoomDefine.Request) {
                got += request
                if (agree != null) responseRemoteRequest(request.requestId, agree, null)
            }
        })
    }

    fun TUIRoomEngineImpl.list() = getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager
}
