/*
 * Used as a callback: writes each received Boolean into the shared Ref flag.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class OriginalImageExistsSetter(private val flag: Ref.BooleanRef) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flag.element = value
    }
}
