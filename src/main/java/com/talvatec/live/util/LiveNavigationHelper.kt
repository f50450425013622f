/*
 * Routes a tapped live-room item by its status. A live room opens the audience page with its room
 * id and screen, provided the id is not empty. An upcoming room opens the booking page with id,
 * title and start time extras, then shows a toast with the title. An ended room only shows a toast
 * saying no playback exists.
 */
package com.talvatec.live.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.activity.live.LiveBookingActivity
import com.talvatec.live.model.LiveRoomItem

/**
 * 直播间导航辅助类
 * 根据直播间状态自动跳转到相应页面
 */
public object LiveNavigationHelper {
    @JvmStatic
    public fun navigateToLiveRoom(context: Context, item: LiveRoomItem) {
        // The when covers all three LiveStatus values, so every status leads to one page or toast.
        when (item.status) {
            LiveRoomItem.LiveStatus.LIVE -> navigateToAudiencePage(context, item)
            LiveRoomItem.LiveStatus.UPCOMING -> navigateToBookingPage(context, item)
            LiveRoomItem.LiveStatus.ENDED -> navigateToPlaybackPage(context, item)
        }
    }

    private fun navigateToAudiencePage(context: Context, item: LiveRoomItem) {
        val roomId = item.roomId
        // An empty room id stops here with a toast asking the user to refresh, and no page is
        // opened.
        if (roomId.isEmpty()) {
            Toast.makeText(context, "房间号错误，请刷新或重新进入APP", Toast.LENGTH_SHORT).show()
            return
        }
        AudienceActivity.startActivity(context, roomId, item.screen)
    }

    private fun navigateToBookingPage(context: Context, item: LiveRoomItem) {
        val intent = Intent(context, LiveBookingActivity::class.java)
        // The booking page receives the extras under the keys room_id, room_title and start_time.
        intent.putExtra("room_id", item.roomId)
        intent.putExtra("room_title", item.roomTitle)
        intent.putExtra("start_time", item.startTime)
        context.startActivity(intent)
        Toast.makeText(context, "跳转到预约页面: ${item.roomTitle}", Toast.LENGTH_SHORT).show()
    }

    private fun navigateToPlaybackPage(context: Context, item: LiveRoomItem) {
        // Nothing is launched for ended rooms, and only the toast is shown.
        Toast.makeText(context, "暂无回放", Toast.LENGTH_SHORT).show()
    }
}
