/*
 * Drawing contract that q_2 adapts into an Android Drawable.
 */
package t9;

import android.graphics.Canvas;

import du.NotNull;

public interface p_2 {
    long a();

    boolean b();

    void draw(@NotNull Canvas canvas);

    int n();

    int o();
}
