/*
 * Delivers a battle-start event to one BattleListener, passing the holder's current battle info
 * together with the given seat user and seat list.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class BattleStartedNotifier(
    val battleHolder: BattleStoreImpl,
    val seatUser: SeatUserInfo,
    val seatList: List<SeatUserInfo>
) : (BattleListener) -> Unit {

    override fun invoke(listener: BattleListener) {
        // Reads the current battle info when invoked.
        listener.onBattleStarted(battleHolder.battleInfo.value, seatUser, seatList)
    }
}
