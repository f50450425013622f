/*
 * Lists the current user's red packets for one room and routes an unclaimed one to
 * RedPacketReceiveDialog. onCreate binds the views and sizes the window. onStart runs on every
 * show and calls loadRedPacketsData. Its callback stores the list, builds the adapter on the first
 * successful load and only updates it afterwards. Tapping a packet either reports it as already
 * received or opens the receive dialog and closes this list. That dialog's receive callback calls
 * refreshRedPacketsList, which repeats the same request.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.adapter.LivekitDialogRedPacketListAdapter
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.RedPacket
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RedPacketListDialog(context: Context,private val roomID: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Last list accepted from the server; it is replaced on each load that returns code 0 with
     * non-null data.
     */
    private var redPacketsList: List<RedPacket>? = null
    /**
     * Created once, on the first successful load; whether it exists decides between building the
     * list and calling updateData.
     */
    private var adapter: LivekitDialogRedPacketListAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Empty-state text; hidden once a non-empty list arrives and never shown again by this class.
     */
    private var maskText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_red_packet_list)

        maskText = findViewById<TextView?>(R.id.tv_no_recpackets)
        recyclerView = findViewById(R.id.livekit_dialog_red_packet_list)
        // If the content lookup finds no list, it is searched again from the decor view and then
        // from the android.R.id.content container. A still-null result leaves recyclerView null,
        // and the later ?. calls skip it.
        if (recyclerView == null) {
            recyclerView =
                window!!.decorView.findViewById(R.id.livekit_dialog_red_packet_list)
            if (recyclerView == null) {
                recyclerView = window?.findViewById<View>(android.R.id.content)
                    ?.findViewById(R.id.livekit_dialog_red_packet_list)
            }
        }

        setCanceledOnTouchOutside(true)

        // 设置窗口参数（可选）
        val window = getWindow()
        if (window != null) {
            // 根据屏幕宽度设置对话框宽度，即屏幕宽度的92%
            val width = (context.getResources().getDisplayMetrics().widthPixels * 0.92f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // 设置背景遮罩透明度
            window.setDimAmount(0.4f)
        }

        val ivClose = findViewById<ImageView?>(R.id.iv_close_list)

        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // 加载红包数据
        loadRedPacketsData()
    }

    private fun loadRedPacketsData() {
        // Sent as the lastCreateTime argument of getUserRedPackets on every load, including
        // refreshes.
        val lastCreateTime = 1
        val userRedPackets = ApiClient
            .getApiService()
            .getUserRedPackets("Bearer ${AppCacheManager.getInstance(context).getToken()}", lastCreateTime,roomID)

        userRedPackets.enqueue(object : Callback<ApiResponse<List<RedPacket>>> {
            override fun onFailure(call: Call<ApiResponse<List<RedPacket>>>, t: Throwable) {
                Toast.makeText(
                    context, "获取红包数据失败: ${t.message}",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<ApiResponse<List<RedPacket>>>,
                response: Response<ApiResponse<List<RedPacket>>>
            ) {
                // A non-2xx response or an empty body is ignored without any message, and the
                // dialog keeps whatever list it already showed.
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()

                    // Requires code 0 and non-null data; anything else reaches the toast below,
                    // which shows the returned code.
                    if (apiResponse?.code == 0 && apiResponse.data != null) {
                        // 获取真实的红包数据
                        redPacketsList = apiResponse.data
                        // 隐藏提示文本
                        if (redPacketsList != null && !redPacketsList!!.isEmpty()) {
                            maskText?.setVisibility(View.GONE)
                        }

                        redPacketsList?.let { list ->
                            if (adapter != null) {
                                adapter!!.updateData(list)
                            } else {
                                // The click listener and layout manager are attached only here, so
                                // later loads reuse them and only swap the data.
                                adapter = LivekitDialogRedPacketListAdapter(list)
                                adapter!!.setOnRedPacketClickListener(object : LivekitDialogRedPacketListAdapter.OnRedPacketClickListener{
                                    override fun onRedPacketClick(redPacket: RedPacket) {
                                        // An empty receivedTime or the text 未领 counts as unclaimed
                                        // and opens the receive dialog; any other value only shows
                                        // a toast.
                                        if (redPacket.receivedTime.length > 0 && redPacket.receivedTime != "未领") {
                                            Toast.makeText(context, "该红包已领取", Toast.LENGTH_SHORT).show()
                                        } else {
                                            showRedPacketReceiveDialog(redPacket)
                                        }
                                    }
                                })
                                recyclerView?.setLayoutManager(LinearLayoutManager(context))
                                recyclerView?.setAdapter(adapter)
                            }
                        }
                    } else {
                        Toast.makeText(
                            context, "获取红包数据失败: 返回错误码 ${apiResponse?.code}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    internal fun showRedPacketReceiveDialog(redPacket: RedPacket) {
        // Passes the packet id, the amount as text and this room. The receive dialog keeps its
        // receive button unless the id is 0.
        var receiveDialog = RedPacketReceiveDialog(context, redPacket.id,"${redPacket.amount}",roomID)
        receiveDialog.setOnReceiveListener(object : RedPacketReceiveDialog.OnReceiveListener {
            override fun onReceive() {
                // 刷新红包列表数据
                refreshRedPacketsList()
                Toast.makeText(context, "红包领取成功，列表已更新", Toast.LENGTH_SHORT).show()
            }
        })
        receiveDialog.show()
        // This list closes as soon as the receive dialog opens. The listener above still holds
        // this instance and reloads its data when a receive completes.
        dismiss()
    }

    // 刷新红包列表
    fun refreshRedPacketsList() {
        loadRedPacketsData()
    }
}
