/*
 * Shows the same room list as LiveListActivity, but it is fixed to single-column layout and has no
 * menu to change it. A tapped card opens AudienceActivity with the room's id under "roomId".
 */
package com.talvatec.live.activity.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.trtc.uikit.livekit.features.livelist.LiveListView
import com.trtc.uikit.livekit.features.livelist.Style
import kotlin.jvm.JvmStatic

class SingleColumnLiveListActivity : AppCompatActivity() {

    companion object {
        /**
         * JvmStatic exposes startActivity to Java as a static method on the class.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SingleColumnLiveListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val liveListView = createLiveListView(this)
        setContentView(liveListView)
    }

    private fun createLiveListView(context: Context): LiveListView {
        val liveListView = LiveListView(context)
        // Style.SINGLE_COLUMN is fixed here, so this screen never shows two columns.
        liveListView.b(this, Style.SINGLE_COLUMN, null, null)
        // 点击房间卡片跳转到观众页
        liveListView.setOnItemClickListener { _, liveInfo ->
            val intent = Intent(context, AudienceActivity::class.java)
            intent.putExtra("roomId", liveInfo.roomInfo.roomId)
            context.startActivity(intent)
        }
        return liveListView
    }
}
