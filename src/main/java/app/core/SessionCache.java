/*
 * Process-wide static maps keyed by string: one tracks bridge state per request, the other caches
 * RequestParams. Both are concurrent maps, so callers on different threads share the same entries
 * without extra locking.
 */
package app.core;

import app.jsbridge.BridgeState;

import java.util.concurrent.ConcurrentHashMap;

public class SessionCache {
    public static ConcurrentHashMap<String, BridgeState> requestStates = new ConcurrentHashMap<>(16);
    public static ConcurrentHashMap<String, RequestParams> responseCache = new ConcurrentHashMap<>();

    /**
     * A null key yields a fresh RequestParams(0), while a non-null key that is absent yields null,
     * so callers can receive either.
     */
    public static RequestParams getCachedResponse(String key) {
        if (key != null) {
            return responseCache.get(key);
        }
        return new RequestParams(0);
    }

    public static void putCachedResponse(String key, RequestParams value) {
        // Null keys or values are skipped, because ConcurrentHashMap rejects nulls with an
        // exception.
        if (key != null && value != null) {
            responseCache.put(key, value);
        }
    }

    /**
     * Unlike putCachedResponse, this has no null guard, so a null key or value throws
     * NullPointerException.
     */
    public static void putState(String key, BridgeState value) {
        requestStates.put(key, value);
    }

    public static BridgeState getState(String key) {
        return requestStates.get(key);
    }

    public static void removeState(String key) {
        requestStates.remove(key);
    }

    /**
     * This returns true both for keys never stored and for keys already removed.
     */
    public static boolean isMissing(String key) {
        return !requestStates.containsKey(key);
    }
}
