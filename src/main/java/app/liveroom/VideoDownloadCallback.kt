/*
 * Tracks a message's video download. Progress becomes a percentage written as the message status.
 * An error resets that status to 0 before failing the handler. Success writes the download path
 * into the message body as videoPath and then reports success.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class VideoDownloadCallback constructor(
    private val store: MessageListStoreImpl,
    private val message: MessageInfo,
    private val callback: CompletionHandler?,
    private val downloadPath: String
) : V2TIMDownloadCallback {
    override fun onError(code: Int, desc: String) {
        MessageListStoreImpl.updateMessageStatus(this.store, this.message.msgID, 0)
        if (callback != null) {
            callback.onFailure(code, desc)
        }
    }

    override fun onProgress(progress: V2TIMElem.V2ProgressInfo) {
        // A zero or negative total skips the update and avoids dividing by zero.
        if (progress.totalSize <= 0) return
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 25.
        val percentage = (progress.currentSize * 100 / progress.totalSize).toInt()
        MessageListStoreImpl.updateMessageStatus(this.store, this.message.msgID, percentage)
    }

    override fun onSuccess() {
        this.store.updateMessageBody(this.message) { bodyBuilder ->
            bodyBuilder.copy(videoPath = this.downloadPath)
        }
        if (callback != null) {
            callback.onSuccess()
        }
    }
}
