// Decides whether a finished request's report goes out: reports come no closer together than the config allows.
package app.core;

import android.os.SystemClock;

public final class SessionChecker {
    private static long lastReport = Long.MIN_VALUE / 2;

    private SessionChecker() {}

    public static synchronized boolean shouldSkipReport(RequestParams.Config config) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastReport < config.minReportIntervalMillis) return true;
        lastReport = now;
        return false;
    }
}
