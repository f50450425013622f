package io.trtc.tuikit.atomicxcore.api

/**
 * Callbacks default to no-ops, so subclasses override only those needed.
 */
abstract class GiftListener {
    /**
     * Callback when receiving a gift.
     */
    open fun onReceiveGift(
        liveId: String,
        gift: Gift,
        giftCount: Int,
        sender: LiveUserInfo
    ) {
    }
}
