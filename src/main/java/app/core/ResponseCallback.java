package app.core;

import java.util.List;
import java.util.Map;

/**
 * Receives a response's status, its multi-valued headers by name and its body.
 */
public interface ResponseCallback {
    void onResponse(int status, Map<String, List<String>> responseHeader, String responseBody);
}
