/*
 * Tracks a large-image download for one message. Progress is written to the message's status as a
 * percentage, failure resets it to 0, and success stores the local path in the message body before
 * completion fires.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class LargeImageDownloadCallback(
    private val store: MessageListStoreImpl,
    private val msg: MessageInfo,
    private val completion: CompletionHandler?,
    private val path: String
) : V2TIMDownloadCallback {
    override fun onError(code: Int, desc: String) {
        store.updateMessageStatus(msg.msgID, 0)
        completion?.onFailure(code, desc)
    }

    override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
        // Skips the update when the total size is zero or unknown, which also avoids dividing by
        // zero.
        if (progress.totalSize <= 0) return
        // Multiplying before dividing keeps precision, so 512 of 2048 bytes gives 25.
        val percent = (progress.currentSize * 100 / progress.totalSize).toInt()
        store.updateMessageStatus(msg.msgID, percent)
    }

    override fun onSuccess() {
        store.updateMessageBody(msg) { it.copy(largeImagePath = path) }
        completion?.onSuccess()
    }
}
