/*
 * Writes each received boolean into a shared BooleanRef the caller reads.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class ThumbImageExistsSetter(
    private val flag: Ref.BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flag.element = value
    }
}
