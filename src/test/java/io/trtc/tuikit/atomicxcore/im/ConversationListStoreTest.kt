/*
 * Checks ConversationListStore as a chat list uses it. `listOfA` has a send one message each to b,
 * c and d in that order and fetches, so the list reads newest first: d, c, b. `ids` and `of` read
 * the state; `of` throws if the ID is absent. The tests cover paging, drafts, deletion, unread
 * counts, pinning, muting and clearing messages, then live updates, a user ID that contains the
 * conversation prefix, and the errors bad calls return.
 */
package io.trtc.tuikit.atomicxcore.im

import com.tencent.imsdk.v2.IMCloud
import io.trtc.tuikit.atomicxcore.api.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.ConversationReceiveOption
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.MessageListStore
import io.trtc.tuikit.atomicxcore.api.MessageListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The conversation list as a chat screen uses it. */
class ConversationListStoreTest : ImTest() {
    /**
     * IDs in list order, newest first unless pinned.
     */
    private fun ConversationListStore.ids() = getConversationListState().conversationList.value.map { it.conversationID }
    /**
     * `first` throws NoSuchElementException if no conversation has this ID.
     */
    private fun ConversationListStore.of(id: String) = getConversationListState().conversationList.value.first { it.conversationID == id }

    /** a has talked to b, then c, then d. */
    private fun listOfA(count: Int = 100): ConversationListStore {
        login("a")
        // The send order sets the expected order, since the newest message ranks first.
        send("c2c_b", "to b"); send("c2c_c", "to c"); send("c2c_d", "to d")
        // `count` is the page size of the first fetch.
        return ConversationListStore.create().also { s -> ok { s.fetchConversationList(ConversationFetchOption(count = count), it) } }
    }

    @Test fun list() {
        val s = listOfA()
        assertEquals(listOf("c2c_d", "c2c_c", "c2c_b"), s.ids())
        assertEquals("to d", s.of("c2c_d").lastMessage?.messageBody?.text)
        // The title is the peer's user ID.
        assertEquals("d", s.of("c2c_d").title)
    }

    @Test fun more() {
        // A page of 2 holds the two newest, d and c, and flags more.
        val s = listOfA(count = 2)
        assertEquals(listOf("c2c_d", "c2c_c"), s.ids())
        assertTrue(s.getConversationListState().hasMoreConversation.value)
        ok { s.fetchMoreConversationList(it) }
        // Fetching more appends the older b.
        assertEquals(listOf("c2c_d", "c2c_c", "c2c_b"), s.ids())
        assertFalse(s.getConversationListState().hasMoreConversation.value)
        // Once nothing is left, fetching more fails with 6017 instead of returning an empty page.
        assertEquals("6017 No more conversation", call { s.fetchMoreConversationList(it) })
    }

    @Test fun draft() {
        val s = listOfA()
        ok { s.setConversationDraft("c2c_b", "half a thought", it) }
        assertEquals("half a thought", s.of("c2c_b").draft)
        // A second store fetching the list sees the draft, so the draft outlives the store that
        // set it.
        val again = ConversationListStore.create()
        ok { again.fetchConversationList(ConversationFetchOption(), it) }
        assertEquals("half a thought", again.of("c2c_b").draft)
        // A null draft clears it.
        ok { s.setConversationDraft("c2c_b", null, it) }
        assertEquals(null, s.of("c2c_b").draft)
    }

    @Test fun delete() {
        val s = listOfA()
        ok { s.deleteConversation("c2c_c", it) }
        // Deletion updates the open list and, per the next fetch, holds for new stores too.
        assertEquals(listOf("c2c_d", "c2c_b"), s.ids())
        val again = ConversationListStore.create()
        ok { again.fetchConversationList(ConversationFetchOption(), it) }
        assertEquals(listOf("c2c_d", "c2c_b"), again.ids())
    }

