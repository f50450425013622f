// Reports a finished request: its result code, its values and the errors it met, as an ErrorReport in the log.
package app.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultReporter {
    public ErrorReport report(Context context, String code, RequestParams request) {
        ErrorReport report = new ErrorReport();
        JSONObject event = request.toJson();
        JSONArray traces = new JSONArray();
        try {
            event.put("code", code);
            for (Throwable t : request.getTrace().exceptions) traces.put(Log.getStackTraceString(t));
        } catch (JSONException ignored) {
        }
        report.setEvent(event);
        report.setStackTrace(traces);
        Logger.debug("ResultReporter", report.toJson().toString());
        return report;
    }
}
