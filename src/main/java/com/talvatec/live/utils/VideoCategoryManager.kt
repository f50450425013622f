/*
 * Loads second-level categories and video lists from the API through Retrofit, with each request
 * carrying a bearer token read from AppCacheManager at call time. Both methods enqueue the call
 * and report through a nullable listener, calling onSuccess with the data or onError with a
 * message built from the HTTP code or the failure text. Video responses are mapped into TodayVideo
 * objects before delivery, so listeners never receive VideoListData.
 */
package com.talvatec.live.utils

import android.content.Context
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.StringStringKeyValuePair
import com.talvatec.live.model.TodayVideo
import com.talvatec.live.model.VideoListData
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoCategoryManager(context: Context?) {
    private val context: Context
    private val cache: AppCacheManager

    /**
     * A null context fails here, at construction, not later when the cache or API is used.
     */
    init {
        if (context == null) {
            throw IllegalArgumentException("Context cannot be null")
        }
        this.context = context.applicationContext
        this.cache = AppCacheManager.getInstance(this.context)
    }

    /**
     * 获取二级分类列表
     * @param typeKey 父级类型key
     * @param typeId 类型ID
     * @param listener 回调监听器
     */
    fun getSecondCategories(typeKey: String, typeId: Int, listener: OnCategoryLoadListener?) {
        // The token is read on every call, so a token updated in the cache is used by the next
        // request.
        val token = "Bearer " + cache.getToken()

        // 直接使用Retrofit异步回调，不阻塞UI线程
        ApiClient.getApiService().getSecondTypes(token, typeKey, typeId)
            .enqueue(object : Callback<List<StringStringKeyValuePair>> {
                override fun onResponse(
                    call: Call<List<StringStringKeyValuePair>>,
                    response: Response<List<StringStringKeyValuePair>>
                ) {
                    // A success status with no body still goes to onError; for example, a 204
                    // reply yields the message ending in 204.
                    if (response.isSuccessful() && response.body() != null) {
                        listener?.onSuccess(response.body()!!)
                    } else {
                        listener?.onError("请求失败: " + response.code())
                    }
                }

                override fun onFailure(call: Call<List<StringStringKeyValuePair>>, t: Throwable) {
                    // Throwable.message can be null, in which case the text ends in "null".
                    listener?.onError("网络错误: " + t.message)
                }
            })
    }

    /**
     * 获取视频列表
     * @param type 类型key
     * @param typeId 类型ID
     * @param listener 回调监听器
     */
    fun getVideoList(type: String, typeId: Int, listener: OnVideoLoadListener?) {
        val token = "Bearer " + cache.getToken()

        // 直接使用Retrofit异步回调，不阻塞UI线程
        ApiClient.getApiService().getVideoList(token, type, typeId)
            .enqueue(object : Callback<List<VideoListData>> {
                override fun onResponse(
                    call: Call<List<VideoListData>>,
                    response: Response<List<VideoListData>>
                ) {
                    if (response.isSuccessful() && response.body() != null) {
                        // 将VideoListData转换为TodayVideo
                        val todayVideos: MutableList<TodayVideo> = ArrayList<TodayVideo>()
                        for (data in response.body()!!) {
                            val video = TodayVideo()
                            video.id = data.videoID
                            video.title = data.title
                            video.imageUrl = data.pic
                            video.videoUrl = data.url
                            video.hits = data.hits
                            todayVideos.add(video)
                        }
                        listener?.onSuccess(todayVideos)
                    } else {
                        listener?.onError("请求失败: " + response.code())
                    }
                }

                override fun onFailure(call: Call<List<VideoListData>>, t: Throwable) {
                    listener?.onError("网络错误: " + t.message)
                }
            })
    }

    /**
     * 分类加载监听器
     */
    interface OnCategoryLoadListener {
        fun onSuccess(categories: List<StringStringKeyValuePair>)
        fun onError(errorMessage: String)
    }

    /**
     * 视频加载监听器
     */
    interface OnVideoLoadListener {
        fun onSuccess(videos: List<TodayVideo>)
        fun onError(errorMessage: String)
    }
}
