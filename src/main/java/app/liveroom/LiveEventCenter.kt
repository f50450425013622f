/*
 * Process-wide registry from event names to weakly held ValueChangeListener observers.
 * notifyObservers hands the name and payload to each observer still alive and drops collected
 * ones. addObserver prunes first, then skips an observer already present by identity. Weak
 * references mean registering does not keep an observer alive. Copy-on-write lists let entries be
 * removed while the same list is being walked.
 */
package app.liveroom

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object LiveEventCenter {
    @JvmField val observersByName: ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<ValueChangeListener>>> =
        ConcurrentHashMap()

    @JvmStatic fun notifyObservers(name: String, data: Any) {
        val list = observersByName[name] ?: return
        for (reference in list) {
            val observer = reference.get()
            if (observer != null) {
                observer.onValueChanged(name, data)
            } else {
                list.remove(reference)
            }
        }
    }

    fun addObserver(name: String, observer: ValueChangeListener) {
        val list = observersByName.getOrPut(name) { CopyOnWriteArrayList() }
        list.removeAll { it.get() == null }
        if (list.isNotEmpty()) {
            for (weakRef in list) {
                if (weakRef.get() === observer) {
                    return
                }
            }
        }
        list.add(WeakReference(observer))
    }
}
