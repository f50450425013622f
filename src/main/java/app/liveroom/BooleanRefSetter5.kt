/*
 * Function object that writes each Boolean it receives into the shared Ref.BooleanRef holder.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

/**
 * 设置bool
 */
class BooleanRefSetter5(private val ref: Ref.BooleanRef) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { ref.element = value }
}
