// The base of the signed parameters of a carrier request: the JSON it sends and how it reads the answer.
package app.core;

import org.json.JSONObject;

public abstract class BaseSignParams {
    public String getToken() {
        return "";
    }

    public String encode(String s) {
        return s;
    }

    public abstract JSONObject toJson();

    public String getName() {
        return getClass().getSimpleName();
    }

    public String parse(String data) {
        return data;
    }
}
