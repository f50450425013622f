package io.trtc.tuikit.atomicxcore.api

/**
 * 点赞事件监听器接口
 */
abstract class LikeListener {
    /**
     * 点赞回调
     * @param liveId 直播间 ID
     * @param totalLikesReceived 直播间获赞总数
     * @param sender 点赞的用户信息
     */
    open fun onReceiveLikesMessage(liveId: String, totalLikesReceived: Long, sender: LiveUserInfo) {}
}
