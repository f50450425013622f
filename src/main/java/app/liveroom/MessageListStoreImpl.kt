/*
 * Holds one conversation's message list as state flows and fills it from the IM SDK. Construction
 * registers event observers and an SDK message listener, all built with this store.
 * fetchMessageList clears the list and loads a first page. fetchMoreMessageList reuses that page's
 * option with an edge message as anchor to page older or newer. downloadMessageResource fetches
 * media files into local paths. Every change assigns a new list to messageList, and
 * messageListState exposes read-only views of the four flows.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.MessageFilterType
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason
import io.trtc.tuikit.atomicxcore.api.MessageListState
import io.trtc.tuikit.atomicxcore.api.MessageListStore
import io.trtc.tuikit.atomicxcore.api.MessageListType
import io.trtc.tuikit.atomicxcore.api.MessageMediaFileType
import io.trtc.tuikit.atomicxcore.api.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MessageListStoreImpl(override val conversationID: String, override val messageListType: MessageListType) : MessageListStore(
    conversationID, messageListType
) {
    /**
     * These flows are internal, so other classes in the module, including the handlers and
     * callbacks built with this store, can write them. Outside callers see only the read-only
     * views in messageListState.
     */
    internal val messageList: MutableStateFlow<List<MessageInfo>> = MutableStateFlow(emptyList())
    internal val changeReason: MutableStateFlow<MessageListChangeReason> = MutableStateFlow(MessageListChangeReason.UNKNOWN)
    /**
     * Both paging flags start false. Within this class, only the history branch of
     * fetchMessageList sets them to true.
     */
    internal val hasOlderMessages: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val hasNewerMessages: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val messageListState = MessageListState(
        messageList.asStateFlow(),
        changeReason.asStateFlow(),
        hasOlderMessages.asStateFlow(),
        hasNewerMessages.asStateFlow()
    )
    /**
     * Holds the option of the most recent fetchMessageList call, and stays null until that first
     * call. fetchMoreMessageList copies it, so paging keeps the same pageCount and filterType.
     */
    private var lastFetchOption: MessageFetchOption? = null

    /**
     * These fields keep the handlers referenced by the store. The SDK itself receives only a
     * WeakAdvancedMsgListener wrapper around advancedMsgHandler.
     */
    @Volatile private var advancedMsgHandler: MessageListListener? = null
    @Volatile private var signalHandler: MessageEventHandler? = null

    init {
        advancedMsgHandler = MessageListListener(this)
        val listener = WeakAdvancedMsgListener(advancedMsgHandler!!)
        signalHandler = MessageEventHandler(this)
        // All eight event names are routed to the one signalHandler instance.
        LiveEventCenter.addObserver("onMessageSendBegin", signalHandler!!)
        LiveEventCenter.addObserver("onMessageSendProgress", signalHandler!!)
        LiveEventCenter.addObserver("onMessageSendSuccess", signalHandler!!)
        LiveEventCenter.addObserver("onMessageSendFailed", signalHandler!!)
        LiveEventCenter.addObserver("onMessageDeleted", signalHandler!!)
        LiveEventCenter.addObserver("onMessageRecalled", signalHandler!!)
        LiveEventCenter.addObserver("onChatHistoryMessageCleared", signalHandler!!)
        LiveEventCenter.addObserver("onConversationHistoryMessageCleared", signalHandler!!)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
    }

    override fun fetchMessageList(option: MessageFetchOption, handler: CompletionHandler?) {
        // The option is recorded and the list cleared before any fetch starts, so a later
        // fetchMoreMessageList pages from this option even if this fetch fails.
        lastFetchOption = option
        messageList.value = emptyList()

        val callback = FetchMessagesCallback(this, handler)

        // Only HISTORY lists fetch anything. For other types the call just clears the list and
        // records the option, and handler is not used.
        when (messageListType) {
            MessageListType.HISTORY -> {
                // Both flags are reset to true on every fresh history fetch, before any page
                // arrives.
                hasOlderMessages.value = true
                hasNewerMessages.value = true
                // OLDER and NEWER go straight to the SDK, anchored on option.message if it is set.
                // Any other direction is run by FetchMessagesCoroutine in a new scope on the main
                // dispatcher.
                if (option.direction == MessageFetchDirection.OLDER || option.direction == MessageFetchDirection.NEWER) {
                    fetchHistoryFromSdk(option, callback)
                } else {
                    CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                        FetchMessagesCoroutine(this@MessageListStoreImpl, option, callback).run(this)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Loads the page next to what is already listed by anchoring on an edge message. Each early
     * exit reports 6017 to handler and leaves the list as it is. Results go to
     * FetchMoreCompletion, not FetchMessagesCallback.
     */
    override fun fetchMoreMessageList(direction: MessageFetchDirection, handler: CompletionHandler?) {
        val baseOption = lastFetchOption
        if (baseOption == null) {
            handler?.onFailure(6017, "Please call fetchMessagesInternal first")
            return
        }

        // Starts from the first fetch's option, with only the direction changed.
        var messageFetchOption = baseOption.copy(direction = direction)
        var anchor: MessageInfo? = null
        when (direction) {
            MessageFetchDirection.OLDER -> {
                if (hasOlderMessages.value == false) {
                    handler?.onFailure(6017, "No more older message")
                    return
                }
                // The first entry that has a raw SDK message becomes the anchor for older pages.
                // Entries without one are skipped because fetchHistoryFromSdk passes rawMessage as
                // lastMsg. For example, for [A (no raw), B, C] the anchor is B.
                for (msg in messageList.value) {
                    if (msg.rawMessage != null) {
                        anchor = msg; break
                    }
                }
                // A list with no raw messages, including an empty list, fails the same way as
                // having no older messages.
                if (anchor != null) {
                    messageFetchOption = messageFetchOption.copy(message = anchor)
                } else {
                    handler?.onFailure(6017, "No more older message")
                    return
                }
            }
            MessageFetchDirection.NEWER -> {
                if (hasNewerMessages.value == false) {
                    handler?.onFailure(6017, "No more newer message")
                    return
                }
                val currentList = messageList.value
                // Scans from the end, so the anchor for newer pages is the last entry with a raw
                // message. For example, for [A, B, C (no raw)] the anchor is B.
                for (i in currentList.indices.reversed()) {
                    val msg = currentList[i]
                    if (msg.rawMessage != null) {
                        anchor = msg; break
                    }
                }
                if (anchor != null) {
                    messageFetchOption = messageFetchOption.copy(message = anchor)
                } else {
                    handler?.onFailure(6017, "No more newer message")
                    return
                }
            }
            else -> {}
        }

        // A direction other than OLDER or NEWER arrives here with no new anchor and keeps the
        // first option's message. fetchHistoryFromSdk then fetches it as an older page.
        fetchHistoryFromSdk(messageFetchOption, FetchMoreCompletion(this, handler))
    }

    /**
     * Converts option into a V2TIMMessageListGetOption and requests one page. The option and
     * completion are handed to MessageFetchCallback together with the SDK result.
     */
    fun fetchHistoryFromSdk(option: MessageFetchOption, completion: CompletionHandler) {
        val getOption = V2TIMMessageListGetOption().apply {
            // The conversation ID prefix picks the target. "c2c_42" gives userID "42" and a null
            // groupID, and "group_7" gives groupID "7". An ID with neither prefix leaves both
            // null.
            userID = if (conversationID.startsWith("c2c_")) conversationID.removePrefix("c2c_") else null
            groupID = if (conversationID.startsWith("group_")) conversationID.removePrefix("group_") else null
            // A null anchor, or an anchor without a raw message, leaves lastMsg null.
            lastMsg = option.message?.rawMessage
            count = option.pageCount
        }

        // Only the Image and Video filters are mapped to SDK element types. For example,
        // filterType {Image} gives [V2TIM_ELEM_TYPE_IMAGE], and that non-empty list makes the
        // fetch local.
        val typeList = mutableListOf<Int>()
        if (option.filterType.contains(MessageFilterType.Image)) typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE)
        if (option.filterType.contains(MessageFilterType.Video)) typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO)
        getOption.messageTypeList = typeList

        // Type-filtered fetches read local messages, unfiltered fetches read from the cloud
        getOption.getType = if (option.direction == MessageFetchDirection.NEWER) {
            // NEWER is the only direction that reads newer messages. OLDER and every other
            // direction fall to the older branch.
            if (typeList.isNotEmpty()) V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG else V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
        } else {
            if (typeList.isNotEmpty()) V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG else V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
        }

        V2TIMManager.getMessageManager().getHistoryMessageList(getOption, MessageFetchCallback(this, option, completion))
    }

    /**
     * Resolves a local path for one media part of message. If resolveLocalPath reports the file
     * already present, the body takes that path and handler succeeds at once. Otherwise the
     * matching SDK download writes to that same path, and its callback receives the handler.
     */
    override fun downloadMessageResource(message: MessageInfo, resourceType: MessageMediaFileType, handler: CompletionHandler?) {
        val rawMessage = message.rawMessage
        // Every later step needs the raw SDK message, so a message without one fails with 6017.
        if (rawMessage == null) {
            handler?.onFailure(6017, "Message not found for operation")
            return
        }

        when (resourceType) {
            MessageMediaFileType.ORIGINAL_IMAGE -> {
                // If the message has no image of the requested kind, the method returns without
                // calling handler.
                val original = rawMessage.imageElem?.imageList?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN } ?: return
                // downloaded starts false, and only the setter passed to resolveLocalPath holds
                // it. It is therefore true only when that call reported an existing file.
                val downloaded = Ref.BooleanRef()
                // The image's type number goes in the fourth argument. The other cases pass "",
                // null, "amr" or the file name in that position.
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.IMAGE, message.messageBody?.originalImagePath, original.uuid, original.type.toString(), 
                    OriginalImageExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    // updateMessageBody also sets the entry's progress to 100.
                    updateMessageBody(message) { it.copy(originalImagePath = filePath) }
                    handler?.onSuccess()
                } else {
                    // On a miss, the SDK downloads to the same filePath, and handler is passed to
                    // the download callback rather than called here.
                    original.downloadImage(filePath, OriginalImageDownloadCallback(this, message, handler, filePath))
                }
            }
            MessageMediaFileType.LARGE_IMAGE -> {
                // This follows the same flow as the original image, for the LARGE entry.
                val large = rawMessage.imageElem?.imageList?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE } ?: return
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.IMAGE, message.messageBody?.largeImagePath, large.uuid, large.type.toString(), 
                    LargeImageExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    updateMessageBody(message) { it.copy(largeImagePath = filePath) }
                    handler?.onSuccess()
                } else {
                    large.downloadImage(filePath, LargeImageDownloadCallback(this, message, handler, filePath))
                }
            }
            MessageMediaFileType.THUMB_IMAGE -> {
                // This follows the same flow as the original image, for the THUMB entry.
                val thumb = rawMessage.imageElem?.imageList?.firstOrNull { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB } ?: return
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.IMAGE, message.messageBody?.thumbImagePath, thumb.uuid, thumb.type.toString(), 
                    ThumbImageExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    updateMessageBody(message) { it.copy(thumbImagePath = filePath) }
                    handler?.onSuccess()
                } else {
                    thumb.downloadImage(filePath, ThumbImageDownloadCallback(this, message, handler, filePath))
                }
            }
            // The video, snapshot, sound and file cases read their uuid from optional elements. If
            // the element is null and no existing file is reported, the safe call skips the
            // download and handler is not called.
            MessageMediaFileType.VIDEO -> {
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.VIDEO, message.messageBody?.videoPath, rawMessage.videoElem?.videoUUID, 
                    "", VideoExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    updateMessageBody(message) { it.copy(videoPath = filePath) }
                    handler?.onSuccess()
                } else {
                    rawMessage.videoElem?.downloadVideo(filePath, VideoDownloadCallback(this, message, handler, filePath))
                }
            }
            MessageMediaFileType.VIDEO_SNAPSHOT -> {
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.VIDEO, message.messageBody?.videoSnapshotPath, rawMessage.videoElem?.snapshotUUID, 
                    null, VideoSnapshotExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    updateMessageBody(message) { it.copy(videoSnapshotPath = filePath) }
                    handler?.onSuccess()
                } else {
                    rawMessage.videoElem?.downloadSnapshot(filePath, VideoSnapshotDownloadCallback(this, message, handler, filePath))
                }
            }
            MessageMediaFileType.SOUND -> {
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.SOUND, message.messageBody?.soundPath, rawMessage.soundElem?.uuid, 
                    "amr", SoundExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    updateMessageBody(message) { it.copy(soundPath = filePath) }
                    handler?.onSuccess()
                } else {
                    rawMessage.soundElem?.downloadSound(filePath, SoundDownloadCallback(this, message, handler, filePath))
                }
            }
            MessageMediaFileType.FILE -> {
                val downloaded = Ref.BooleanRef()
                val filePath = MessageInfoConverter.resolveLocalPath(
                    MessageType.FILE, message.messageBody?.filePath, rawMessage.fileElem?.uuid, 
                    rawMessage.fileElem?.fileName, FileExistsSetter(downloaded)
                )

                if (downloaded.element) {
                    // Passes MessageBodyFilePathCopier(filePath) as the updater, where the other
                    // cases copy their path field in an inline lambda.
                    updateMessageBody(message, MessageBodyFilePathCopier(filePath))
                    handler?.onSuccess()
                } else {
                    rawMessage.fileElem?.downloadFile(filePath, FileDownloadCallback(this, message, handler, filePath))
                }
            }
            else -> {}
        }
    }

    /**
     * Applies updater to the body of the first entry with the same msgID and publishes a new list.
     * A null msgID or no match does nothing. A match with a null body keeps the body null but
     * still gets progress 100.
     */
    fun updateMessageBody(message: MessageInfo, updater: (MessageBody) -> MessageBody) {
        val msgID = message.msgID ?: return
        // Works on a copy and assigns a new list, so messageList emits a changed value rather than
        // the same list object.
        val currentList = messageList.value.toMutableList()

        var index = -1
        for (i in currentList.indices) {
            if (currentList[i].msgID == msgID) {
                index = i
                break
            }
        }
        if (index == -1) return

        val currentMsg = currentList[index]
        val newBody = currentMsg.messageBody?.let(updater)
        
        // For example, an entry at progress 40 with a null thumbImagePath becomes progress 100
        // with the resolved path.
        currentList[index] = currentMsg.copy(progress = 100, messageBody = newBody)
        messageList.value = currentList
    }

    /**
     * The reason is set synchronously. resetMessageReason is posted to the main dispatcher rather
     * than run inline.
     */
    fun notifyListChanged(reason: MessageListChangeReason) {
        changeReason.value = reason
        CoroutineScope(Dispatchers.Main).launch {
            resetMessageReason(this@MessageListStoreImpl)
        }
    }

    fun updateMessageStatus(msgId: String?, status: Int) = updateMessageStatus(this, msgId, status)

    companion object {
        @JvmStatic
        fun updateMessageStatus(store: MessageListStoreImpl, msgId: String?, status: Int) {
            // status is stored in the progress field of the first entry whose ID is msgId. A null
            // or unknown ID leaves the list unchanged. For example, (store, "m1", 50) sets that
            // entry's progress to 50.
            if (msgId == null) return

            val currentList = store.messageList.value.toMutableList()
            var index = -1
            for (i in currentList.indices) {
                if (currentList[i].msgID == msgId) { index = i; break }
            }

            if (index != -1) {
                currentList[index] = currentList[index].copy(progress = status)
                store.messageList.value = currentList
            }
        }
    }
}
