/*
 * Stores a non-null Boolean into a shared Ref.BooleanRef; a null argument throws.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class BooleanRefSetterAlt(val flag: Ref.BooleanRef) : (Boolean?) -> Unit {

    override fun invoke(granted: Boolean?) {
        flag.element = granted!!
    }
}
