/*
 * Follows a message's thumbnail download. The percentage goes into the message status, success
 * stores content as thumbImagePath, and failure resets the status to 0. The store is updated first
 * and the callback after.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class ThumbImageDownloadCallback(
  private val store: MessageListStoreImpl,
  private val message: MessageInfo,
  private val callback: CompletionHandler?,
  private val content: String
) : V2TIMDownloadCallback {
  override fun onError(code: Int, desc: String) {
    // On failure, the message status drops back to 0.
    MessageListStoreImpl.updateMessageStatus(store, message.msgID, 0)
    callback?.onFailure(code, desc)
  }

  /**
   * A non-positive total size gives no percentage, and the previous status stays.
   */
  override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
    // Computed in Long before narrowing; 512 of 2048 bytes gives 25.
    if (progressInfo.totalSize <= 0) return
    val progress = 100 * progressInfo.currentSize / progressInfo.totalSize
    MessageListStoreImpl.updateMessageStatus(store, message.msgID, progress.toInt())
  }

  override fun onSuccess() {
    // Only thumbImagePath changes; the callback then sees the updated body.
    store.updateMessageBody(message) { it.copy(thumbImagePath = content) }
    callback?.onSuccess()
  }
}
