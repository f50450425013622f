/*
 * Process-wide singleton that fetches the live-room list through ApiService. It sends the cached
 * token as a Bearer header and reports the outcome through LiveRoomsCallback. Callbacks arrive on
 * the main thread through the executor ApiClient sets.
 */
package com.talvatec.live.util

import android.content.Context
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.LiveRoom
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class LiveManager private constructor(context: Context) {
    private val apiService: ApiService
    private val cache: AppCacheManager

    public interface LiveRoomsCallback {
        public fun onSuccess(rooms: List<LiveRoom>)
        public fun onError(message: String)
    }

    init {
        // ApiClient.init must already have run, otherwise getApiService throws
        // IllegalStateException.
        this.apiService = ApiClient.getApiService()
        this.cache = AppCacheManager.getInstance(context)
    }

    public fun getLiveRooms(page: Int, callback: LiveRoomsCallback) {
        // The token read from AppCacheManager gets the "Bearer " prefix here.
        val bearerToken = "Bearer " + cache.getToken()
        apiService.getLiveRooms(bearerToken, null).enqueue(object : Callback<List<LiveRoom>> {
            override fun onResponse(call: Call<List<LiveRoom>>, response: Response<List<LiveRoom>>) {
                val rooms = response.body()
                // Both a success status and a non-null body are required. An HTTP error or a
                // missing body both end in the same fixed error message.
                if (response.isSuccessful && rooms != null) {
                    callback.onSuccess(rooms)
                    return
                }

                callback.onError("获取直播间列表失败")
            }

            override fun onFailure(call: Call<List<LiveRoom>>, t: Throwable) {
                // This covers transport or parsing failures, and the throwable's message is
                // appended to the text.
                callback.onError("网络错误: ${t.message}")
            }
        })
    }

    public companion object {
        private val TAG = "LiveManager"

        @Volatile
        private var instance: LiveManager? = null

        @JvmStatic
        @Synchronized
        public fun getInstance(context: Context): LiveManager {
            if (instance == null) {
                // Only the first caller's context is used, converted to the application context so
                // the singleton does not hold an activity.
                instance = LiveManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
