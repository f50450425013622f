/*
 * Shows the user's dedicated counselor. The text area is filled from a Retrofit call made with the
 * cached token, and a button opens the phone dialer with the counselor number from the cached
 * user. initData assigns cache before it starts the request, because loadCounselorInfo and the
 * click listener both read it. A successful body is shown as raw text, while error codes and body
 * read failures replace it with a message. A network failure only shows a toast.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityDedicatedCounselorBinding
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.ApiService
import com.talvatec.live.util.getMaterialToolbar
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DedicatedCounselorActivity : BaseActivity<ActivityDedicatedCounselorBinding>() {

    /**
     * This is assigned in initData, and reading it earlier throws
     * UninitializedPropertyAccessException. The dial listener only reads it when the button is
     * clicked.
     */
    private lateinit var cache: AppCacheManager
    private lateinit var apiService: ApiService

    override fun getLayoutRes(): Int = R.layout.activity_dedicated_counselor

    private fun loadCounselorInfo() {
        binding!!.tvCounselorInfo.text = "正在加载辅导员信息..."
        
        apiService = ApiClient.getApiService()
        // The header value is the cached token prefixed with Bearer, so a token abc is sent as
        // "Bearer abc".
        apiService.getUserInstructor("Bearer ${cache.getToken()}").enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only a successful response with a body shows the counselor info. Other
                // responses show a failure message.
                if (response.isSuccessful && response.body() != null) {
                    try {
                        // string() reads the whole body and can throw on an I/O error, and the
                        // catch turns that into the parse failure message.
                        binding!!.tvCounselorInfo.text = response.body()!!.string()
                    } catch (_: Exception) {
                        binding!!.tvCounselorInfo.text = "解析辅导员信息失败"
                    }
                } else {
                    binding!!.tvCounselorInfo.text = "加载辅导员信息失败: ${response.code()}"
                }
            }

            // On a transport failure the loading text stays in place, and only a toast reports
            // t.message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@DedicatedCounselorActivity, "加载辅导员信息失败: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun initView() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "专属辅导员"
        }
        
        // 联系在线辅导员按钮点击事件
        binding!!.btnContactOnline.setOnClickListener {
            // 使用系统拨号盘打开电话界面
            val intent = Intent(Intent.ACTION_DIAL)
            // If the cached user or its instructorMobile is null, the URI is just tel:, so the
            // dialer opens with no number. ACTION_DIAL only fills in the dialer and never places
            // the call.
            intent.data = Uri.parse("tel:${cache.getUser()?.instructorMobile ?: ""}")
            startActivity(intent)
        }
    }

    override fun initData() {
        // 初始化cache
        cache = AppCacheManager.getInstance(this)
        // 加载辅导员信息
        loadCounselorInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow arrives as android.R.id.home and finishes this activity
            // directly.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
