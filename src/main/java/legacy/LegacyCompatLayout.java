/*
 * Deprecated layout that adds nothing to BaseCompatLayout; its one-argument constructor delegates
 * with null attributes.
 */
package legacy;

import android.content.Context;
import android.util.AttributeSet;

import annotation.NonNull;
import annotation.Nullable;

@Deprecated
public class LegacyCompatLayout extends baselayout.BaseCompatLayout {

  public LegacyCompatLayout(@NonNull Context context) {
    this(context, null);
  }

  public LegacyCompatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
