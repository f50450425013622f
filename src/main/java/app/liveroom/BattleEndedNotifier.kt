package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleListener

/**
 * Usable as a plain function on each BattleListener. It copies the engine battle data, and the
 * engine's OTHER_EXIT is reported as ALL_MEMBER_EXIT, any other reason as TIME_OVER.
 */
class BattleEndedNotifier(private val battleInfo: TUILiveBattleManager.BattleInfo, private val reason: TUILiveBattleManager.BattleStoppedReason? = null) : (BattleListener) -> Unit {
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
            if (reason == TUILiveBattleManager.BattleStoppedReason.OTHER_EXIT) BattleEndedReason.ALL_MEMBER_EXIT else BattleEndedReason.TIME_OVER
        )
    }
}
