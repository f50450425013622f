/*
 * Turns Android drawables into Compose painters, picking a cheaper painter for null and
 * solid-colour drawables. It also holds a lazily created main-looper handler and a helper that
 * reads a drawable's intrinsic size.
 */
package ui.drawable

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

// Handler of the main looper, created on first use.
private val mainHandlerLazy: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

internal fun getMainHandler(): Handler = mainHandlerLazy.value

internal fun Drawable.calcIntrinsicSize(): Size {
    // Drawables report -1 when a dimension is unknown, so a 24 by -1 drawable yields
    // Size.Unspecified rather than a half-known size.
    return if (this.intrinsicWidth >= 0 && this.intrinsicHeight >= 0) {
        Size(this.intrinsicWidth.toFloat(), this.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}

@Composable
public fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    // mutate() keeps state changes from reaching other drawables that share the same constant
    // state.
    when (drawable) {
        null -> EmptyPainter
        is ColorDrawable -> ColorPainter(Color(drawable.color))
        else -> DrawablePainter(drawable.mutate())
    }
}
