/*
 * Immutable per-user network snapshot; a default instance reports EXCELLENT quality with zero loss
 * and zero delay.
 */
package io.trtc.tuikit.atomicxcore.api

data class NetworkInfo(
    val userId: String = "",                    // 用户 ID
    val quality: NetworkQuality = NetworkQuality.EXCELLENT,  // 网络质量分级
    val upLoss: Int = 0,                 // 上行丢包率
    val downLoss: Int = 0,               // 下行丢包率
    val delay: Int = 0                     // 延迟
)
