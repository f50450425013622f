package app.liveroom

import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

class BattleStartedNotifier(
    val battleHolder: BattleStoreImpl,
    val seatUser: SeatUserInfo,
    val seatList: List<SeatUserInfo>
) : (BattleListener) -> Unit {

    override fun invoke(listener: BattleListener) {
        // Reads the current battle info when invoked. The cast throws if that value is null.
        listener.onBattleStarted(battleHolder.battleInfo.value as BattleInfo, seatUser, seatList)
    }
}
