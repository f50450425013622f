/*
 * Adapts the engine's battle request callback to the atomicxcore BattleRequestCallback. It turns
 * the engine BattleInfo into an atomicxcore BattleInfo and each BattleCode into its integer value.
 * Errors are passed on as the error's value and message.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleRequestCallback

/**
 * 适配器类：将 TUILiveBattleManager.BattleRequestCallback 转换为 BattleRequestCallback
 */
class TuiBattleRequestAdapter(
    private val callback: BattleRequestCallback?
) : TUILiveBattleManager.BattleRequestCallback {
    
    override fun onError(error: TUICommonDefine.Error, message: String) {
        callback?.onError(error.value, message)
    }
    
    override fun onSuccess(battleInfo: TUILiveBattleManager.BattleInfo, resultMap: Map<String, TUILiveBattleManager.BattleCode>) {
        // 将结果码转换为整数值
        val convertedResultMap = resultMap.map { entry -> entry.key to entry.value.value }.toMap()
        
        // 将 BattleInfo 转换为 atomicxcore 的格式
        val convertedBattleInfo = BattleInfo(
            battleId = battleInfo.battleId,
            config = BattleConfig(
                duration = battleInfo.config.duration,
                needResponse = battleInfo.config.needResponse,
                extensionInfo = battleInfo.config.extensionInfo
            ),
            startTime = battleInfo.startTime,
            endTime = battleInfo.endTime
        )
        callback?.onSuccess(convertedBattleInfo, convertedResultMap)
    }
}
