// Stand-in for the live-kit UI (not served by any registry here): the list of lives from the room engine (which
// answers on the main thread), in one or two columns, paged with the engine's cursor; a tap hands the live to the
// click listener. Member names are the ones this project's code calls.
package com.trtc.uikit.livekit.features.livelist

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

enum class Style { SINGLE_COLUMN, DOUBLE_COLUMN }

class LiveListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, liveInfo: TUILiveListManager.LiveInfo)
    }

    private val grid = GridLayout(context)
    private val more = Button(context).apply { text = "加载更多"; visibility = GONE }
    private var listener: OnItemClickListener? = null
    private var cursor = ""

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(grid)
        column.addView(more)
        addView(ScrollView(context).apply { addView(column) })
        more.setOnClickListener { load(cursor) }
    }

    /** Shows the lives of [activity]'s engine in [style], from the first page. */
    fun b(activity: Activity, style: Style, extra1: Any?, extra2: Any?) {
        grid.columnCount = if (style == Style.SINGLE_COLUMN) 1 else 2
        grid.removeAllViews()
        load("")
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    private fun load(from: String) {
        val manager = TUIRoomEngine.sharedInstance()
            .getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager
        manager.fetchLiveList(from, 20, object : TUILiveListManager.LiveInfoListCallback {
            override fun onSuccess(result: TUILiveListManager.LiveInfoListResult) {
                if (from.isEmpty()) grid.removeAllViews()
                result.liveInfoList.forEach { grid.addView(item(it)) }
                cursor = result.cursor ?: ""
                more.visibility = if (cursor.isEmpty()) GONE else VISIBLE
            }

            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                Toast.makeText(context, "直播列表加载失败: $message", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun item(live: TUILiveListManager.LiveInfo): View = TextView(context).apply {
        text = "${live.roomInfo.name ?: ""}\n${live.roomInfo.roomId}"
        setPadding(24, 24, 24, 24)
        layoutParams = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
        ).apply { width = 0 }
        setOnClickListener { listener?.onItemClick(it, live) }
    }
}
