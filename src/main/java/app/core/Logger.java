// Debug log of the carrier login code.
package app.core;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
