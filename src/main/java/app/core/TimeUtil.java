// Time stamps of requests and reports.
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {}

    /**
     * Makes a new formatter on each call because SimpleDateFormat is not thread-safe. It uses the
     * device's default time zone.
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
