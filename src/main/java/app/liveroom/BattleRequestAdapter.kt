/*
 * Bridges a battle request result to the deprecated LiveCoreViewDefine callback. It converts the
 * integer error code into a TUICommonDefine.Error and shrinks the per-user result map to a list of
 * the accepted user IDs.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine

/**
 * 连线请求回调适配器
 * 将 BattleRequestCallback 的结果转发给 LiveCoreViewDefine.BattleRequestCallback
 */
class BattleRequestAdapter(
    private val callback: LiveCoreViewDefine.BattleRequestCallback?
) : BattleRequestCallback {
    
    override fun onError(code: Int, desc: String) {
        callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
    }
    
    override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) {
        // 将 Map<String, Int> 转换为 List<String>（只包含成功的用户）
        // resultMap 的 key 是用户ID，value 是 BattleCode 的值，0表示Success
        val successList = resultMap.mapNotNull { (userId, battleCode) ->
            // battleCode == 0 表示 Success
            if (battleCode == 0) {
                userId
            } else {
                null
            }
        }
        // For example, {a=0, b=1} yields [a]. Only battleId is passed on from battleInfo. A null
        // callback turns both methods into no-ops.
        callback?.onSuccess(battleInfo.battleId, successList)
    }
}
