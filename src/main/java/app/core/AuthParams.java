/*
 * Carries the token, session id and signature for an authentication request. toJson serializes
 * only the signature, and encode returns an empty string whatever it is given.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthParams extends BaseSignParams {


    public String token;


    public String sessionId;
    public String sign;

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String encode(String s) {
        return "";
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is printed and the object is returned without the
            // "sign" key.
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public String getSessionId() {
        return sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
