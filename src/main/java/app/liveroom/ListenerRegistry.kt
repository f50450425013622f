package app.liveroom

import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of one store; each is held once and notified in the order added. */
class ListenerRegistry<T> {
    val listeners = CopyOnWriteArrayList<T>()
    val items get() = listeners
    val listenerList get() = listeners

    fun add(listener: T?) = listener != null && listeners.addIfAbsent(listener)
    fun addListener(listener: T?) = add(listener)
    fun register(listener: T?) = add(listener)
    fun remove(listener: T?) = listeners.remove(listener)
    fun removeListener(listener: T?) = remove(listener)
    fun unregister(listener: T?) = remove(listener)
    fun notify(action: (T) -> Unit) = listeners.forEach(action)
    fun notifyListeners(action: (T) -> Unit) = notify(action)
    fun dispatch(action: (T) -> Unit) = notify(action)
    fun clear() = listeners.clear()
}

/** Matches every listener: a store leaving its room drops them all. */
object ListenerMatcher : (Any?) -> Boolean {
    override fun invoke(listener: Any?) = true
}
