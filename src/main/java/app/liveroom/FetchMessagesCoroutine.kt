/*
 * Loads a window of messages around an anchor. One older page and one newer page are fetched
 * concurrently in the caller's scope and then stitched with the anchor into the store's
 * messageList. buildOption gives both requests the same conversation target, page size, anchor and
 * type filter. If at least one side succeeds, the merged list is published, a FETCH_MESSAGES
 * change is notified and the handler succeeds; only when both sides fail does the handler receive
 * error 6005.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.MessageFilterType
import io.trtc.tuikit.atomicxcore.api.MessageListChangeReason

import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class FetchMessagesCoroutine(
    private val store: MessageListStoreImpl,
    private val fetchOption: MessageFetchOption,
    private val handler: CompletionHandler,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        // These hold the fetched pages and stay empty for a side that fails. findAnchorMessage
        // also checks each Result, so a failed side is never merged.
        var olderMessages: List<V2TIMMessage> = emptyList()
        var newerMessages: List<V2TIMMessage> = emptyList()
        // Collects the SDK element types to filter on: Image and Video each add their type, and an
        // empty list means no type filter.
        val typeList = mutableListOf<Int>()
        if (fetchOption.filterType.contains(MessageFilterType.Image)) typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE)
        if (fetchOption.filterType.contains(MessageFilterType.Video)) typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO)
        // Unfiltered pages are read from the cloud, pages with a type filter from local storage.
        val olderOption = buildOption(typeList, if (typeList.isEmpty()) V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG else V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG)
        // Both pages are started before either is awaited, so the two requests run at the same
        // time.
        val olderJob = scope.async {
            // The helper fills the Ref with the page, which is copied into olderMessages only when
            // the returned Result is a success.
            Ref.ObjectRef<List<V2TIMMessage>>().let { r -> store.fetchHistoryPage(olderOption, r, fetchOption).onSuccess { olderMessages = r.element } }
        }
        val newerOption = buildOption(typeList, if (typeList.isEmpty()) V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG else V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG)
        val newerJob = scope.async {
            // The newer page goes through LoadHistoryMessagesAction.load rather than
            // store.fetchHistoryPage, with the same Ref handoff.
            Ref.ObjectRef<List<V2TIMMessage>>().let { r -> LoadHistoryMessagesAction(store, newerOption, r, fetchOption).load().onSuccess { newerMessages = r.element } }
        }
        // Awaiting the older job first does not serialize the requests; it only waits for both to
        // finish before merging.
        val olderResult = olderJob.await()
        val newerResult = newerJob.await()
        findAnchorMessage(olderResult, newerResult, olderMessages, newerMessages)
    }

    private fun findAnchorMessage(
        olderResult: Result<List<V2TIMMessage>>,
        newerResult: Result<List<V2TIMMessage>>,
        olderMessages: List<V2TIMMessage>,
        newerMessages: List<V2TIMMessage>,
    ) {
        // One failed side is tolerated. Error 6005 is reported only when both sides fail, and its
        // message carries both causes.
        if (olderResult.isFailure && newerResult.isFailure) {
            val olderError = olderResult.exceptionOrNull()?.message ?: "Unknown"
            val newerError = newerResult.exceptionOrNull()?.message ?: "Unknown"
            handler.onFailure(
                6005,
                "Failed to fetch messages from both sides. Older error: $olderError, Newer error: $newerError",
            )
            return
        }
        // Example: older [m1, m2, m3], anchor A and newer [m5, m6] give [m1, m2, m3, A, m5, m6].
        // Without an anchor, the same pages give [m1, m2, m5, m6].
        val finalMessages = mutableListOf<V2TIMMessage>()
        if (olderResult.isSuccess) finalMessages.addAll(olderMessages)
        val anchorRawMessage = fetchOption.message?.rawMessage
        // An anchor message is placed between the two pages. Without one, the last element
        // collected so far is removed instead, and on an empty list removeLastOrNull does nothing.
        if (anchorRawMessage != null) finalMessages.add(anchorRawMessage)
        else finalMessages.removeLastOrNull()
        if (newerResult.isSuccess) finalMessages.addAll(newerMessages)
        // The whole list is replaced rather than appended to, and listeners are told with reason
        // FETCH_MESSAGES before the handler reports success.
        store.messageList.value = finalMessages.map(MessageInfoConverter::toMessageInfo)
        store.notifyListChanged(MessageListChangeReason.FETCH_MESSAGES)
        handler.onSuccess()
    }

    /**
     * Turns the SDK's callback-based getHistoryMessageList into a suspending call. A null list
     * becomes empty, and an error resumes with an IllegalStateException carrying the SDK message,
     * which runCatching turns into a failed Result.
     */
    private suspend fun V2TIMMessageListGetOption.fetchMessagesOption(): Result<List<V2TIMMessage>> {
        val option = this
        return runCatching {
            suspendCancellableCoroutine { continuation ->
                V2TIMManager.getMessageManager().getHistoryMessageList(option, buildEndlessCallback(
                    onSuccess = { list -> continuation.resume(list ?: emptyList()) },
                    onError = { _, msg -> continuation.resumeWithException(IllegalStateException(msg)) }
                ))
            }
        }
    }

    /**
     * Bridges getHistoryMessageList the same way as fetchMessagesOption, with the same null and
     * error handling.
     */
    private suspend fun V2TIMMessageListGetOption.loadHistoryMessagesOption(): Result<List<V2TIMMessage>> {
        val option = this
        return runCatching {
            suspendCancellableCoroutine { continuation ->
                V2TIMManager.getMessageManager().getHistoryMessageList(option, buildEndlessCallback(
                    onSuccess = { list -> continuation.resume(list ?: emptyList()) },
                    onError = { _, msg -> continuation.resumeWithException(IllegalStateException(msg)) }
                ))
            }
        }
    }

    /**
     * Builds a V2TIMValueCallback that hands each SDK outcome to the given lambdas unchanged.
     */
    private fun buildEndlessCallback(
        onSuccess: (List<V2TIMMessage>?) -> Unit,
        onError: (Int, String?) -> Unit,
    ) = object : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(messages: List<V2TIMMessage>?) = onSuccess.invoke(messages)
        override fun onError(code: Int, desc: String?) = onError.invoke(code, desc)
    }

    /**
     * Builds one page request for this conversation with the given type filter and direction.
     */
    private fun buildOption(types: List<Int>, getType: Int): V2TIMMessageListGetOption {
        return V2TIMMessageListGetOption().apply {
            // The conversation ID prefix picks the target. For example, group_abc sets groupID to
            // abc with userID null, and c2c_bob sets userID to bob with groupID null; an ID with
            // neither prefix leaves both null.
            groupID = if (store.conversationID.startsWith("group_")) store.conversationID.removePrefix("group_") else null
            userID = if (store.conversationID.startsWith("c2c_")) store.conversationID.removePrefix("c2c_") else null
            count = fetchOption.pageCount
            // With an anchor message, the page is positioned by lastMsg; otherwise lastMsgSeq is
            // taken from the fetch option.
            fetchOption.message?.rawMessage?.let { lastMsg = it } ?: run { lastMsgSeq = fetchOption.messageSeq }
            messageTypeList = types
            this.getType = getType
        }
    }
}
