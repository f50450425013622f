package app.liveroom

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.MessageFetchOption
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException

suspend fun MessageListStoreImpl.fetchHistoryPage(
    v2Option: V2TIMMessageListGetOption,
    listRef: Ref.ObjectRef<List<V2TIMMessage>>,
    pageOption: MessageFetchOption
): Result<List<V2TIMMessage>> =
    runCatching {
        // Failures from the SDK call or from processing the list end up in the returned Result
        // instead of being thrown; a cancellation is thrown again.
        suspendCancellableCoroutine<List<V2TIMMessage>> { continuation ->
            V2TIMManager.getMessageManager().getHistoryMessageList(v2Option, ListValueCallback(continuation))
        }.also { messages ->
            val newMessageList = messages.reversed()
            listRef.element = newMessageList
            // A page shorter than requested means the oldest message was reached, so
            // hasOlderMessages is cleared; nothing here sets it back to true.
            if (newMessageList.size < pageOption.pageCount) {
                hasOlderMessages.value = false
            }
        }
    }.onFailure { if (it is CancellationException) throw it }
