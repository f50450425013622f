/*
 * Returns the given context's application context as a k0_2.a_2 when it implements that type and
 * null otherwise, so callers must handle null.
 */
package t9;

import android.content.Context;

import du.NotNull;
import du.Nullable;

public final class n0_2 {
    @Nullable
    public static final k0_2.a_2 a(@NotNull Context context) {
        Object applicationContext = context.getApplicationContext();
        return applicationContext instanceof k0_2.a_2 ? (k0_2.a_2) applicationContext : null;
    }
}
