/*
 * Download callback for a video message's snapshot. Progress is written to the store as a
 * percentage, success saves the download path into the message body, and errors reset progress to
 * 0. In each end case, the store is updated before the handler is told.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class VideoSnapshotDownloadCallback(
    private val messageStore: MessageListStoreImpl,
    private val message: MessageInfo,
    private val completionHandler: CompletionHandler?,
    private val downloadPath: String
) : V2TIMDownloadCallback {
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
        // Skipped when the total size is unknown or zero, which also avoids dividing by zero.
        if (progressInfo.totalSize <= 0) return
        // The percentage is rounded down: a currentSize of 512 out of 2048 gives 25.
        val progress = ((progressInfo.currentSize * 100) / progressInfo.totalSize).toInt()
        MessageListStoreImpl.updateMessageStatus(messageStore, message.msgID, progress)
    }

    override fun onSuccess() {
        messageStore.updateMessageBody(message) { it.copy(videoSnapshotPath = downloadPath) }
        completionHandler?.onSuccess()
    }

    override fun onError(code: Int, desc: String) {
        MessageListStoreImpl.updateMessageStatus(messageStore, message.msgID, 0)
        completionHandler?.onFailure(code, desc)
    }
}
