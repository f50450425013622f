/*
 * Checks the store rules that the other live tests depend on: which stores are shared or per-live,
 * how a refused call reports its error, the barrage list limit, and live-list paging. Each test
 * sets up other users on their own engines with remote or remoteLive, logs the caller in with
 * login, and then calls the stores. After each asynchronous call it idles the main looper, because
 * results arrive there; ok also asserts that the call succeeded.
 */
package io.trtc.tuikit.atomicxcore.live

import io.trtc.tuikit.atomicxcore.api.Barrage
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.TakeSeatMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

/** The rules the jobs rest on: one store per live and per global kind, failures, list limits and paging. */
class LiveRulesTest : LiveTest() {
    @Test
    fun storesAreOnePerLiveAndALeftLiveKeepsNoState() {
        assertSame(LiveListStore.shared(), LiveListStore.shared())
        assertSame(DeviceStore.shared(), DeviceStore.shared())
        // Different live ids give different barrage stores.
        assertNotSame(BarrageStore.create("live1"), BarrageStore.create("live2"))
        remoteLive("host", "live1")
        login("anna")
        LiveListStore.shared().joinLive("live1", null); idle()
        val barrage = BarrageStore.create("live1")
        // Within a joined live, creating the store again for the same id returns the same store.
        assertSame(barrage, BarrageStore.create("live1"))
        // Sends a message so the store has state to lose.
        ok { barrage.sendTextMessage("hi", null, it) }
        ok { LiveListStore.shared().leaveLive(it) }
        LiveListStore.shared().joinLive("live1", null); idle()
        val again = BarrageStore.create("live1")
        // After leaving and rejoining, the live gets a new barrage store, and the message sent
        // earlier is gone.
        assertNotSame(barrage, again)
        assertEquals(emptyList<Barrage>(), again.barrageState.messageList.value)
    }

    @Test
    fun aRefusedCallReportsTheEngineErrorAndKeepsTheState() {
        login("anna")
        val missing = LiveResult().also { LiveListStore.shared().joinLive("nowhere", it); idle() }
        // The failure text is "code desc", so the part before the first space is the engine's
        // code.
        assertEquals("-7", missing.value?.substringBefore(' '))
        // No live was joined, so the current live id stays empty.
        assertEquals("", LiveListStore.shared().liveState.currentLive.value.liveId)
        createLive("live1", LiveInfo(liveId = "live1", maxSeatCount = 4, seatMode = TakeSeatMode.FREE))
        val seats = LiveSeatStore.create("live1")
        val bob = remote("bob", "live1")
        bob.takeSeat(0, 60, null); idle()
        // The caller locks seat 1 before trying to take it.
        ok { seats.lockSeat(1, it) }
        val taken = Result().also { seats.takeSeat(1, it); idle() }
        assertEquals("-13", taken.value?.substringBefore(' '))
        // The refused take leaves the seat list unchanged, with only bob on it.
        assertEquals(listOf("bob"), seats.liveSeatState.seatList.value.map { it.userInfo.userId })
    }

    @Test
    fun theBarrageListKeepsTheLatest1000() {
        val barrage = BarrageStore.create("live1")
        // Adds 1001 tips with the texts "0" to "1000".
        repeat(1001) { barrage.appendLocalTip(Barrage(textContent = "$it")) }
        val list = barrage.barrageState.messageList.value
        assertEquals(1000, list.size)
        // The oldest tip, "0", is dropped, so the list holds "1" to "1000", oldest first.
        assertEquals("1" to "1000", list.first().textContent to list.last().textContent)
    }

    @Test
    fun fetchingTheLiveListFromTheStartReplacesIt() {
        remoteLive("host1", "live1"); remoteLive("host2", "live2")
        login("anna")
        val store = LiveListStore.shared()
        ok { store.fetchLiveList("", 1, it) }
        // Each fetch asks for one live; the second passes the cursor from the first, so its page
        // is added after the first.
        ok { store.fetchLiveList(store.liveState.liveListCursor.value, 1, it) }
        assertEquals(listOf("live2", "live1"), store.liveState.liveList.value.map { it.liveId })
        remoteLive("host3", "live3")
        // An empty cursor starts again from the beginning, so the list is replaced rather than
        // extended, and live3 comes first.
        ok { store.fetchLiveList("", 10, it) }
        assertEquals(listOf("live3", "live2", "live1"), store.liveState.liveList.value.map { it.liveId })
    }
}
