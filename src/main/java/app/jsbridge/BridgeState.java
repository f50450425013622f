// A pending JS call: the handler that answers it and when it began.
package app.jsbridge;

import android.os.SystemClock;

public final class BridgeState {
    public final JsCallbackHandler handler;
    public final long startedAt = SystemClock.elapsedRealtime();

    public BridgeState(JsCallbackHandler handler) {
        this.handler = handler;
    }
}
