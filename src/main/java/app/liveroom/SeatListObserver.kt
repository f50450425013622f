/*
 * Collects seat-list emissions. For each one it logs the list and pushes the view a layout that
 * combines the seat store's current canvas with the new list.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import kotlinx.coroutines.flow.FlowCollector

class SeatListObserver(
    private val coreView: LiveCoreView,
    private val seatStore: LiveSeatStore
) : FlowCollector<List<SeatInfo>> {

    override suspend fun emit(value: List<SeatInfo>) {
        coreView.logger.log(0, "oid:${coreView.oid}, onSeatListChanged seatList:${value}")

        coreView.updateSeatLayout(
            SeatLayout(seatStore.liveSeatState.canvas.value, value)
        )
    }
}
