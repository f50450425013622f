// The base of a diagnostic report: when it was made, as JSON.
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport {
    public final String time = TimeUtil.currentTime();

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public abstract void setStackTrace(JSONArray stackTrace);
}
