/*
 * Sends an appointment request to the server and reports the result through a two-method callback.
 * One shared instance is built from the first Context passed in, and it holds the API service and
 * the cache that supplies the token. addAppointment checks the content locally, sends an
 * asynchronous Retrofit call with a Bearer header, and maps the reply to onSuccess or onFailure.
 */
package com.talvatec.live.utils

import android.content.Context
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.AppointmentRequest
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.ApiService
import com.talvatec.live.network.apiJModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 预约管理器 - 单例模式
 * 确保整个应用中只有一个预约管理器实例
 */
class AppointmentManager private constructor(context: Context) {

    private val apiService: ApiService = ApiClient.getApiService()
    private val cache: AppCacheManager = AppCacheManager.getInstance(context)

    companion object {
        private const val TAG = "AppointmentManager"

        @Volatile
        private var instance: AppointmentManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppointmentManager {
            // The method is synchronized on the companion, so concurrent first calls create only
            // one instance. The Context from the first call is the one kept, and contexts passed
            // later are ignored.
            if (instance == null) {
                instance = AppointmentManager(context)
            }
            return instance!!
        }
    }

    /**
     * 添加预约
     *
     * @param type 预约类型
     * @param roomID 直播间ID（一键约诊为 "0"）
     * @param content 预约内容 - 必填
     * @param contact 联系方式
     * @param callback 回调
     */
    fun addAppointment(
        type: Int,
        roomID: String?,
        content: String?,
        contact: String?,
        callback: AppointmentCallback?
    ) {
        // 预约内容不能为空
        if (content.isNullOrBlank()) {
            callback?.onFailure("预约内容不能为空")
            return
        }

        // The token is read from the cache on every call, so a token stored after construction is
        // still used.
        val token = "Bearer " + cache.token
        val request = AppointmentRequest(type, content, roomID, contact)

        apiService.addAppointment(token, request)
            .enqueue(object : Callback<ApiResponse<apiJModel>> {
                override fun onResponse(
                    call: Call<ApiResponse<apiJModel>>,
                    response: Response<ApiResponse<apiJModel>>
                ) {
                    // Retrofit gives a null body for non-2xx HTTP replies, so those also end here
                    // as an empty-response failure.
                    val apiResponse = response.body()
                    if (apiResponse == null) {
                        callback?.onFailure("响应为空")
                        return
                    }

                    // A code of 0 is the only success value; any other code forwards the server
                    // message, or an empty string when it is null.
                    if (apiResponse.code == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure(apiResponse.message ?: "")
                    }
                }

                override fun onFailure(call: Call<ApiResponse<apiJModel>>, t: Throwable) {
                    callback?.onFailure("网络错误: " + t.message)
                }
            })
    }

    /**
     * 预约回调接口
     */
    interface AppointmentCallback {
        fun onSuccess()
        fun onFailure(error: String)
    }
}
