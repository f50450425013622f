/*
 * Writes each received boolean into a shared BooleanRef for later reading.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class RefBoolSetter(
    private val ref: Ref.BooleanRef,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        ref.element = value
    }
}
