/*
 * Callback base whose onEvent taking an int and a String does nothing unless overridden.
 */
package listener;

public abstract class IntStringListener {
    public void onEvent(int arg1, String arg2) {}
}
