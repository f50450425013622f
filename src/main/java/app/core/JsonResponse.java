/*
 * Implements the BaseSignParams contract with a fixed name and placeholder behaviour: it always
 * serialises to an empty JSON object and parses any input to null.
 */
package app.core;

import org.json.JSONObject;

public class JsonResponse extends BaseSignParams {
    public final String name;

    public JsonResponse(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * Callers must handle a null result, because this implementation ignores data.
     */
    @Override
    public String parse(String data) {
        return null;
    }
}
