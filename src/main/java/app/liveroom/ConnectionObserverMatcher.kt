/*
 * Matches a weak reference whose referent equals the given connection observer; a cleared
 * reference yields null and never matches.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import java.lang.ref.WeakReference

class ConnectionObserverMatcher(private val observer: LiveCoreViewDefine.ConnectionObserver) :
	(WeakReference<*>) -> Boolean {
	override fun invoke(weakRef: WeakReference<*>): Boolean = weakRef.get() == observer
}
