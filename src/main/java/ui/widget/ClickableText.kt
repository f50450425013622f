/*
 * Pairs a mutable text string with a listener that receives a click callback.
 */
package ui.widget

public class ClickableText @JvmOverloads constructor(
    @JvmField public var text: String,
    @JvmField public var listener: ClickListener
) {
    public interface ClickListener {

        public fun onClick()
    }
}
