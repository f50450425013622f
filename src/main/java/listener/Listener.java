/*
 * Callback base whose onTrigger does nothing unless a subclass overrides it.
 */
package listener;

public abstract class Listener {

    public void onTrigger() {}
}
