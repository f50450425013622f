// One request's values (times, callback name, network type...), its report settings and the errors met on the way.
package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Values sit in a concurrent map keyed by name. The typed put methods store boxed values, and the
 * getters convert them back.
 */
public class RequestParams {
    public static class Config {
        public boolean reportDisabled;
        /** Reports closer together than this are skipped (SessionChecker). */
        public long minReportIntervalMillis;

        public boolean isReportDisabled() {
            return reportDisabled;
        }
    }

    public static class Trace {
        /**
         * The copy-on-write list lets a reporter iterate over the exceptions while other threads
         * are still adding to it.
         */
        public final List<Throwable> exceptions = new CopyOnWriteArrayList<>();
    }

    public final int type;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Config config = new Config();
    private final Trace trace = new Trace();

    public RequestParams(int type) {
        this.type = type;
    }

    /**
     * A null value removes the key, since ConcurrentHashMap rejects nulls, so putString(key, null)
     * clears the entry.
     */
    private void put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Any stored value is turned into text, so an int 5 reads as "5". A missing key gives null.
     */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * A missing key or a non-numeric value reads as 0. A stored long is narrowed, so 4294967297L
     * reads as 1.
     */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Config getConfig() {
        return config;
    }

    public Trace getTrace() {
        return trace;
    }

    /**
     * Each stored key becomes a JSON field, and keys that were removed are left out.
     */
    public JSONObject toJson() {
        return new JSONObject(values);
    }
}
