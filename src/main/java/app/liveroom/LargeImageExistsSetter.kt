/*
 * Function object that stores each received Boolean into a shared BooleanRef.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class LargeImageExistsSetter(
    private val flagRef: Ref.BooleanRef) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flagRef.element = value
    }
}
