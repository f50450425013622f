/*
 * Fills the screen with a LiveListView and lets the options menu switch it between single-column
 * and double-column layout. Each switch stores the style in currentStyle and builds a fresh view,
 * since the style is read only when a view is created. Tapping a room card opens AudienceActivity
 * with the room's id in the "roomId" extra.
 */
package com.talvatec.live.activity.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.talvatec.live.R
import com.trtc.uikit.livekit.features.livelist.LiveListView
import com.trtc.uikit.livekit.features.livelist.Style
import kotlin.jvm.JvmStatic

class LiveListActivity : AppCompatActivity() {
    /**
     * Starts at DOUBLE_COLUMN for every new instance; only the two menu branches change it.
     */
    private var currentStyle = Style.DOUBLE_COLUMN

    companion object {
        /**
         * JvmStatic lets Java callers write LiveListActivity.startActivity(context) without going
         * through Companion.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, LiveListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createLiveListView(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_live_list, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_single_column) {
            currentStyle = Style.SINGLE_COLUMN
            // A new LiveListView in the chosen style replaces the shown one (recreate() would make a
            // new activity, whose currentStyle starts again at DOUBLE_COLUMN).
            setContentView(createLiveListView(this))
            return true
        } else if (id == R.id.action_double_column) {
            currentStyle = Style.DOUBLE_COLUMN
            setContentView(createLiveListView(this))
            return true
        }
        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun createLiveListView(context: Context): LiveListView {
        val liveListView = LiveListView(context)
        // currentStyle is read here, so a view built before a style change keeps its old layout.
        liveListView.b(this, currentStyle, null, null)
        // 点击房间卡片跳转到观众页
        liveListView.setOnItemClickListener { _, liveInfo ->
            val intent = Intent(context, AudienceActivity::class.java)
            intent.putExtra("roomId", liveInfo.roomInfo.roomId)
            context.startActivity(intent)
        }
        return liveListView
    }
}
