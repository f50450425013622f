/*
 * Runs the README example, which chains its calls through callbacks: login, then on success
 * createLive, then on success takeSeat and sendTextMessage. Each callback records its step in
 * steps, or records a failure with its code and text. The test idles the main looper once so the
 * whole chain runs, then checks the recorded steps and the seat and barrage stores of the new
 * live.
 */
package io.trtc.tuikit.atomicxcore.live

import android.content.Context
import com.tencent.imsdk.v2.IMCloud
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.CoreViewType
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.LoginStore
import org.junit.Assert.assertEquals
import org.junit.Test

/** The README's example, as written there: log in, create a live, take a seat, send a barrage. */
class ReadmeExampleTest : LiveTest() {
    /**
     * Callbacks append here in the order they fire, so the test can check both the outcome and the
     * order.
     */
    private val steps = mutableListOf<String>()

    private fun done(step: String) = object : CompletionHandler {
        override fun onSuccess() { steps += step }
        override fun onFailure(code: Int, desc: String) { steps += "$step failed: $code $desc" }
    }

    // --- README example start
    fun goLive(context: Context, sdkAppId: Int, userId: String, userSig: String): LiveCoreView {
        val view = LiveCoreView(context, viewType = CoreViewType.PUSH_VIEW) // keeps the room engine logged in as LoginStore is
        LoginStore.shared.login(context, sdkAppId, userId, userSig, object : CompletionHandler {
            override fun onSuccess() {
                // For userId "anna" this gives "live_anna", the id the test reads back.
                val liveId = "live_$userId"
                view.setLiveId(liveId)
                LiveListStore.shared().createLive(LiveInfo(liveId = liveId, liveName = "Tea time", maxSeatCount = 4),
                    object : LiveInfoCompletionHandler {
                        override fun onSuccess(liveInfo: LiveInfo) {
                            // Seat and barrage calls start only once the live exists; the test
                            // expects the seat step to be recorded first.
                            LiveSeatStore.create(liveId).takeSeat(0, done("seat"))
                            BarrageStore.create(liveId).sendTextMessage("Hello, everyone!", null, done("barrage"))
                        }
                        override fun onFailure(code: Int, desc: String) { steps += "create failed: $code $desc" }
                    })
            }
            // If login fails, nothing is created and steps holds only this failure.
            override fun onFailure(code: Int, desc: String) { steps += "login failed: $code $desc" }
        })
        return view
    }
    // --- README example end

    @Test
    fun logInCreateALiveTakeASeatAndSendABarrage() {
        goLive(app, 1400000001, "anna", IMCloud.genUserSig("anna"))
        idle()
        // A failure anywhere would add a "failed" entry, so this also shows that no step failed.
        assertEquals(listOf("seat", "barrage"), steps)
        // Creating the store again for the same live id gives its seat list, which holds only
        // anna.
        assertEquals("anna", LiveSeatStore.create("live_anna").liveSeatState.seatList.value.single().userInfo.userId)
        assertEquals(listOf("anna: Hello, everyone!"), BarrageStore.create("live_anna").barrageState.messageList.value.map { "${it.sender.userId}: ${it.textContent}" })
    }
}
