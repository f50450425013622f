/*
 * Keeps a ConversationListStoreImpl's conversation list and unread total in step with IM SDK
 * conversation events. New and changed conversations are upserted by conversation ID into
 * conversationsFlow, and the whole list is then re-sorted. Deletions filter entries out by ID, and
 * the unread total is written straight to cursorFlow. Every update assigns a new list to the flow
 * instead of mutating the current one.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import io.trtc.tuikit.atomicxcore.api.ConversationInfo
import java.util.ArrayList

class ConversationListListener(private val store: ConversationListStoreImpl) :
  V2TIMConversationListener() {

  override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
    handleConversations(conversationList)
  }

  override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
    handleConversations(conversationList)
  }

  override fun onConversationDeleted(conversationIDList: MutableList<String>) {
    val list = conversationIDList
    val current = store.conversationsFlow.value
    store.conversationsFlow.value = current.filter { info ->
      val id = info.conversationID
      // Entries without an ID are kept, since they cannot match a deleted ID.
      id == null || !list.contains(id)
    }
  }

  override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
    store.cursorFlow.value = totalUnreadCount
  }

  private fun handleConversations(conversationList: List<V2TIMConversation>) {
    for (v2Item in conversationList) {
      val index = findIndex(store, v2Item.conversationID)
      val current = store.conversationsFlow.value
      if (index != -1) {
        val list = ArrayList(current)
        list[index] = ConversationListStoreImpl.toConversationInfo(v2Item)
        store.conversationsFlow.value = list
      } else {
        store.conversationsFlow.value = current + ConversationListStoreImpl.toConversationInfo(v2Item)
      }
    }
    // Sorting runs once after all upserts; inside the loop, new items are only appended at the
    // end.
    store.conversationsFlow.value = store.conversationsFlow.value.sortedWith(ConversationOrderKeyDescComparator())
  }

  /**
   * Linear search that returns -1 when nothing matches, including on an empty list; a null id
   * matches the first entry whose conversationID is null.
   */
  private fun findIndex(storeRef: ConversationListStoreImpl, id: String?): Int {
    val list: List<ConversationInfo> = storeRef.conversationsFlow.value
    var index = 0
    for (item in list) {
      if (id != item.conversationID) {
        index++
      } else {
        return index
      }
    }
    return -1
  }
}
