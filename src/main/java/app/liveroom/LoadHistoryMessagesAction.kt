package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException

class LoadHistoryMessagesAction(
    private val store: MessageListStoreImpl,
    private val historyOption: V2TIMMessageListGetOption,
    private val listRef: Ref.ObjectRef<List<V2TIMMessage>>,
    private val fetchOptionArg: MessageFetchOption,
) {
    /**
     * Suspends until ListValueCallback resumes cont; a failure comes back as Result.failure
     * through runCatching rather than being thrown, and a cancellation is thrown again.
     */
    suspend fun load(): Result<List<V2TIMMessage>> = runCatching {
        return@runCatching suspendCancellableCoroutine<List<V2TIMMessage>> { cont ->
            V2TIMManager.getMessageManager()
                .getHistoryMessageList(historyOption, ListValueCallback(cont))
        }.also { v2TIMMessageList ->
            listRef.element = v2TIMMessageList
            // A short page means there is nothing more to load
            if (v2TIMMessageList.size < fetchOptionArg.pageCount) {
                // With pageCount 20, a 12-message page clears the flag; a full 20 leaves it
                // unchanged.
                store.hasNewerMessages.value = false
            }
        }
    }.onFailure { if (it is CancellationException) throw it }
}
