/*
 * Extends the base report's JSON with an event object and an exception stack trace, stored under
 * "event" and "exceptionStackTrace".
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport extends BaseReport {

    /**
     * Static, so one list is shared by every instance.
     */
    public static ArrayList<Throwable> throwables = new ArrayList<>();
    public JSONObject event = null;
    public JSONArray stackTrace;

    public void setEvent(JSONObject event) {
        this.event = event;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // With org.json, putting a null value removes the key, so an unset event or stack
            // trace is left out.
            jsonObject.put("event", event);
            jsonObject.put("exceptionStackTrace", stackTrace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void setStackTrace(JSONArray stackTrace) {
        this.stackTrace = stackTrace;
    }
}
