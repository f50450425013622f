/*
 * Runs the sync manager's seat-list collection for the given seat store inside a coroutine.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveSeatStore

suspend fun initSeatCoroutine(manager: LiveRoomSync, seatStore: LiveSeatStore) {
	manager.collectSeatList(seatStore)
}
