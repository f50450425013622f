/*
 * Wraps a cancelled battle request as a function that can be applied to each BattleListener,
 * passing the battle ID and the inviter and invitee converted by toUserInfo.
 */
package app.liveroom

import app.liveroom.toUserInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleListener

class BattleRequestCancelledNotifier(
    private val info: TUILiveBattleManager.BattleInfo,
    private val inviter: TUILiveBattleManager.BattleUser,
    private val invitee: TUILiveBattleManager.BattleUser
) : (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        listener.onBattleRequestCancelled(
            info.battleId,
            inviter.toUserInfo(),
            invitee.toUserInfo()
        )
    }
}
