// The JS bridge's settings: the WebView it answers in and the app info sent with each answer.
package app.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public final class Config {
    public static JSONObject appInfo = new JSONObject();
    private static final Config INSTANCE = new Config();
    public WebView webView;

    private Config() {}

    public static Config getInstance(Context context) {
        return INSTANCE;
    }
}
