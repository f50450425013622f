// Keeps the last finished requests for diagnosis.
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    public static final int MAX_EVENTS = 50;
    private static EventTracker instance;
    private final List<RequestParams> events = new ArrayList<>();

    private EventTracker() {}

    /**
     * The context is ignored. The first call creates the one shared tracker, and every later call
     * returns that same tracker.
     */
    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) instance = new EventTracker();
        return instance;
    }

    /**
     * Keeps a rolling window: the 51st request pushes out the oldest, so at most MAX_EVENTS
     * requests are held.
     */
    public synchronized void track(RequestParams request) {
        events.add(request);
        if (events.size() > MAX_EVENTS) events.remove(0);
    }

    /**
     * Returns a new list, so callers can iterate it while other threads keep tracking.
     */
    public synchronized List<RequestParams> getEvents() {
        return new ArrayList<>(events);
    }
}
