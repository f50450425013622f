// Stand-in for the JVerification one-key login SDK (not served by any registry here): a plain sign-in service.
// The device's own number is the system property jverify.phone (default 13800000000; empty = no SIM number).
// init answers 8000 for a context; jverify.initCode lets a test play a carrier-side init failure (8004, 8006, 8007).
// preLogin answers 7000; loginAuth answers 6000 with the token "jv_" + number, which the backend turns back into it.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public final class JVerificationInterface {
    private static volatile boolean initSuccess;
    private static volatile JVerifyUIConfig uiConfig;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JVerificationInterface() {}

    private static String phone() {
        return System.getProperty("jverify.phone", "13800000000");
    }

    private static String operator(Context ctx) {
        TelephonyManager tm = ctx == null ? null : (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static void init(Context context, int timeoutMs, RequestCallback<String> callback) {
        int code = context == null ? 8005 : Integer.getInteger("jverify.initCode", 8000);
        initSuccess = code == 8000;
        MAIN.post(() -> callback.onResult(code, code == 8000 ? "init success" : "init failed"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return context != null && !phone().isEmpty();
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void preLogin(Context context, int timeoutMs, PreLoginListener listener) {
        boolean ok = initSuccess && checkVerifyEnable(context);
        String op = operator(context);
        MAIN.post(() -> listener.onResult(ok ? 7000 : 7001, ok ? "preLogin success" : "no number to fetch", op));
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener pageListener) {
        String phone = phone();
        boolean ok = initSuccess && checkVerifyEnable(context);
        String op = operator(context);
        MAIN.post(() -> listener.onResult(ok ? 6000 : 6001, ok ? "jv_" + phone : "login failed", op, null));
    }
}
