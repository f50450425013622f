/*
 * Wraps one received gift so the event can be delivered to each GiftListener; the Long count is
 * narrowed with toInt, so counts above Int range are not kept as they are.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.Gift
import io.trtc.tuikit.atomicxcore.api.GiftListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class GiftReceivedNotifier(
    private val roomId: String,
    private val gift: Gift,
    private val count: Long,
    private val sender: LiveUserInfo
) : (GiftListener) -> Unit {

    override fun invoke(listener: GiftListener) {
        listener.onReceiveGift(roomId, gift, count.toInt(), sender)
    }
}
