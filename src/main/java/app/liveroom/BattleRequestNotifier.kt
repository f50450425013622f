/*
 * Holds one battle request: its info, inviter and invitee. When invoked as a function on a
 * BattleListener, it delivers the request through onBattleRequestReceived, with both users
 * converted by LiveInfoMapper.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleListener
import app.liveroom.LiveInfoMapper

/**
 * 通知 BattleListener 收到 PK 请求的辅助类
 */
class BattleRequestNotifier(
    private val battleInfo: TUILiveBattleManager.BattleInfo,
    private val inviter: TUILiveBattleManager.BattleUser,
    private val invitee: TUILiveBattleManager.BattleUser
) : (BattleListener) -> Unit {
    
    override fun invoke(listener: BattleListener) {
        // The conversion runs again on each invoke.
        listener.onBattleRequestReceived(
            battleId = battleInfo.battleId,
            inviter = LiveInfoMapper.convertBattleUser(inviter),
            invitee = LiveInfoMapper.convertBattleUser(invitee)
        )
    }
}
