/*
 * Shows the unopened red packet for a live room and claims it. Tapping the open button disables it
 * and sends the bearer token, packet id and room id to liveGabRoomRedPacked. A readable reply
 * hands over to RedPacketReceiveDialog, and this dialog then dismisses itself. A reply code of 0
 * passes the returned amount and a packet id read from the message; any other code passes the
 * message as the text, with id 0. HTTP errors and network failures re-enable the button so the
 * user can try again.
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
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.tencent.imsdk.base.ThreadUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RedPacketDialog(context: Context,private val redID : Int,val roomID: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar){
    // 回调接口
    interface LuckClickListener {
        fun onViewLuck()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去除默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置布局
        setContentView(R.layout.livekit_dialog_red_packet)
        setCanceledOnTouchOutside(true) // 点击窗口外部关闭

        // 设置窗口参数（可选，确保居中和背景完整）
        val window = window
        if (window != null) {
            // 根据屏幕宽度设置对话框宽度，即屏幕宽度的85%
            val width = (context.resources.displayMetrics.widthPixels * 0.85f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // 设置背景遮罩透明度
            window.setDimAmount(0.4f)
        }

        val ivClose = findViewById<ImageView>(R.id.iv_close_red_packet)

        ivClose?.setOnClickListener {
            dismiss()
        }

        val btOpen = findViewById<View>(R.id.btn_open_red_packet)
        btOpen?.setOnClickListener {
            // Disabled before the request, so repeated taps cannot send a second grab while one is
            // in flight; only the error paths below enable it again.
            it.isEnabled = false
            ApiClient.getApiService().liveGabRoomRedPacked("Bearer ${AppCacheManager.getInstance(context).getToken()}",redID,roomID).enqueue(object :
                Callback<apiJModel> {
                override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                    if (response.isSuccessful && response.body() != null) {
                        val jmodel = (response.body())
                        //主线程刷新UI
                        ThreadUtils.runOnUiThread {
                            if (jmodel!!.code == 0){
                                val string = jmodel.data
                                // With code 0 the message field carries the id passed on to the
                                // receive dialog, so it has to be integer text or toInt throws.
                                val redID = jmodel.message.toInt()
                                val moneyNum = "${string}"
                                val dialog = RedPacketReceiveDialog(context,redID, moneyNum,roomID)
                                dialog.show()
                                dismiss()
                            }else{
                                val string = jmodel.message
                                // Id 0 makes RedPacketReceiveDialog hide its receive button, so
                                // that dialog only shows the server's message.
                                val dialog = RedPacketReceiveDialog(context,0, string,roomID)
                                dialog.show()
                                dismiss()
                            }
                        }
                    } else {
                        btOpen.isEnabled = true
                    }
                }


                override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                    btOpen.isEnabled = true
                    // 显示错误信息
                    val msg = t.message
                    val data = "数据加载错误：$msg"
                    Toast.makeText(context, data, Toast.LENGTH_SHORT).show()
                }
            })
        }

    }


}
