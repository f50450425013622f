package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleListener

/**
 * Usable as a plain function on each BattleListener. It copies the engine battle data, and the
 * reason is always reported as TIME_OVER.
 */
class BattleEndedNotifier(private val battleInfo: TUILiveBattleManager.BattleInfo) : (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        listener.onBattleEnded(
            BattleInfo(
                battleInfo.battleId,
                BattleConfig(
                    battleInfo.config.duration,
                    battleInfo.config.needResponse,
                    battleInfo.config.extensionInfo
                ),
                battleInfo.startTime,
                battleInfo.endTime
            ),
            BattleEndedReason.TIME_OVER
        )
    }
}
