/*
 * Carries one battle rejection as a function object: when invoked on a BattleListener, it reports
 * the battle's id plus both battle users, each first converted through
 * LiveInfoMapper.convertBattleUser.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.BattleListener

import app.liveroom.LiveInfoMapper

class BattleRejectNotifier(val battleInfo: TUILiveBattleManager.BattleInfo,
        val user: TUILiveBattleManager.BattleUser,
        val otherUser: TUILiveBattleManager.BattleUser) : Function1<BattleListener, Unit> {
    override fun invoke(listener: BattleListener): Unit {
        listener.onBattleRequestReject(this.battleInfo.battleId, LiveInfoMapper.convertBattleUser(this.user), LiveInfoMapper.convertBattleUser(this.otherUser))
    }
}
