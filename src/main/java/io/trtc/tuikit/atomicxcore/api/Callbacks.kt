package io.trtc.tuikit.atomicxcore.api

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

interface CompletionHandler {
    fun onSuccess()
    fun onFailure(code: Int, desc: String)
}

interface LiveInfoCompletionHandler {
    fun onSuccess(liveInfo: LiveInfo)
    fun onFailure(code: Int, desc: String)
}

interface StopLiveCompletionHandler {
    fun onSuccess(statisticsData: TUILiveListManager.LiveStatisticsData)
    fun onFailure(code: Int, desc: String)
}

interface MetaDataCompletionHandler {
    fun onSuccess(metaData: HashMap<String, String>)
    fun onFailure(code: Int, desc: String)
}

interface BattleRequestCallback {
    fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>)
    fun onError(code: Int, desc: String)
}

data class UserProfile(
    var userID: String? = null,
    var nickname: String? = null,
    var avatarURL: String? = null,
    var selfSignature: String? = null,
    var gender: Gender? = null,
    var role: Int? = null,
    var level: Int? = null,
    var birthday: Long? = null,
    var allowType: AllowType? = null,
    var customInfo: Map<String, ByteArray>? = null,
)
