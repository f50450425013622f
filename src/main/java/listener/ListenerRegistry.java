/*
 * Keeps a duplicate-free list of Listener callbacks and calls each one's onTrigger from
 * notifyListeners. Null listeners are ignored on add and remove.
 */
package listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    /**
     * Copy-on-write lets listeners be added or removed during notifyListeners; the loop keeps
     * iterating over the snapshot taken when it began.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are detected with equals, so a listener that is already registered is not
        // added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyListeners() {
        for (Listener listener : this.listeners) {
            try {
                listener.onTrigger();
            } catch (Exception e) {
                // A failing listener does not stop the remaining ones.
            }
        }
    }

    public void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}
