/*
 * Callback that receives a key together with its newly changed value.
 */
package app.liveroom;

public interface ValueChangeListener {
    void onValueChanged(String key, Object value);
}
