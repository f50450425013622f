/*
 * Wraps one accepted battle request as a function over BattleListener. When invoked, it passes the
 * battle ID and both users to onBattleRequestAccept, each user converted through
 * LiveInfoMapper.toBattleUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.BattleListener

import app.liveroom.LiveInfoMapper

class BattleRequestAcceptNotifier(
    private val battleInfo: TUILiveBattleManager.BattleInfo,
    private val requester: TUILiveBattleManager.BattleUser,
    private val responder: TUILiveBattleManager.BattleUser,
) : (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        listener.onBattleRequestAccept(
            battleInfo.battleId,
            LiveInfoMapper.toBattleUserInfo(requester),
            LiveInfoMapper.toBattleUserInfo(responder),
        )
    }
}
