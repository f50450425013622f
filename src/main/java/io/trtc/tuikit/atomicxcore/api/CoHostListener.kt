/*
 * Defines callbacks for host-to-host connection requests and for peers joining or leaving; every
 * method has an empty body, so subclasses override only the events they need.
 */
package io.trtc.tuikit.atomicxcore.api

abstract class CoHostListener {
    open fun onCoHostRequestReceived(inviter: SeatUserInfo, extensionInfo: String) {}
    open fun onCoHostRequestTimeout(inviter: SeatUserInfo) {}
    open fun onCoHostRequestRejected(invitee: SeatUserInfo) {}
    open fun onCoHostRequestAccepted(invitee: SeatUserInfo) {}
    open fun onCoHostRequestCancelled(inviter: SeatUserInfo, invitee: SeatUserInfo?) {}
    open fun onCoHostUserJoined(userInfo: SeatUserInfo) {}
    open fun onCoHostUserLeft(userInfo: SeatUserInfo) {}
}
