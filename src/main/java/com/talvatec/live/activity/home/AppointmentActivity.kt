/*
 * Lets the user submit a consultation booking, and on opening checks whether one already exists
 * for today. initData asks the server for today's booking, using the cached token and room "0". If
 * the reply has code 0 and a map in data, its contents and contact fill the form, and the submit
 * button is greyed out and disabled. Otherwise the form stays editable, and the button sends the
 * trimmed text through AppointmentManager. Its callback re-enables the button and then either
 * shows a success dialog that closes the screen or shows a toast with the error.
 */
package com.talvatec.live.activity.home

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityAppointmentBinding
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.getMaterialToolbar
import com.talvatec.live.utils.AppointmentManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppointmentActivity : BaseActivity<ActivityAppointmentBinding>() {

    /**
     * Assigned in initData and used by submitAppointment, so initData has to run before the submit
     * button can be tapped.
     */
    private lateinit var appointmentManager: AppointmentManager

    override fun getLayoutRes(): Int {
        return R.layout.activity_appointment
    }

    private fun submitAppointment() {
        // Empty or whitespace-only content stops the submission with a toast; contact may be empty
        // and is sent as is.
        val content = binding!!.etAppointmentContent.text.toString().trim()
        
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入预约内容", Toast.LENGTH_SHORT).show()
            return
        }
        
        val contact = binding!!.etAppointmentContact.text.toString().trim()
        
        // 禁用按钮
        binding!!.btnSubmit.isEnabled = false
        // Disabling the button blocks repeated submissions while the request is pending; both
        // callback branches turn it back on.
        binding!!.btnSubmit.text = "提交中..."
        
        // 显示提交中的提示
        Toast.makeText(this, "正在提交预约...", Toast.LENGTH_SHORT).show()
        // 使用预约管理器提交预约
        appointmentManager.addAppointment(
            type = 2,
            roomID = "0",
            content = content,
            contact = contact,
            callback = object : AppointmentManager.AppointmentCallback {
                // View changes are posted with runOnUiThread so they run on the main thread,
                // whichever thread AppointmentManager calls back on.
                override fun onSuccess() {
                    runOnUiThread {
                        // 恢复按钮状态
                        binding!!.btnSubmit.isEnabled = true
                        binding!!.btnSubmit.text = "提交约诊"
                        
                        // Confirming the dialog finishes the activity, so a successful booking
                        // always leaves this screen.
                        AlertDialog.Builder(this@AppointmentActivity)
                            .setTitle("一键约诊")
                            .setMessage("约诊成功!")
                            .setPositiveButton("确定") { _, _ ->
                                finish()
                            }
                            .show()
                    }
                }
                
                // On failure the button is re-enabled so the user can retry, and the error text is
                // shown in a long toast.
                override fun onFailure(error: String) {
                    runOnUiThread {
                        // 恢复按钮状态
                        binding!!.btnSubmit.isEnabled = true
                        binding!!.btnSubmit.text = "提交预约"
                        Toast.makeText(this@AppointmentActivity, "预约失败: $error", Toast.LENGTH_LONG).show()
                    }
                }
            }
        )
    }

    override fun initData() {

        appointmentManager = AppointmentManager.getInstance(this)
        val cache = AppCacheManager.getInstance(this@AppointmentActivity.applicationContext)

        // 1. 调用网络请求
        ApiClient.apiService.getAppointmentToday("Bearer ${cache.getToken()}", "0")
            .enqueue(object : Callback<apiJModel> {
                // A non-successful status, a null body, a non-zero code or a network failure
                // leaves the form editable for a new booking.
                override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                    if (response.isSuccessful) {
                        val result = response.body() ?: return
                        // 2. 判断 code 是否为 0
                        if (result.code == 0) {
                            // 3. 切换到主线程更新 UI
                            runOnUiThread {
                                // data is read as an untyped map, and anything else leaves the
                                // form untouched. Keys that are present are copied as text, e.g. a
                                // contents value of 123 becomes "123", while a missing key leaves
                                // that field as it was.
                                try {
                                    // 解析 data 字段，假设它是 Map 类型
                                    val data = result.data as? Map<*, *> ?: return@runOnUiThread

                                    // 4. 填充数据并锁定界面
                                    // 填充 contents 到预约内容
                                    data["contents"]?.let { contents ->
                                        binding!!.etAppointmentContent.setText(contents.toString())
                                    }

                                    // 填充 contact 到联系方式
                                    data["contact"]?.let { contact ->
                                        binding!!.etAppointmentContact.setText(contact.toString())
                                    }

                                    // 修改按钮样式和状态
                                    binding!!.btnSubmit.text = "已经约诊"
                                    // The grey background and disabled state mark that today's
                                    // booking exists, and they block clicks so submitAppointment
                                    // is not reached from this button.
                                    binding!!.btnSubmit.setBackgroundColor(android.graphics.Color.GRAY)
                                    binding!!.btnSubmit.isEnabled = false
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                }
            })
    }

    override fun initView() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = "一键约诊"
        }

        // The navigation arrow is routed through the back dispatcher, so any registered back
        // callbacks run before the screen closes.
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding!!.btnSubmit.setOnClickListener {
            submitAppointment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