    @Test fun unread() {
        // b sends two and c one, so a has 2 unread with b and 3 in total.
        login("b"); send("c2c_a", "one"); send("c2c_a", "two")
        login("c"); send("c2c_a", "three")
        login("a")
        val s = ConversationListStore.create()
        ok { s.fetchConversationList(ConversationFetchOption(), it) }
        // The total comes from its own call, not from the list fetch.
        ok { s.getConversationTotalUnreadCount(it) }
        assertEquals(2, s.of("c2c_b").unreadCount)
        assertEquals(3L, s.getConversationListState().totalUnreadCount.value)
        ok { s.clearConversationUnreadCount("c2c_b", it) }
        assertEquals(0, s.of("c2c_b").unreadCount)
        // Clearing b's 2 leaves c's 1.
        assertEquals(1L, s.getConversationListState().totalUnreadCount.value)
        // Only success is checked; the unread mark is not read back.
        ok { s.markConversationUnread("c2c_b", true, it) }
    }

    @Test fun pin() {
        val s = listOfA()
        ok { s.pinConversation("c2c_b", true, it) }
        assertTrue(s.of("c2c_b").isPinned)
        // Pinned b goes above the newer d; unpinning puts it back in time order.
        assertEquals(listOf("c2c_b", "c2c_d", "c2c_c"), s.ids())
        ok { s.pinConversation("c2c_b", false, it) }
        assertFalse(s.of("c2c_b").isPinned)
        assertEquals(listOf("c2c_d", "c2c_c", "c2c_b"), s.ids())
    }

    @Test fun mute() {
        val s = listOfA()
        ok { s.muteConversation("c2c_b", true, it) }
        // Muting sets NOT_NOTIFY, and a new store fetching later sees it too.
        assertEquals(ConversationReceiveOption.NOT_NOTIFY, s.of("c2c_b").receiveOption)
        val again = ConversationListStore.create()
        ok { again.fetchConversationList(ConversationFetchOption(), it) }
        assertEquals(ConversationReceiveOption.NOT_NOTIFY, again.of("c2c_b").receiveOption)
        ok { s.muteConversation("c2c_b", false, it) }
        // Unmuting sets RECEIVE.
        assertEquals(ConversationReceiveOption.RECEIVE, s.of("c2c_b").receiveOption)
    }

    @Test fun clear() {
        val s = listOfA()
        // A message list opened on the same conversation sees a's one message to b.
        val messages = MessageListStore.create("c2c_b", MessageListType.HISTORY)
        ok { messages.fetchMessageList(MessageFetchOption(), it) }
        assertEquals(1, messages.messageListState.messageList.value.size)
        ok { s.clearConversationMessages("c2c_b", it) }
        // Clearing empties the open message list without a refetch.
        assertEquals(emptyList<Any>(), messages.messageListState.messageList.value)
        ok { messages.fetchMessageList(MessageFetchOption(), it) }
        assertEquals(emptyList<Any>(), messages.messageListState.messageList.value)
        // The conversation itself stays, with no last message.
        assertEquals(null, s.of("c2c_b").lastMessage)
    }

    // Rules the jobs rest on.

    @Test fun listFollowsNewMessagesWithoutRefetch() {
        val s = listOfA()
        // Sent after the fetch: b's conversation moves up and e's is new.
        send("c2c_b", "again")
        send("c2c_e", "new")
        // The list reorders and grows without a refetch.
        assertEquals(listOf("c2c_e", "c2c_b", "c2c_d", "c2c_c"), s.ids())
        assertEquals("again", s.of("c2c_b").lastMessage?.messageBody?.text)
    }

    @Test fun aUserIdHoldingThePrefixIsKept() {
        // Creates the account "xc2c_1", whose conversation ID "c2c_xc2c_1" holds the prefix twice.
        IMCloud.genUserSig("xc2c_1")
        val s = listOfA()
        send("c2c_xc2c_1", "hi")
        // Only the leading "c2c_" is taken as prefix, so the message lands in this conversation.
        assertEquals("hi", s.of("c2c_xc2c_1").lastMessage?.messageBody?.text)
        ok { s.clearConversationMessages("c2c_xc2c_1", it) }
        assertEquals(null, s.of("c2c_xc2c_1").lastMessage)
    }

    @Test fun badCallsFail() {
        login("a")
        val s = ConversationListStore.create()
        // Paging before a first fetch fails.
        assertEquals("6017 Please call fetchConversationList first", call { s.fetchMoreConversationList(it) })
        // An ID without a conversation prefix is rejected.
        assertEquals("6017 conversationID is invalid", call { s.muteConversation("b", true, it) })
        // Deleting a conversation that does not exist fails with code 6017.
        assertTrue(call { s.deleteConversation("c2c_nobody", it) }.startsWith("6017"))
    }
}
