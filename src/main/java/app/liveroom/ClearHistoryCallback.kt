package app.liveroom

import com.tencent.imsdk.v2.V2TIMCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ClearHistoryCallback(
  private val conversationId: String,
  private val handler: CompletionHandler?,
) : V2TIMCallback {
  override fun onSuccess() {
    // Observers hear of the clear before the handler runs, keyed by the conversation id.
    LiveEventCenter.notifyObservers("onConversationHistoryMessageCleared",
      mapOf("conversationID" to conversationId))
    handler?.onSuccess()
  }

  override fun onError(code: Int, desc: String) {
    handler?.onFailure(code, desc)
  }
}
