package io.trtc.tuikit.atomicxcore.api

/**
 * 嘉宾侧回调接口
 */
abstract class GuestListener {
    /**
     * 主播向嘉宾发出了邀请
     */
    open fun onHostInvitationReceived(hostUser: LiveUserInfo) {}
    
    /**
     * 主播撤销了连线邀请
     */
    open fun onHostInvitationCancelled(hostUser: LiveUserInfo) {}
    
    /**
     * 申请连线无响应
     */
    open fun onGuestApplicationNoResponse(reason: NoResponseReason) {}
    
    /**
     * 申请连线审批结果回调
     */
    open fun onGuestApplicationResponded(isAccept: Boolean, hostUser: LiveUserInfo) {}
    
    /**
     * 嘉宾被踢下麦的回调
     */
    open fun onKickedOffSeat(seatIndex: Int, hostUser: LiveUserInfo) {}
}
