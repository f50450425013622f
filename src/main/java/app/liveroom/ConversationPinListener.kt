/*
 * Copies IM conversation changes into a FriendSettingStore: when a changed batch holds the store
 * user's one-to-one conversation, its pinned flag and receive option update the store's observable
 * values.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

class ConversationPinListener constructor(
    private val store: FriendSettingStore
) : V2TIMConversationListener() {
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
        val target = "c2c_" + this.store.userId
        val matched = conversationList.find { entry ->
            entry.conversationID == target
        }
        // A batch without that conversation leaves the store untouched.
        if (matched != null) {
            this.store.isPinned.value = matched.isPinned
            // Only a receive option of exactly 2 sets isNotDisturb true; any other value clears
            // it.
            this.store.isNotDisturb.value = matched.recvOpt == 2
        }
    }
}
