/*
 * Resumes a suspended coroutine with the list an IM SDK value callback delivers, or with a
 * RoomException carrying the error code and description.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMValueCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class ListValueCallback<T>(
  private val continuation: CancellableContinuation<List<T>>,
) : V2TIMValueCallback<List<T>> {
  override fun onSuccess(value: List<T>) {
    continuation.resume(value)
  }

  override fun onError(code: Int, desc: String?) {
    continuation.resumeWithException(RoomException(code, desc))
  }
}
