/*
 * Conversation list store that turns ConversationListStore calls into IM SDK conversation, message
 * and friendship requests, and publishes results through three StateFlows (conversations, has-more
 * flag, cursor) exposed read-only via one ConversationListState. Each operation hands the SDK a
 * callback object built from this store, the caller's handler and usually the conversation ID, and
 * that callback receives the SDK result. Construction registers SDK listeners, so creating an
 * instance has side effects. Paging needs fetchConversationList before fetchMoreConversationList,
 * because the first call saves the option that later pages reuse. Conversation IDs carry a "c2c_"
 * or "group_" prefix, which some methods strip to get the SDK's user or group ID.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.ConversationListState
import io.trtc.tuikit.atomicxcore.api.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.ConversationReceiveOption
import io.trtc.tuikit.atomicxcore.api.ConversationType
import io.trtc.tuikit.atomicxcore.api.GroupType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConversationListStoreImpl internal constructor() : ConversationListStore() {
    /**
     * Option from the last fetchConversationList call; it stays null until then, and
     * fetchMoreConversationList fails while it is null.
     */
    internal var fetchOption: ConversationFetchOption? = null
    /**
     * Start position for the next page; it begins at 0 and is converted to Long when a page is
     * requested.
     */
    internal var nextSeq = 0u
    internal val conversationsFlow = MutableStateFlow<List<ConversationInfo>>(emptyList())
    /**
     * Starts as true, so before any fetch, fetchMoreConversationList gets past this check and
     * reports that fetchConversationList must be called first.
     */
    internal val hasMoreFlow = MutableStateFlow(true)
    @JvmField internal val cursorFlow = MutableStateFlow(0L)
    private val state = ConversationListState(
        conversationsFlow.asStateFlow(),
        hasMoreFlow.asStateFlow(),
        cursorFlow.asStateFlow()
    )

    /**
     * The store keeps these listener objects itself, while init gives the SDK wrapper objects
     * around them.
     */
    @Volatile
    private var conversationListener: ConversationListListener =
        ConversationListListener(this@ConversationListStoreImpl)

    @Volatile
    private var friendListener = FriendshipListenerImpl(this@ConversationListStoreImpl)

    /**
     * Runs once per instance, so each new store adds another pair of wrapped listeners to the SDK
     * managers.
     */
    init {
        V2TIMManager.getConversationManager().addConversationListener(WeakConversationListener(conversationListener))
        V2TIMManager.getFriendshipManager().addFriendListener(WeakFriendshipListener(friendListener))
    }

    override fun clearConversationMessages(
        conversationID: String,
        handler: CompletionHandler?
    ) {
        // Example: "c2c_user1" gives c2cId "user1" and groupId null; "group_g1" gives groupId
        // "g1"; an ID with neither prefix leaves both null and no SDK call is made.
        val c2cId =
            if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
        val groupId =
            if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
        // isNullOrEmpty also rejects a bare "c2c_", which strips to an empty string, so that ID
        // falls through to the group check.
        if (!c2cId.isNullOrEmpty()) {
            V2TIMManager.getMessageManager()
                .clearC2CHistoryMessage(c2cId, ClearHistoryCallback(conversationID, handler))
        } else if (!groupId.isNullOrEmpty()) {
            V2TIMManager.getMessageManager()
                .clearGroupHistoryMessage(groupId, ConversationClearCallback(conversationID, handler))
        }
    }

    override fun clearConversationUnreadCount(
        conversationID: String,
        handler: CompletionHandler?
    ) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            conversationID,
            0,
            0,
            ClearConversationUnreadCallback(this@ConversationListStoreImpl, handler, conversationID)
        )
    }

    override fun deleteConversation(conversationID: String, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().deleteConversation(
            conversationID,
            ConversationRemovalCallback(this@ConversationListStoreImpl, handler, conversationID)
        )
    }

    override fun fetchConversationInfo(conversationID: String, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager()
            .getConversation(conversationID, ConversationInfoFetchCallback(this, handler))
    }

    override fun fetchConversationList(
        option: ConversationFetchOption,
        handler: CompletionHandler?
    ) {
        // A newly constructed filter with no settings applied; fetchMoreConversationList builds
        // its own the same way.
        val filter: V2TIMConversationListFilter = V2TIMConversationListFilter()
        // Saved so that later pages reuse option.count.
        fetchOption = option
        // Always starts at position 0, so calling this again reloads from the first page.
        V2TIMManager.getConversationManager().getConversationListByFilter(
            filter,
            0,
            option.count,
            ConversationListFetchCallback(this@ConversationListStoreImpl, handler)
        )
    }

    override fun fetchMoreConversationList(handler: CompletionHandler?) {
        // The has-more check runs first, so once hasMoreFlow is false this fails with "No more
        // conversation" even though an option is stored.
        if (!hasMoreFlow.value) {
            handler?.onFailure(6017, "No more conversation")
            return
        }
        // Reuses the count from the stored option and starts at nextSeq; with no stored option,
        // the run branch reports the error instead.
        fetchOption?.let { option ->
            V2TIMManager.getConversationManager().getConversationListByFilter(
                V2TIMConversationListFilter(),
                nextSeq.toLong(),
                option.count,
                ConversationListFetchMoreCallback(this@ConversationListStoreImpl, handler)
            )
        } ?: run {
            handler?.onFailure(6017, "Please call fetchConversationList first")
        }
    }

    override fun getConversationListState(): ConversationListState {
        return state
    }

    override fun getConversationTotalUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getConversationManager()
            .getTotalUnreadMessageCount(UnreadCountCallback(this@ConversationListStoreImpl, handler))
    }

    override fun markConversationUnread(
        conversationID: String,
        unread: Boolean,
        handler: CompletionHandler?
    ) {
        V2TIMManager.getConversationManager().markConversation(
            listOf(conversationID),
            V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD,
            unread,
            ListCompletionCallback(handler)
        )
    }

    override fun muteConversation(
        conversationID: String,
        mute: Boolean,
        handler: CompletionHandler?
    ) {
        // The two receive-option codes go to the SDK unchanged, and applyReceiveOption later
        // parses them back via ConversationReceiveOption.parse.
        val receiveOpt = if (mute) 2 else 0
        val c2cId =
            if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
        val groupId =
            if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
        // Group is checked before C2C here, the reverse of clearConversationMessages; an ID cannot
        // start with both prefixes, so the order does not change the outcome. An ID with no known
        // prefix, or with nothing after its prefix, ends in the onFailure branch.
        if (!groupId.isNullOrEmpty()) {
            V2TIMManager.getMessageManager()
                .setGroupReceiveMessageOpt(
                    groupId,
                    receiveOpt,
                    GroupReceiveOptCallback(handler, receiveOpt, this, conversationID, mute)
                )
        } else if (!c2cId.isNullOrEmpty()) {
            // The C2C API takes a list of user IDs, so the single ID is wrapped in a list.
            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(
                listOf(c2cId),
                receiveOpt,
                C2CReceiveOptCallback(handler, receiveOpt, this, conversationID, mute)
            )
        } else {
            handler?.onFailure(6017, "conversationID is invalid")
        }
    }

    override fun pinConversation(
        conversationID: String,
        pinned: Boolean,
        handler: CompletionHandler?
    ) {
        // Both branches call the same SDK method; only the flag and the callback class differ.
        if (pinned) {
            V2TIMManager.getConversationManager().pinConversation(
                conversationID,
                true,
                PinConversationCallback(this@ConversationListStoreImpl, handler, conversationID)
            )
        } else {
            V2TIMManager.getConversationManager().pinConversation(
                conversationID,
                false,
                UnpinConversationCallback(this@ConversationListStoreImpl, handler, conversationID)
            )
        }
    }

    override fun setConversationDraft(
        conversationID: String,
        draft: String?,
        handler: CompletionHandler?
    ) {
        // A null draft is sent as an empty string, but the callback still receives the original
        // null.
        V2TIMManager.getConversationManager().setConversationDraft(
            conversationID,
            draft ?: "",
            ConversationRemarkCallback(this@ConversationListStoreImpl, handler, conversationID, draft)
        )
    }

    companion object {
        /**
         * Maps an SDK conversation to ConversationInfo; conversation types other than C2C and
         * GROUP become UNKNOWN.
         */
        internal fun toConversationInfo(conversation: V2TIMConversation): ConversationInfo {
            val convID = conversation.conversationID
            val type = when (conversation.type) {
                V2TIMConversation.V2TIM_C2C -> ConversationType.C2C
                V2TIMConversation.V2TIM_GROUP -> ConversationType.GROUP
                else -> ConversationType.UNKNOWN
            }
            // Only group conversations get a parsed group type; C2C and unknown ones get null.
            val groupType = if (conversation.type == V2TIMConversation.V2TIM_GROUP)
                GroupType.parse(conversation.groupType)
            else null
            val avatar = conversation.faceUrl
            val title = conversation.showName
            val lastMsg = conversation.lastMessage?.let { MessageInfoConverter.toMessageInfo(it) }
            // The else branch is the whole elvis expression. A non-empty draft makes the draft
            // timestamp win; otherwise the last message's timestamp is used, or 0 when there is no
            // last message. Example: draft "hi" with draftTimestamp 500 gives 500 even when the
            // last message is newer.
            val lastMsgTime = if (!conversation.draftText.isNullOrEmpty())
                conversation.draftTimestamp else conversation.lastMessage?.timestamp ?: 0L
            val unreadCount = conversation.unreadCount
            val isPinned = conversation.isPinned
            val orderKey = conversation.orderKey
            // An SDK value that parse does not recognize falls back to RECEIVE.
            val receiveOpt = ConversationReceiveOption.parse(conversation.recvOpt)
                ?: ConversationReceiveOption.RECEIVE
            return ConversationInfo(
                convID, type, groupType, avatar, title,
                lastMsg, conversation.draftText, lastMsgTime, unreadCount, isPinned, orderKey, receiveOpt
            )
        }

        /**
         * Takes the same arguments the receive-option callbacks are built with. It rewrites the
         * matching conversation's receiveOption, then broadcasts the mute change.
         */
        @JvmStatic fun applyReceiveOption(
            receiveOpt: Int,
            store: ConversationListStoreImpl,
            conversationID: String,
            mute: Boolean
        ) {
            val option = ConversationReceiveOption.parse(receiveOpt)
                ?: ConversationReceiveOption.RECEIVE
            // Builds a new list instead of editing in place, so the StateFlow gets a new value.
            // Entries with other IDs stay as they are, and an unknown ID leaves the content
            // unchanged.
            val updated = store.conversationsFlow.value.map {
                if (it.conversationID == conversationID) it.copy(receiveOption = option) else it
            }
            store.conversationsFlow.value = updated
            // The event is sent even when no entry matched, and it carries the requested mute flag
            // rather than the parsed option.
            LiveEventCenter.notifyObservers(
                "onConversationMutedChanged",
                mapOf("conversationID" to conversationID, "mute" to mute)
            )
        }
    }
}
