/*
 * Tracks a message's file download through IM SDK callbacks: progress sets the message status to a
 * percentage, success copies the saved path into the message body before the handler runs, and
 * failure resets status to 0.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class FileDownloadCallback(
  private val manager: MessageListStoreImpl,
  private val message: MessageInfo,
  private val handler: CompletionHandler?,
  private val path: String,
) : V2TIMDownloadCallback {
  override fun onSuccess() {
    manager.updateMessageBody(message, MessageBodyFilePathCopier(path))
    handler?.onSuccess()
  }

  override fun onError(code: Int, desc: String) {
    manager.updateMessageStatus(message.msgID, 0)
    handler?.onFailure(code, desc)
  }

  override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
    // Ticks without a positive total are skipped, which avoids dividing by zero; e.g. 512 of 2048
    // bytes gives status 25.
    if (progressInfo.totalSize <= 0) return
    val progress = (progressInfo.currentSize * 100 / progressInfo.totalSize).toInt()
    manager.updateMessageStatus(message.msgID, progress)
  }
}
