/*
 * Writes each received Boolean into the shared BooleanRef it was built with.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class SoundExistsSetter(private val flag: Ref.BooleanRef) : Function1<Boolean, Unit> {
  override fun invoke(value: Boolean) {
    flag.element = value
  }
}
