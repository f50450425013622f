/*
 * Shows one upcoming live room, built from the launching intent's extras, and lets the user book
 * it along two paths picked by the adapter's listener. A plain item click goes through
 * onLiveItemClick. That path refuses rooms already booked, records the clicks with
 * UserPreferenceManager and, after a confirmation dialog, marks the item booked locally. The
 * appointment click goes through performLiveAppointment, which confirms and then asks
 * NetworkManager to book, updating the adapter only on reported success. initView must run before
 * initData, because loadLiveData uses the adapter that initRecyclerView assigns.
 */
package com.talvatec.live.activity.live

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatec.live.R
import com.talvatec.live.adapter.LiveBookingAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityLiveBookingBinding
import com.talvatec.live.model.LiveBookingItem
import com.talvatec.live.model.LiveRoom
import com.talvatec.live.model.LiveRoomItem
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.utils.UserPreferenceManager

class LiveBookingActivity : BaseActivity<ActivityLiveBookingBinding>() {

    /**
     * Assigned in initRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LiveBookingAdapter
    private lateinit var preferenceManager: UserPreferenceManager
    private lateinit var networkManager: NetworkManager

    override fun getLayoutRes(): Int {
        return R.layout.activity_live_booking
    }

    override fun initView() {
        // Both helpers are assigned before the list is built, since the listeners created there
        // call into them.
        preferenceManager = UserPreferenceManager(this)
        networkManager = NetworkManager.getInstance(this)
        setupActionBar()
        initRecyclerView()
    }

    override fun initData() {
        loadLiveData()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)

        // binding comes from BaseActivity as a nullable value; each !! throws NullPointerException
        // if it is not set.
        binding!!.rvLiveList.layoutManager = layoutManager
        adapter = LiveBookingAdapter(object : LiveBookingAdapter.OnItemClickListener {
            override fun onItemClick(item: com.talvatec.live.model.LiveRoomItem) {
                onLiveItemClick(item)
            }

            override fun onAppointmentClick(item: com.talvatec.live.model.LiveRoomItem) {
                performLiveAppointment(item)
            }
        })
        binding!!.rvLiveList.adapter = adapter
    }

    /** Shows the upcoming room its caller sent (LiveNavigationHelper: room_id, room_title, start_time). */
    private fun loadLiveData() {
        val room = LiveRoom().apply {
            // A missing or non-numeric room_id falls back to 0, so "42" gives 42 but "abc" or no
            // extra gives 0; title and start time stay null when their extras are absent.
            roomID = intent.getStringExtra("room_id")?.toIntOrNull() ?: 0
            title = intent.getStringExtra("room_title")
            startTime = intent.getStringExtra("start_time")
        }
        // The list handed to the adapter always holds exactly this one item.
        adapter.submitList(listOf(LiveRoomItem(room)))
    }

    private fun mockLiveData(): List<LiveBookingItem> {
        return listOf(
            LiveBookingItem(
                "live_1",
                "健康养生讲座",
                "专业中医师讲解秋季养生知识",
                "今天 20:00",
                "张医师",
                "https://picsum.photos/seed/live1/600/400",
                false,
                "养生"
            ),
            LiveBookingItem(
                "live_2",
                "美食烹饪课堂",
                "学习传统川菜制作技巧",
                "明天 19:00",
                "王师傅",
                "https://picsum.photos/seed/live2/600/400",
                false,
                "美食"
            ),
            LiveBookingItem(
                "live_3",
                "投资理财分享",
                "资深理财师分享投资心得",
                "明天 21:00",
                "李顾问",
                "https://picsum.photos/seed/live3/600/400",
                false,
                "理财"
            ),
            LiveBookingItem(
                "live_4",
                "书法艺术欣赏",
                "传统书法技巧与鉴赏方法",
                "后天 15:00",
                "陈老师",
                "https://picsum.photos/seed/live4/600/400",
                false,
                "艺术"
            ),
            LiveBookingItem(
                "live_5",
                "园艺种植指导",
                "室内植物养护与园艺技巧",
                "后天 16:30",
                "林园艺师",
                "https://picsum.photos/seed/live5/600/400",
                false,
                "园艺"
            )
        )
    }

    private fun onLiveItemClick(item: com.talvatec.live.model.LiveRoomItem) {
        // A room already booked only gets a toast, so no interaction is recorded and no dialog
        // opens.
        if (item.isAppointed) {
            Toast.makeText(this, "您已预约该直播间，无需重复预约", Toast.LENGTH_SHORT).show()
            return
        }
        // The "booking_click" record is written before the user confirms, so a cancelled dialog
        // still leaves it behind.
        preferenceManager.recordLiveInteraction(item.roomId, "booking_click")
        showBookingConfirmation(item)
    }

    private fun performBooking(item: com.talvatec.live.model.LiveRoomItem) {
        preferenceManager.recordLiveInteraction(item.roomId, "booking_confirmed")
        Toast.makeText(this, "预约成功！开播前15分钟将通知您", Toast.LENGTH_LONG).show()
        // Booking on this path changes only the in-memory item and sends nothing through
        // NetworkManager; notifyDataSetChanged redraws every row to show the new state.
        item.isAppointed = true
        adapter.notifyDataSetChanged()
    }

    private fun performLiveAppointment(item: com.talvatec.live.model.LiveRoomItem) {
        AlertDialog.Builder(this)
            .setTitle("预约确认")
            .setMessage("是否要预约直播：${item.roomTitle}？\n开播时间：${item.startTime}")
            .setPositiveButton("确认预约") { _, _ ->
                networkManager.appointmentLive(item.roomId, object : NetworkManager.LiveAppointmentCallback {
                    override fun onSuccess() {
                        // Each callback moves onto the main thread before showing toasts or
                        // touching the adapter.
                        runOnUiThread {
                            Toast.makeText(this@LiveBookingActivity, "预约成功！", Toast.LENGTH_SHORT).show()
                            // Unlike performBooking, the booked state is set through the adapter
                            // by roomId rather than by changing the item directly.
                            adapter.updateAppointmentStatus(item.roomId, true)
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        runOnUiThread {
                            // Code -1 gets a "预约失败" prefix before the message; any other code
                            // shows the message alone, or an empty toast when it is null.
                            if (errorCode == -1) {
                                Toast.makeText(this@LiveBookingActivity, "预约失败: $errorMessage", Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(this@LiveBookingActivity, errorMessage ?: "", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                })
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun setupActionBar() {
        // If the theme gives no action bar, supportActionBar is null and both the title and the up
        // arrow are skipped.
        supportActionBar?.let { actionBar ->
            actionBar.title = "预约直播"
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showBookingConfirmation(item: com.talvatec.live.model.LiveRoomItem) {
        AlertDialog.Builder(this)
            .setTitle("预约确认")
            .setMessage("是否要预约直播：${item.roomTitle}？\n开播时间：${item.startTime}")
            .setPositiveButton("确认预约") { _, _ ->
                performBooking(item)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes this activity and returns true so the event counts as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
