/*
 * Download callback for a message's original image. It reports percent progress into the message
 * list store and, on success, records the local path on the message before telling the caller.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class OriginalImageDownloadCallback(
    private val manager: MessageListStoreImpl,
    private val message: MessageInfo,
    private val handler: CompletionHandler?,
    private val path: String
) : V2TIMDownloadCallback {
    override fun onError(code: Int, desc: String) {
        // On error, the progress value is reset to 0 before the caller is told of the failure.
        MessageListStoreImpl.updateMessageStatus(manager, message.msgID, 0)
        handler?.onFailure(code, desc)
    }

    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
        // Skips unknown or zero total sizes, which would cause a division by zero.
        if (progressInfo.totalSize <= 0) return
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        val progress = (progressInfo.currentSize * 100 / progressInfo.totalSize).toInt()
        MessageListStoreImpl.updateMessageStatus(manager, message.msgID, progress)
    }

    override fun onSuccess() {
        manager.updateMessageBody(message) { it.copy(originalImagePath = path) }
        handler?.onSuccess()
    }
}
