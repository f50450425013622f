package io.trtc.tuikit.atomicxcore.api

/**
 * 直播间观众变化监听器接口
 */
abstract class LiveAudienceListener {
    /**
     * 观众加入直播间
     * @param audience 进入直播间的观众信息
     */
    open fun onAudienceJoined(audience: LiveUserInfo) {}
    
    /**
     * 观众离开直播间
     * @param audience 离开直播间的观众信息
     */
    open fun onAudienceLeft(audience: LiveUserInfo) {}
}
