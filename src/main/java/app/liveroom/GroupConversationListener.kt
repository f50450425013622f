/*
 * Copies the pinned and do-not-disturb state of one group conversation into GroupStoreImpl
 * whenever the IM SDK reports conversation changes.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

class GroupConversationListener(private val viewModel: GroupStoreImpl) : V2TIMConversationListener() {
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
        // Changes to any other conversation are ignored; the matching ID is the group id with a
        // group_ prefix.
        val conv = conversationList.find { it.conversationID == "group_${viewModel.groupId}" } ?: return
        viewModel.isPinned.value = conv.isPinned
        viewModel.isNotDisturb.value = (conv.recvOpt == 2)
    }
}
