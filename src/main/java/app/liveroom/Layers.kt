/*
 * Gives each part of a live view its own FrameLayout layer. MultiStreamLayer places its
 * seat-tagged children by scaling the template canvas to its own width. MixStreamLayer holds a
 * single full-size video view. The other layers hold a Logger, an id taken from hashCode and, for
 * ForegroundView, battle state.
 */
package app.liveroom

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import java.lang.ref.WeakReference

/** The layers of LiveCoreView, each filling the view; a child tagged with a SeatInfo sits in its seat's region. */
open class MultiStreamLayer(context: Context, val liveId: String) : FrameLayout(context) {
    /**
     * While this is null, onLayout leaves every child where super.onLayout put it.
     */
    private var template: SeatLayout? = null

    fun setTemplate(layout: SeatLayout) {
        template = layout
        // A new template only takes effect on the next layout pass, so one is requested here.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val canvas = template?.canvas ?: return
        // A zero or negative canvas width would make the scale meaningless, so layout stops after
        // super.
        if (canvas.w <= 0) return
        // The scale comes from width alone and is used for both axes. With a canvas 720 wide in a
        // 1080-wide layer, the scale is 1.5, so region x 100, y 200, w 360, h 640 becomes (150,
        // 300, 690, 1260).
        val scale = (right - left) / canvas.w.toFloat()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A child not tagged with a SeatInfo keeps the position super.onLayout gave it.
            val r = (child.tag as? SeatInfo)?.region ?: continue
            child.layout((r.x * scale).toInt(), (r.y * scale).toInt(), ((r.x + r.w) * scale).toInt(), ((r.y + r.h) * scale).toInt())
        }
    }
}

/** The mixed stream of a room, played in one video view. */
class MixStreamLayer(context: Context, val liveId: String) : FrameLayout(context) {
    /**
     * The view is added at construction and fills the layer.
     */
    val tuiVideoView = TUIVideoView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    var mixStreamUserId: String = ""
    fun getTUIVideoView() = tuiVideoView
}

class BattleWidgetsLayer(context: Context, val liveId: String) : FrameLayout(context) {
    val logger = Logger("BattleWidgetsLayer")
    val oid = hashCode()
    /**
     * This is read from the view's current width, so it is 0 before the first layout.
     */
    val canvasWidth: Int get() = width
}

class BackgroundView(context: Context, val liveId: String, var seatInfo: SeatInfo) : FrameLayout(context) {
    val logger = Logger("BackgroundView")
    val oid = hashCode()
}

class ForegroundView(context: Context) : FrameLayout(context) {
    val logger = Logger("ForegroundView")
    val oid = hashCode()
    var battleUser: TUILiveBattleManager.BattleUser? = null
    /**
     * Held weakly, so this layer does not keep the battle view alive.
     */
    var battleView: WeakReference<View>? = null
}
