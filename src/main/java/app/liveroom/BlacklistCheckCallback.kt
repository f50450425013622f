/*
 * Turns the blacklist reply into the store's isInBlacklist flag, then notifies the optional
 * handler; an error leaves the flag alone and passes a null description on as empty.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class BlacklistCheckCallback(
    private val store: FriendSettingStore,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<List<V2TIMFriendInfo>> {
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }

    override fun onSuccess(friendInfo: List<V2TIMFriendInfo>?) {
        // A null list counts as not blocked.
        val isBlocked = friendInfo?.any { it.userID == store.userID } ?: false
        store.isInBlacklist.value = isBlocked
        handler?.onSuccess()
    }
}
