/*
 * Copies each Boolean it receives into a shared BooleanRef, where the caller reads it.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class FileExistsSetter(val ref: Ref.BooleanRef) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean): Unit {
        this.ref.element = value
    }
}
