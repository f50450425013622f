/*
 * Adapts a p_2 painter into an Android Drawable: draw forwards the canvas to the painter, while
 * alpha and color filter calls are accepted and ignored.
 */
package t9;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import du.NotNull;
import du.Nullable;

import sq.Deprecated;

public final class q_2 extends Drawable {
    @NotNull
    public final p_2 a;

    public q_2(@NotNull p_2 painter) {
        this.a = painter;
    }

    @NotNull
    public final p_2 a() {
        return this.a;
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        this.a.draw(canvas);
    }

    @Override
    @Deprecated(message = "Deprecated in Java")
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is claimed.
        return 0;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }
}
