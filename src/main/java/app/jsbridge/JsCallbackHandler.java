/*
 * Delivers exactly one result for a JS-bridge request to a named JavaScript callback: either the
 * real response or a timeout. startTimeout schedules onLoginTimeout, and whichever of it or
 * onResponse arrives first wins. The winner cancels pending handler work, stamps end times on the
 * request, posts sendCallback to the main thread, tracks the event and may report the code in the
 * background. sendCallback formats error messages, builds a JSON payload and calls the callback
 * only after isCallbackName accepts its name.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core.EventTracker;
import app.core.RequestParams;
import app.core.RequestSender;
import app.core.ResponseCallback;
import app.core.ResultReporter;
import app.core.SessionChecker;
import app.core.TaskRunner;
import app.core.TimeUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * JS回调处理器
 */
public class JsCallbackHandler implements ResponseCallback {

    public final Context context;
    public final Handler handler;
    public final int timeoutMillis;
    public final RequestParams request;
    /**
     * Flipped once inside the synchronized block in onResponse, so any later response or timeout
     * returns early.
     */
    public volatile boolean finished = false;

    public JsCallbackHandler(Context context, int timeoutMillis, RequestParams request) {
        this.context = context;
        // Bound to the main looper, so both the timeout and the callback run on that thread.
        this.handler = new Handler(context.getMainLooper());
        this.timeoutMillis = timeoutMillis;
        this.request = request;
    }

    @Override
    public void onResponse(int code, Map<String, List<String>> headers, String msg) {
        // Only the first result (response or timeout) is delivered
        synchronized (this) {
            if (finished) return;
            finished = true;
        }

        // Drops the pending timeout so a real response is not followed by onLoginTimeout; the null
        // token clears every message on this handler.
        handler.removeCallbacksAndMessages(null);
        request.putLong("systemEndTime", SystemClock.elapsedRealtime());
        request.putString("endtime", TimeUtil.currentTime());

        handler.post(() -> sendCallback(code, msg));
        EventTracker.getInstance(context).track(request);

        // Background reporting is skipped when the config disables it or SessionChecker says to
        // skip.
        if (!request.getConfig().isReportDisabled() && !SessionChecker.shouldSkipReport(request.getConfig())) {
            TaskRunner.run(new TaskRunner.BackgroundTask() {
                @Override
                public void execute() {
                    new ResultReporter().report(context, String.valueOf(code), request);
                }
            });
        }
    }

    public final void onLoginTimeout() {
        // Goes through onResponse so the finished guard keeps the timeout and a real response
        // mutually exclusive.
        onResponse(200025, null, "登录超时");
    }

    public final void sendCallback(int code, String msg) {
        // Codes 200, 301 and 302 keep msg as is; any other code, such as 200025, gets msg rebuilt
        // by ErrorFormatter, with a default text when msg is empty.
        if (code != 200 &&
                code != 301 &&
                code != 302) {
            msg = ErrorFormatter.format(code + "", TextUtils.isEmpty(msg) ? "网络异常" : msg).toString();
        }

        final String fnCallback = request.getString("callbackFn");
        try {
            // The name is concatenated into JavaScript, so a rejected name fails into the catch
            // block and is recorded on the request trace.
            if (!isCallbackName(fnCallback)) {
                throw new IllegalArgumentException("callbackFn");
            }
            JSONObject json = new JSONObject();
            json.put("data", msg);
            json.put("networktype", request.getInt("networktype") + "");
            json.put("appInfo", Config.appInfo);
            final String jsFn = fnCallback + "(" + json.toString() + ")";
            RequestSender.getInstance().execute(Config.getInstance(null).webView, jsFn, null);
        } catch (Exception e) {
            e.printStackTrace();
            request.getTrace().exceptions.add(e);
        }
    }

    public void startTimeout() {
        // The delay counts from this call, not from construction.
        handler.postDelayed(this::onLoginTimeout, timeoutMillis);
    }

    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name)) return false;
        // Limit -1 keeps empty parts, so "a.", ".a" and "a..b" are rejected; "window.cb1" passes,
        // while "cb(1)" fails at "(".
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) return false;
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) return false;
            }
        }
        return true;
    }
}
