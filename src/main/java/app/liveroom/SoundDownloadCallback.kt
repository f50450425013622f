/*
 * Tracks the download of a message's sound file. Progress becomes a percentage status on the
 * message. Success writes downloadPath into the body's soundPath, and failure resets the status to
 * 0. Each outcome updates the store before the callback is told.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.MessageInfo

class SoundDownloadCallback(
    private val manager: MessageListStoreImpl,
    private val message: MessageInfo,
    private val callback: CompletionHandler?,
    private val downloadPath: String
) : V2TIMDownloadCallback {

    /**
     * A report with no positive total is ignored, so the status keeps its last value.
     */
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
        // Multiplying before dividing keeps integer precision. For example, 512 of 2048 bytes
        // gives 25.
        if (progressInfo.totalSize <= 0) return
        val progress = (progressInfo.currentSize * 100 / progressInfo.totalSize).toInt()
        MessageListStoreImpl.updateMessageStatus(manager, message.msgID, progress)
    }

    /**
     * The body is changed before the callback fires, so a handler reading the message sees
     * soundPath set.
     */
    override fun onSuccess() {
        manager.updateMessageBody(
            message,
            { it.copy(soundPath = downloadPath) }
        )
        // Without a callback the store is still updated, and only the notice is dropped.
        callback?.onSuccess()
    }

    override fun onError(code: Int, desc: String) {
        // A failed download resets the progress shown for the message to 0.
        MessageListStoreImpl.updateMessageStatus(manager, message.msgID, 0)
        callback?.onFailure(code, desc)
    }
}
