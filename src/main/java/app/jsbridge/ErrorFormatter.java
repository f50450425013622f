// The error answer of a JS call: {"code": ..., "msg": ...}.
package app.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorFormatter {
    private ErrorFormatter() {}

    public static JSONObject format(String code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
