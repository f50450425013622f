/*
 * When invoked with a BattleListener, reports this battle's request as timed out, passing its
 * battle id and both users converted by toLiveUserInfo.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.BattleListener

class BattleTimeoutNotifier(
  private val info: TUILiveBattleManager.BattleInfo,
  private val requester: TUILiveBattleManager.BattleUser,
  private val responder: TUILiveBattleManager.BattleUser,
) :
  (BattleListener) -> Unit {
  override fun invoke(listener: BattleListener) {
    listener.onBattleRequestTimeout(info.battleId, requester.toLiveUserInfo(), responder.toLiveUserInfo())
  }
}
