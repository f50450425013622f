/*
 * Wraps the Retrofit `ApiService` in callback-based calls for a live-streaming app: user
 * signatures, live appointments, shop introduction and qualification text, questionnaires, tasks,
 * red packets, video search, menu types and feedback. Each public method builds a "Bearer " header
 * from the token in `AppCacheManager`, enqueues one asynchronous call, and turns the result into
 * exactly one call on a purpose-specific callback. A success needs an HTTP success with a non-null
 * body; for `AppResponse`-style bodies the body's `code` must also be 0. Callers reach it through
 * the process-wide singleton from `getInstance`, which holds one `ApiService` and one cache
 * reference.
 */
package com.talvatec.live.network

import android.content.Context
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.AppResponse
import com.talvatec.live.model.FeedbackModel
import com.talvatec.live.model.Questionnaire
import com.talvatec.live.model.ShopIntroductionData
import com.talvatec.live.model.ShopQualificationData
import com.talvatec.live.model.Task
import com.talvatec.live.model.UserSigResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 网络请求管理器
 * 统一管理所有网络请求，提供完整的API调用功能
 */
class NetworkManager private constructor(context: Context) {
    
    /**
     * Holds the lazily created singleton and the log tag used by the task, red-packet and
     * video-search methods.
     */
    companion object {
        private const val TAG = "NetworkManager"
        
        @Volatile
        private var instance: NetworkManager? = null
        
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): NetworkManager {
            return instance ?: synchronized(this) {
                // Storing `applicationContext` rather than the passed context keeps the long-lived
                // singleton from holding on to an Activity.
                instance ?: NetworkManager(context.applicationContext).also { instance = it }
            }
        }
    }
    
    /**
     * Fetched once when the singleton is built and shared by every request method below.
     */
    private val apiService: ApiService = ApiClient.getApiService()
    /**
     * The token is read from this cache on every request, not at construction, so a token saved
     * after login is used by the next call without recreating the manager.
     */
    private val cache = AppCacheManager.getInstance(context)
    
    /**
     * 获取用户签名回调接口
     */
    interface UserSigCallback {
        // `userSig` is nullable because `getUserSig` forwards the response's `data` field
        // unchanged when `code` is 0.
        fun onSuccess(userSig: String?)
        fun onError(errorMessage: String)
    }
    
    /**
     * 通用回调接口
     */
    interface AppointmentCallback {
        fun onSuccess()
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 预约直播回调接口
     */
    interface LiveAppointmentCallback {
        fun onSuccess()
        /**
         * `errorCode` carries the server's `code` when the body arrived but was non-zero, and -1
         * when the HTTP status failed, the body was empty or the request never completed.
         */
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 获取直播预约列表回调接口
     */
    interface LiveAppointmentsCallback {
        fun onSuccess(appointments: List<com.talvatec.live.model.LiveAppointmentItem>)
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 获取问卷回调接口
     */
    interface QuestionnaireCallback {
        fun onSuccess(questionnaire: Questionnaire)
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 获取问卷列表回调接口
     */
    interface QuestionnairesCallback {
        fun onSuccess(questionnaires: List<Questionnaire>)
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 提交问卷回调接口
     */
    interface SubmitQuestionnaireCallback {
        fun onSuccess()
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 获取商家介绍回调接口
     */
    interface ShopIntroductionCallback {
        /**
         * `contents` is never null: `getShopIntroduction` replaces a missing value with an empty
         * string.
         */
        fun onSuccess(contents: String)
        fun onError(errorMessage: String)
    }
    
    /**
     * 获取商家资质回调接口
     */
    interface ShopQualificationCallback {
        fun onSuccess(contents: String)
        fun onError(errorMessage: String)
    }
    
    
    /**
     * 获取任务列表回调接口
     */
    interface TasksCallback {
        fun onSuccess(tasks: List<Task>)
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 提交任务回调接口
     */
    interface SubmitTaskCallback {
        /**
         * Unlike the other submit-style callbacks, success hands back the whole `AppResponse`, so
         * the caller can read fields beyond `code`.
         */
        fun onSuccess(response: AppResponse)
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 完成任务回调接口
     */
    interface CompleteTaskCallback {
        fun onSuccess()
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 完成红包回调接口
     */
    interface CompleteRedPackedCallback {
        fun onSuccess()
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 搜索视频回调接口
     */
    interface SearchVideosCallback {
        /**
         * Receives the list exactly as the server returned it for the requested page, with no
         * filtering or merging of earlier pages.
         */
        fun onSuccess(videos: List<com.talvatec.live.model.VideoListData>)
        fun onFailure(errorMessage: String)
    }
    
    /**
     * 获取二级菜单类型项回调接口
     */
    interface SecondTypesCallback {
        fun onSuccess(types: List<com.talvatec.live.model.StringStringKeyValuePair>)
        fun onError(errorMessage: String)
    }
    
    /**
     * 获取一级菜单类型项回调接口
     */
    interface PrimaryTypesCallback {
        fun onSuccess(types: List<com.talvatec.live.model.StringStringKeyValuePair>)
        fun onError(errorMessage: String)
    }
    
    /**
     * 反馈回调接口
     */
    interface FeedbackCallback {
        fun onSuccess()
        fun onFailure(errorCode: Int, errorMessage: String?)
    }
    
    /**
     * 获取用户签名
     */
    fun getUserSig(roomID: Int, callback: UserSigCallback) {
        // The header string is built from whatever `getToken()` returns right now; no check is
        // made that a token exists before the request goes out.
        val call = apiService.getUserSig("Bearer ${cache.getToken()}", roomID)
        // `enqueue` returns immediately, and exactly one of `onResponse` or `onFailure` runs later
        // for this call.
        call.enqueue(object : Callback<UserSigResponse> {
            override fun onResponse(call: Call<UserSigResponse>, response: Response<UserSigResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    // Only `code == 0` counts as success. Any other code gets the same fixed
                    // message, and the server's own message is dropped, unlike `appointmentLive`.
                    if (result.code == 0) {
                        callback.onSuccess(result.data)
                    } else {
                        callback.onError("获取用户签名失败")
                    }
                } else {
                    // Reached for a non-2xx HTTP status or a successful status whose body
                    // converted to null.
                    callback.onError("获取用户签名失败")
                }
            }
            
            override fun onFailure(call: Call<UserSigResponse>, t: Throwable) {
                // Retrofit calls `onFailure` for I/O and conversion errors. A throwable without a
                // message produces "网络错误: null".
                callback.onError("网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 预约直播
     */
    fun appointmentLive(roomID: String, callback: LiveAppointmentCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        apiService.appointmentLive(authHeader, roomID).enqueue(object : Callback<AppResponse> {
            override fun onResponse(call: Call<AppResponse>, response: Response<AppResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    // Example: HTTP 200 with body code 3 calls `onFailure(3, body message)`, while
                    // an HTTP 500 falls to the else branch and calls `onFailure(-1, "预约直播失败")`.
                    if (result.code == 0) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    callback.onFailure(-1, "预约直播失败")
                }
            }
            
            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }

    /**
     * 获取商家介绍
     */
    fun getShopIntroduction(callback: com.talvatec.live.network.NetworkManager.ShopIntroductionCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // The second argument is always 0 here. Callers cannot choose it.
        apiService.getShopIntroduction(authHeader, 0).enqueue(object : Callback<ShopIntroductionData> {
            override fun onResponse(
                call: Call<ShopIntroductionData>,
                response: Response<ShopIntroductionData>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!
                    // There is no `code` check for this body type: any non-null body counts as
                    // success, and null `contents` becomes an empty string.
                    callback.onSuccess(data.contents ?: "")
                } else {
                    callback.onError("获取商家介绍失败")
                }
            }

            override fun onFailure(call: Call<ShopIntroductionData>, t: Throwable) {
                callback.onError("网络错误: ${t.message}")
            }
        })
    }

    /**
     * 获取商家资质
     */
    fun getShopQualification(callback: com.talvatec.live.network.NetworkManager.ShopQualificationCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // Same flow as `getShopIntroduction`: the fixed 0 argument, no `code` check, and null
        // `contents` mapped to "".
        apiService.getShopQualification(authHeader, 0).enqueue(object : Callback<ShopQualificationData> {
            override fun onResponse(
                call: Call<ShopQualificationData>,
                response: Response<ShopQualificationData>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!
                    callback.onSuccess(data.contents ?: "")
                } else {
                    callback.onError("获取商家资质失败")
                }
            }

            override fun onFailure(call: Call<ShopQualificationData>, t: Throwable) {
                callback.onError("网络错误: ${t.message}")
            }
        })
    }


    /**
     * 获取问卷
     */
    fun getQuestionnaireById(id: Int, callback: QuestionnaireCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // The `Questionnaire` body is passed on as-is, with no status-code field inspected, so a
        // 2xx with any non-null body is a success.
        apiService.getQuestionnaire(authHeader, id).enqueue(object : Callback<Questionnaire> {
            override fun onResponse(call: Call<Questionnaire>, response: Response<Questionnaire>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onFailure("获取问卷失败")
                }
            }

            override fun onFailure(call: Call<Questionnaire>, t: Throwable) {
                callback.onFailure("网络错误: ${t.message}")
            }
        })
    }

    /**
     * 获取问卷列表
     * @param roomID 直播间ID
     */
    fun getQuestionnaires(roomID: Int, callback: QuestionnairesCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // The third query argument is always false here. The list, including an empty one, reaches
        // `onSuccess` unchanged.
        apiService.getQuestionnaires(authHeader, roomID, false).enqueue(object : Callback<List<Questionnaire>> {
            override fun onResponse(call: Call<List<Questionnaire>>, response: Response<List<Questionnaire>>) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onFailure("获取问卷列表失败")
                }
            }

            override fun onFailure(call: Call<List<Questionnaire>>, t: Throwable) {
                callback.onFailure("网络错误: ${t.message}")
            }
        })
    }

    /**
     * 提交问卷
     * @param id 问卷ID
     * @param contents 问卷内容
     */
    fun submitQuestionnaire(id: Int, contents: String, callback: SubmitQuestionnaireCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // `contents` is sent as a single string; any structure inside it is left to the caller and
        // the server.
        apiService.submitQuestionnaire(authHeader, id, contents).enqueue(object : Callback<AppResponse> {
            override fun onResponse(call: Call<AppResponse>, response: Response<AppResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    // Same split as `appointmentLive`: a non-zero body code goes to the caller
                    // together with the server's message.
                    if (result.code == 0) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    callback.onFailure(-1, "提交问卷失败")
                }
            }

            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }
    
    
    /**
     * 获取任务列表
     * @param roomID 直播间ID
     */
    fun getTasks(roomID: Int, callback: TasksCallback) {
        android.util.Log.d(TAG, "开始获取任务列表: roomID=$roomID")
        val authHeader = "Bearer ${cache.getToken()}"
        // As in `getQuestionnaires`, the third argument is always false.
        apiService.getTasks(authHeader, roomID, false).enqueue(object : Callback<List<Task>> {
            override fun onResponse(call: Call<List<Task>>, response: Response<List<Task>>) {
                // `body()` is read several times in this handler; Retrofit returns the same
                // converted object each time, so the null check and the later `!!` agree.
                android.util.Log.d(TAG, "获取任务列表响应: successful=${response.isSuccessful}, bodyIsNull=${response.body() == null}")
                if (response.isSuccessful && response.body() != null) {
                    val tasks = response.body()!!
                    android.util.Log.d(TAG, "获取到任务数量: ${tasks.size}")
                    // Logs every task's id, title, points and type before delivery. Long lists
                    // produce one log line per task.
                    tasks.forEachIndexed { index, task ->
                        android.util.Log.d(TAG, "任务 $index: ID=${task.id}, 标题=${task.title}, 积分=${task.points}, 类型=${task.type}")
                    }
                    callback.onSuccess(tasks)
                } else {
                    // `response.code()` is the HTTP status here, not the body's `code` field.
                    android.util.Log.e(TAG, "获取任务列表失败: code=${response.code()}")
                    callback.onFailure("获取任务列表失败")
                }
            }

            override fun onFailure(call: Call<List<Task>>, t: Throwable) {
                android.util.Log.e(TAG, "获取任务列表网络错误: ${t.message}")
                callback.onFailure("网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 提交任务
     */
    fun submitTask(taskID: Int, remarks: String, roomID: Int, callback: SubmitTaskCallback) {
        android.util.Log.d(TAG, "开始提交任务: taskID=$taskID, roomID=$roomID")
        val authHeader = "Bearer ${cache.getToken()}"
        // `remarks` is passed to the service without being logged, while `taskID` and `roomID`
        // are.
        apiService.submitTask(authHeader, taskID, remarks, roomID).enqueue(object : Callback<AppResponse> {
            override fun onResponse(call: Call<AppResponse>, response: Response<AppResponse>) {
                android.util.Log.d(TAG, "提交任务响应: successful=${response.isSuccessful}, bodyIsNull=${response.body() == null}")
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    android.util.Log.d(TAG, "提交任务结果: code=${result.code}")
                    if (result.code == 0) {
                        // Passing `result` lets the caller read any data the server attached to a
                        // successful submission.
                        callback.onSuccess(result)
                    } else {
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    android.util.Log.e(TAG, "提交任务失败: code=${response.code()}")
                    callback.onFailure(-1, "提交任务失败")
                }
            }

            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                android.util.Log.e(TAG, "提交任务网络错误: ${t.message}")
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 完成任务
     */
    fun completeTask(id: Int, callback: CompleteTaskCallback) {
        android.util.Log.d(TAG, "开始完成任务: id=$id")
        val authHeader = "Bearer ${cache.getToken()}"
        apiService.completeTask(authHeader, id).enqueue(object : Callback<AppResponse> {
            override fun onResponse(call: Call<AppResponse>, response: Response<AppResponse>) {
                android.util.Log.d(TAG, "完成任务响应: successful=${response.isSuccessful}, bodyIsNull=${response.body() == null}")
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    android.util.Log.d(TAG, "完成任务结果: code=${result.code}")
                    if (result.code == 0) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    android.util.Log.e(TAG, "完成任务失败: code=${response.code()}")
                    // Both the HTTP-failure path and the null-body path report -1, so callers
                    // cannot tell them apart by code.
                    callback.onFailure(-1, "完成任务失败")
                }
            }

            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                android.util.Log.e(TAG, "完成任务网络错误: ${t.message}")
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 完成红包
     */
    fun completeRedPacked(id: Int, callback: CompleteRedPackedCallback) {
        android.util.Log.d(TAG, "开始完成红包: id=$id")
        val authHeader = "Bearer ${cache.getToken()}"
        // The response type is `apiJModel`; only its `code` and `message` are read, in the same
        // way as `AppResponse` elsewhere.
        apiService.completeRedPacked(authHeader, id).enqueue(object : Callback<apiJModel> {
            override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
                android.util.Log.d(TAG, "完成红包响应: successful=${response.isSuccessful}, bodyIsNull=${response.body() == null}")
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    android.util.Log.d(TAG, "完成红包结果: code=${result.code}")
                    if (result.code == 0) {
                        callback.onSuccess()
                    } else {
                        // A non-zero `code` is forwarded along with the server message, so the
                        // caller can react to specific server codes.
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    android.util.Log.e(TAG, "完成红包失败: code=${response.code()}")
                    callback.onFailure(-1, "完成红包失败")
                }
            }

            override fun onFailure(call: Call<apiJModel>, t: Throwable) {
                android.util.Log.e(TAG, "完成红包网络错误: ${t.message}")
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 搜索视频
     */
    fun searchVideos(keyword: String, pageIndex: Int, callback: SearchVideosCallback) {
        // The log records only the page index, not the search keyword.
        android.util.Log.d(TAG, "开始搜索视频: pageIndex=$pageIndex")
        val authHeader = "Bearer ${cache.getToken()}"
        apiService.searchVideos(authHeader, keyword, pageIndex).enqueue(object : Callback<List<com.talvatec.live.model.VideoListData>> {
            override fun onResponse(call: Call<List<com.talvatec.live.model.VideoListData>>, response: Response<List<com.talvatec.live.model.VideoListData>>) {
                android.util.Log.d(TAG, "搜索视频响应: successful=${response.isSuccessful}, bodyIsNull=${response.body() == null}")
                if (response.isSuccessful && response.body() != null) {
                    // An empty list with a 2xx status still counts as success, so "no results" and
                    // "failed" stay distinguishable to the caller.
                    val r = response.body()!!
                    android.util.Log.d(TAG, "搜索到视频数量: ${r.size}")
                    callback.onSuccess(r)
                } else {
                    android.util.Log.e(TAG, "搜索视频失败: code=${response.code()}")
                    callback.onFailure("搜索视频失败")
                }
            }

            override fun onFailure(call: Call<List<com.talvatec.live.model.VideoListData>>, t: Throwable) {
                android.util.Log.e(TAG, "搜索视频网络错误: ${t.message}")
                callback.onFailure("网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 获取二级菜单类型项
     */
    private fun getSecondTypes(type: String, parentId: Int, callback: SecondTypesCallback) {
        // Private, so only code inside this class can issue it. The `type` and `parentId` pair
        // select which second-level items the server returns.
        val authHeader = "Bearer ${cache.getToken()}"
        apiService.getSecondTypes(authHeader, type, parentId).enqueue(object : Callback<List<com.talvatec.live.model.StringStringKeyValuePair>> {
            override fun onResponse(call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>, response: Response<List<com.talvatec.live.model.StringStringKeyValuePair>>) {
                if (response.isSuccessful && response.body() != null) {
                    // No `code` field is checked for this list type; any non-null body counts as
                    // success.
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onError("获取二级菜单类型项失败")
                }
            }

            override fun onFailure(call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>, t: Throwable) {
                callback.onError("网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 获取一级菜单类型项
     */
    fun getPrimaryTypes(callback: PrimaryTypesCallback?) {
        val authHeader = "Bearer ${cache.getToken()}"
        apiService.getPrimaryTypes(authHeader).enqueue(object : Callback<List<com.talvatec.live.model.StringStringKeyValuePair>> {
            override fun onResponse(call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>, response: Response<List<com.talvatec.live.model.StringStringKeyValuePair>>) {
                if (response.isSuccessful && response.body() != null) {
                    callback?.onSuccess(response.body()!!)
                } else {
                    callback?.onError("获取一级菜单类型项失败")
                }
            }

            override fun onFailure(call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>, t: Throwable) {
                callback?.onError("网络错误: ${t.message}")
            }
        })
    }
    
    /**
     * 提交反馈
     */
    fun feedback(type: String, contents: String, roomID: Int, contact: String, callback: FeedbackCallback) {
        val authHeader = "Bearer ${cache.getToken()}"
        // `FeedbackModel` is filled field by field from the arguments and sent as the request
        // body, not as separate parameters like the other calls.
        val feedbackModel = FeedbackModel()
        feedbackModel.type = type
        feedbackModel.contents = contents
        feedbackModel.roomID = roomID
        feedbackModel.contact = contact
        
        apiService.feedback(authHeader, feedbackModel).enqueue(object : Callback<AppResponse> {
            override fun onResponse(call: Call<AppResponse>, response: Response<AppResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    if (result.code == 0) {
                        callback.onSuccess()
                    } else {
                        callback.onFailure(result.code, result.message)
                    }
                } else {
                    // A failed HTTP status or null body gives the generic message "提交错误" with code
                    // -1, matching the -1 convention of the other submit calls.
                    callback.onFailure(-1, "提交错误")
                }
            }
            
            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                // A transport failure also reports -1, so callers can treat every -1 as a failure
                // with no server-provided code.
                callback.onFailure(-1, "网络错误: ${t.message}")
            }
        })
    }
}
