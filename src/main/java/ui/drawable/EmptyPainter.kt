/*
 * Provides a painter that draws nothing and has no intrinsic size; rememberDrawablePainter returns
 * it for a null drawable.
 */
package ui.drawable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [Painter] which draws nothing.
 */
object EmptyPainter : Painter() {

    /**
     * An unspecified size means the painter has no preferred size of its own.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        // Do nothing.
    }
}
