/*
 * A bottom-anchored, full-width dialog that lets the user book an appointment for one room by
 * entering content and an optional contact, then submitting both through AppointmentManager.
 * onCreate runs once per dialog instance, before the first onStart; it wires the views and clears
 * both inputs. onStart runs on every show and asks the server for today's appointment for the
 * room. If one comes back, it fills the inputs and locks the submit button. On a successful
 * submit, a CheckInResultDialog saying "预约成功" is shown and this dialog closes.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.utils.AppointmentManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppointmentDialog(context: Context, private val roomID: String) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Created on the first successful submit and reused for any later success on this same
     * instance.
     */
    var mSuccessDialog : CheckInResultDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_appointment)

        // 点击外部关闭
        setCanceledOnTouchOutside(true)

        // 设置窗口参数，使其沉底显示
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
            it.setDimAmount(0.4f)
        }

        // 初始化视图
        val closeButton = findViewById<ImageView>(R.id.iv_appointment_close)
        val submitButton = findViewById<TextView>(R.id.btn_submit_appointment)
        val typeTextView = findViewById<TextView>(R.id.tv_appointment_type)
        val contentEditText = findViewById<EditText>(R.id.et_appointment_content)
        val contactEditText = findViewById<EditText>(R.id.et_appointment_contact)
        
        // 点击关闭按钮
        closeButton?.setOnClickListener { dismiss() }
        
        // 提交预约按钮点击
        submitButton?.setOnClickListener {
            // Content that is blank or only whitespace is rejected before any request is made;
            // contact may be empty and is sent as "".
            val contents = contentEditText?.text?.toString()?.trim() ?: ""
            if (contents.isEmpty()) {
                Toast.makeText(context, "请输入预约内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            val contact = contactEditText?.text?.toString()?.trim() ?: ""
            
            // 禁用按钮，防止重复提交
            submitButton.isEnabled = false
            // The button stays disabled until one of the callbacks below runs, and both restore
            // it, so repeated taps cannot start a second request while one is pending.
            submitButton.text = "提交中..."
            
            // 提交预约
            AppointmentManager.getInstance(context).addAppointment(
                2,
                this.roomID,
                contents,
                contact,
                object : AppointmentManager.AppointmentCallback {
                    // Inputs and the button are reset before the result dialog is shown, so the
                    // form is clean if this dialog is shown again.
                    override fun onSuccess() {
                        if (mSuccessDialog == null) {
                            mSuccessDialog = CheckInResultDialog(context, "预约成功")
                        }
                        // 清空输入框
                        contentEditText?.setText("")
                        contactEditText?.setText("")
                        // 恢复按钮状态
                        submitButton.isEnabled = true
                        submitButton.text = "提交预约"
                        mSuccessDialog?.show()
                        dismiss()
                    }
                    
                    // The typed content and contact are kept so the user can retry; the error text
                    // from the manager is shown as a long toast.
                    override fun onFailure(error: String) {
                        // 恢复按钮状态
                        submitButton.isEnabled = true
                        submitButton.text = "提交预约"
                        // 预约失败
                        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
        
        // 显示预约类型
        typeTextView?.text = "线下预约"
        
        // 清空之前的输入
        contactEditText?.setText("")
        // This clearing happens only at creation, before the first onStart, so it never wipes what
        // the onStart request fills in.
        contentEditText?.setText("")
    }
    
    override fun onStart() {
        super.onStart()
        
        // The cached token is sent as a Bearer authorization header. If the call object is null,
        // nothing is enqueued and the form stays editable. Retrofit on Android delivers these
        // callbacks on the main thread, which is why the views are changed directly.
        ApiClient.apiService.getAppointmentToday("Bearer "+AppCacheManager.getInstance(context).token, roomID)
            ?.enqueue(object :Callback<apiJModel?>{
                override fun onResponse(call: Call<apiJModel?>, response: Response<apiJModel?>) {
                    if(response.isSuccessful && response.body()!= null){
                        val body = response.body()
                        // Only a body whose code is 0 counts as an existing appointment.
                        if(body!!.code == 0){
                            try {
                                // If the data is not a map, the safe cast gives null and the
                                // dialog is left unchanged.
                                val data : Map<String,Any>?= body?.getData() as? Map<String,Any>
                                
                                if(data!=null ){
                                    val contentEd = findViewById<EditText?>(R.id.et_appointment_content)
                                    val contactEd = findViewById<EditText?>(R.id.et_appointment_contact)
                                    if(data.get("contents")!=null &&  contentEd != null){
                                        contentEd.setText(data.get("contents").toString())
                                    }
                                    if(data.get("contact")!=null && contactEd != null){
                                        contactEd.setText(data.get("contact").toString())
                                    }
                                    // Any non-null data map marks the room as already booked, even
                                    // when neither key is present. The button is then relabelled
                                    // "已经约诊", turned grey and disabled, so no second booking can
                                    // be submitted.
                                    val subBtn =  findViewById<TextView>(R.id.btn_submit_appointment)
                                    if(subBtn != null){
                                        subBtn.setText("已经约诊")
                                        subBtn.setBackgroundColor(Color.GRAY)
                                        subBtn.isEnabled = false
                                    }
                                }
                            }catch (ex : Exception){

                            }

                        }
                    }
                }

                // On a network failure the dialog stays as onCreate left it: empty and
                // submittable.
                override fun onFailure(call: Call<apiJModel?>, t: Throwable) {

                }
            })

    }
}
