package app.liveroom

import com.tencent.imsdk.v2.V2TIMValueCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the suspended caller with the list, or throws RoomException carrying code and
 * description.
 */
class ListValueCallback(
  private val continuation: CancellableContinuation<List<*>>,
) : V2TIMValueCallback<List<*>> {
  override fun onSuccess(value: List<*>) {
    continuation.resume(value)
  }

  override fun onError(code: Int, desc: String?) {
    continuation.resumeWithException(RoomException(code, desc))
  }
}
