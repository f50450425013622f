/*
 * Deprecated view that adds nothing to BaseCompatView; its single-argument constructor passes null
 * attributes.
 */
package legacy;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class LegacyCompatView extends baseview.BaseCompatView {

  public LegacyCompatView(Context context) {
    this(context, null);
  }

  public LegacyCompatView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
