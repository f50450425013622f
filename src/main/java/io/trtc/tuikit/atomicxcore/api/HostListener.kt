package io.trtc.tuikit.atomicxcore.api

/**
 * 主播侧回调接口
 */
abstract class HostListener {
    /**
     * 收到连线申请回调
     */
    open fun onGuestApplicationReceived(guestUser: LiveUserInfo) {}
    
    /**
     * 邀请无响应
     */
    open fun onHostInvitationNoResponse(guestUser: LiveUserInfo, reason: NoResponseReason) {}
    
    /**
     * 嘉宾撤销了申请
     */
    open fun onGuestApplicationCancelled(guestUser: LiveUserInfo) {}
    
    /**
     * 邀请响应回调，通知主播嘉宾对邀请的处理结果
     */
    open fun onHostInvitationResponded(isAccept: Boolean, guestUser: LiveUserInfo) {}

    /**
     * 通知其他主播某主播已处理Guest的申请（accept/reject）
     */
    open fun onGuestApplicationProcessedByOtherHost(guestUser: LiveUserInfo, hostUser: LiveUserInfo) {}
}
