/*
 * Reports whether a weak reference has been cleared, returning true when get() yields null.
 */
package app.liveroom

import java.lang.ref.WeakReference

object ClearedRefPredicate : (WeakReference<*>) -> Boolean {
    override fun invoke(ref: WeakReference<*>): Boolean = ref.get() == null
}
