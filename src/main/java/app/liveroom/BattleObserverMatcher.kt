/*
 * Predicate that matches a WeakReference whose referent equals the given battle observer; cleared
 * references never match.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import java.lang.ref.WeakReference

class BattleObserverMatcher(private val observer: LiveCoreViewDefine.BattleObserver) : (Any?) -> Boolean {
    override fun invoke(ref: Any?) = (ref as WeakReference<*>).get() == observer
}
