/*
 * Fetches the primary type list from ApiService and prints it into tvResult as plain text.
 * initView first assigns the shared AppCacheManager and then calls testPrimaryTypesApi, which
 * reads the token from that cache, so the assignment must stay first. Retrofit's enqueue sends the
 * request asynchronously. Each outcome ends by writing one message to tvResult: missing token,
 * non-success status, null body, parsed list, exception or network failure.
 */
package com.talvatec.live.activity.home

import android.util.Log
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityTestApiFormatBinding
import com.talvatec.live.model.StringStringKeyValuePair
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestApiFormatActivity : BaseActivity<ActivityTestApiFormatBinding>() {
    
    companion object {
        private const val TAG = "TestApiFormat"
    }
    
    /**
     * Assigned in initView; reading it before then throws because it is lateinit.
     */
    private lateinit var cache: AppCacheManager
    
    /**
     * 测试一级类型接口
     */
    private fun testPrimaryTypesApi(apiService: ApiService) {
        val token = cache!!.token
        // With no token nothing is sent, and the message goes both to tvResult and to a toast.
        if (token.isEmpty()) {
            val msg = "未登录，请先登录"
            binding!!.tvResult.text = msg
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            return
        }
        
        // Sent in the Authorization header using the Bearer scheme.
        val authorization = "Bearer $token"
        val call = apiService.getPrimaryTypes(authorization)
        
        call.enqueue(object: Callback<List<StringStringKeyValuePair>> {
            override fun onResponse(
                call: Call<List<StringStringKeyValuePair>>,
                response: Response<List<StringStringKeyValuePair>>
            ) {
                val responseCode = response.code()
                Log.d(TAG, "Response received, code: $responseCode")

                // Any status outside 200 to 299 lands here, and the body is not parsed.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Response not successful, code: " + response.code())

                    // 尝试获取错误响应体
                    try {
                        val errorBody = response.errorBody()
                        // A null error body yields the fallback text instead of a null message;
                        // string() reads the stream, which can throw and is caught below.
                        val errorMessage = errorBody?.string() ?: "Empty error body"
                        runOnUiThread(Runnable {
                            val resultText =
                                "请求失败，状态码: " + response.code() + "\n错误信息: " + errorMessage
                            binding!!.tvResult.setText(resultText)
                        })
                    } catch (e: Exception) {
                        runOnUiThread(Runnable {
                            val resultText =
                                "请求失败，状态码: " + response.code() + "\n读取错误信息失败: " + e.message
                            binding!!.tvResult.setText(resultText)
                        })
                    }
                    return
                }
                
                try {
                    val pairs: List<StringStringKeyValuePair>? = response.body()
                    // A successful status can still carry no body, so null is reported rather than
                    // dereferenced.
                    if (pairs == null) {
                        runOnUiThread(Runnable {
                            binding!!.tvResult.setText("Data is null")
                        })
                        return
                    }
                    
                    val dataCount = pairs.size
                    Log.d(TAG, "Data count: $dataCount")
                    
                    // 构建结果字符串
                    val resultText = StringBuilder()
                    resultText.append("成功获取数据:\n")
                    resultText.append("Data count: ").append(pairs.size).append("\n")
                    
                    // One line per pair; for two pairs the text is the header, then Data count: 2,
                    // then two Key/Value lines.
                    for (pair in pairs) {
                        resultText.append("- Key: ").append(pair.key)
                            .append(", Value: ").append(pair.value)
                            .append("\n")
                    }

                    runOnUiThread(Runnable {
                        binding!!.tvResult.setText(resultText.toString())
                    })
                    
                } catch (e: Exception) {
                    runOnUiThread(Runnable {
                        val errorResult = "解析响应出错: " + e.message
                        binding!!.tvResult.setText(errorResult)
                    })
                }
            }

            // Called when no HTTP response arrived at all, such as a connection error, so only the
            // throwable's message is shown.
            override fun onFailure(call: Call<List<StringStringKeyValuePair>>, t: Throwable) {
                runOnUiThread(Runnable {
                    val failText = "网络请求失败: " + t.message
                    binding!!.tvResult.setText(failText)
                })
            }

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_test_api_format
    }
    
    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        // The cache must be assigned before this call because the request method reads the token
        // from it.
        testPrimaryTypesApi(ApiClient.getApiService())
    }
    
    override fun initData() {
        // 数据初始化在initView中已完成
    }
}
