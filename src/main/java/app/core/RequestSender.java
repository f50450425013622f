// Runs a script in the bridge's WebView (the answer of a JS call).
package app.core;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class RequestSender {
    private static final RequestSender INSTANCE = new RequestSender();

    private RequestSender() {}

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public void execute(WebView webView, String script, ValueCallback<String> callback) {
        if (webView == null) return;
        webView.post(() -> webView.evaluateJavascript(script, callback));
    }
}
