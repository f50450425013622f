/*
 * Shows a red packet amount and lets the user collect it through WeChat's merchant transfer page.
 * The receive button sends the packet id to getRedPacket and reads mchID, appID and package from
 * the raw JSON reply. It then asks the WeChat SDK to open a requestMerchantTransfer business view
 * with them. Once all three fields are present, the button becomes a disabled 已领取 label and the
 * listener fires, whether or not WeChat took the request. The record button swaps this dialog for
 * the room's RedPacketListDialog.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.utils.APPUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RedPacketReceiveDialog(context: Context,private val packetID: Int,private val amount: String,private val roomID: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Read only when a receive completes, so it may be set at any time before then; null means no
     * one is told.
     */
    private var onReceiveListener: OnReceiveListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去除默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置布局
        setContentView(R.layout.livekit_dialog_red_packet_receive)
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

        val ivClose = findViewById<ImageView>(R.id.iv_close_red_packet_receive)
        val btReceive = findViewById<View>(R.id.btn_receive_red_packet)
        val btRecord = findViewById<View>(R.id.btn_red_packet_record)
        val tvMoney = findViewById<TextView>(R.id.tv_red_packet_amount)
        tvMoney?.text = amount

        // 根据packetID设置按钮可见性
        if (packetID == 0 && btReceive != null) {
            // A packet id of 0 marks a dialog that only shows a message, such as the error text
            // passed from RedPacketDialog, so the receive button is removed.
            btReceive.visibility = View.GONE
        }


        ivClose?.setOnClickListener {
            dismiss()
        }

        btReceive?.setOnClickListener {
            it.isEnabled = false

            // The reply comes back as a raw ResponseBody and is parsed by hand below with
            // JSONObject.
            ApiClient.getApiService().getRedPacket("Bearer ${AppCacheManager.getInstance(context).getToken()}",packetID).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful && response.body() != null) {
                        var responseBody :String?=null
                        try {
                            // string() consumes the body. An IOException here returns without a
                            // toast and leaves the button disabled.
                            responseBody= response.body()!!.string()

                        }catch (it:IOException){return}
                        //详情
                        val data = try {
                            JSONObject(responseBody)
                        } catch (e: Exception) {
                            Toast.makeText(context, "出错了：" + e.message, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // optString with an empty default turns a missing field into an empty
                        // string, so the three checks below catch absent and blank values alike.
                        val mchID = data.optString("mchID", "")
                        val appID = data.optString("appID", "")
                        val pkg = data.optString("package", "")
                        if (mchID.length == 0) {
                            Toast.makeText(context, "订单有误", Toast.LENGTH_SHORT).show()
                            return
                        } else if (appID.length == 0) {
                            Toast.makeText(context, "订单有误", Toast.LENGTH_SHORT).show()
                            return
                        } else if (pkg.length == 0) {
                            Toast.makeText(context, "订单有误", Toast.LENGTH_SHORT).show()
                            return
                        }
                        val api = WXAPIFactory.createWXAPI(
                            context,
                            APPUtils.WECHAT_APP_ID,
                            true
                        )
                        // Only WeChat installs whose supported API level reaches
                        // OPEN_BUSINESS_VIEW_SDK_INT can open the business view; older ones get
                        // the upgrade toast.
                        if (api.getWXAppSupportAPI() >= Build.OPEN_BUSINESS_VIEW_SDK_INT) {
                            val request: WXOpenBusinessView.Req = WXOpenBusinessView.Req()
                            request.businessType = "requestMerchantTransfer"
                            // Each value is URL-encoded, so a mchID of "a b" is sent as
                            // mchId=a%20b. The query keys mchId and appId differ in case from the
                            // JSON keys.
                            val query = ("mchId=" + Uri.encode(mchID)
                                    + "&appId=" + Uri.encode(appID)
                                    + "&package=" + Uri.encode(pkg))
                            request.query = query
                            val sent: Boolean = api.sendReq(request)
                            if (sent) {
                                // The dialog closes only when the SDK accepts the request; a
                                // refusal shows a toast and keeps it open.
                                dismiss()
                            } else {
                                Toast.makeText(context, "领取有误，请重试", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            Toast.makeText(context, "请升级微信", Toast.LENGTH_SHORT).show()
                        }
                        // 然后在需要设置文本的地方查找具体的TextView
                        val btn = btReceive as? TextView
                        // The new text is applied only if the button view is a TextView. The
                        // button stays disabled either way, because it was disabled on click.
                        if (btn != null) {
                            btn.text = "已领取"
                        }
                        btn?.isEnabled = (false)
                        // The server has marked the packet received: the list that opened this dialog refreshes.
                        onReceiveListener?.onReceive()
                    }else{
                        // HTTP errors and empty bodies, like the network failures below, re-enable
                        // the button for another try.
                        btReceive.isEnabled = true
                        Toast.makeText(context, "订单有误", Toast.LENGTH_SHORT).show()
                    }
                }


                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    btReceive.isEnabled = true
                    // 显示错误信息
                    val msg = t.message
                    val data = "数据加载错误：$msg"
                    Toast.makeText(context, data, Toast.LENGTH_SHORT).show()
                }
            })
        }


        btRecord?.setOnClickListener {
            // This dialog closes before the list opens, and the list then loads its data in its
            // own onStart.
            dismiss()
            val listDialog = RedPacketListDialog(context,roomID)
            listDialog.show()
        }
    }

    // 定义接口用于回调领取成功事件
    interface OnReceiveListener {
        fun onReceive()
    }

    // 设置监听器的方法
    fun setOnReceiveListener(mOnReceiveListener: OnReceiveListener?) {
        // Replaces any earlier listener; only one is kept.
        onReceiveListener = mOnReceiveListener
    }
}
