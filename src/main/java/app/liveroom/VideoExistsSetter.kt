package app.liveroom

import kotlin.jvm.internal.Ref

/**
 * Stores the callback result in a shared ref for the caller to read afterwards.
 */
class VideoExistsSetter(
  private val flag: Ref.BooleanRef,
) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    flag.element = result
  }
}
