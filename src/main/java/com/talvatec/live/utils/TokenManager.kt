/*
 * Keeps the signed-in user's token with a local expiry time, plus user id, user type, exchange id
 * and mobile, in the private "user_prefs" preferences. It sits behind one instance built on the
 * application context. Token reads unwrap a value stored as a JSON object to its accessToken
 * field. Expiry checks ask JwtUtils first and the stored expiry second. refreshToken sends the
 * current token to the server, stores the reply through saveTokenWithJwtParsing, and clears the
 * token on an unsuccessful response.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.talvatec.live.network.ApiService
import com.talvatec.live.network.RefreshTokenRequest
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 用户Token管理类，集中存储用户认证信息
 */
class TokenManager private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )
    /**
     * Obtained once at construction and reused for every refresh call.
     */
    private val apiService: ApiService = com.talvatec.live.network.ApiClient.getApiService()

    /**
     * 获取存储的用户交易所ID
     */
    fun getExchangeId(): String {
        return sharedPreferences.getString(KEY_EXCHANGE_ID, "") ?: ""
    }

    /**
     * 保存用户交易所ID
     */
    fun saveExchangerId(exchangeId: String?) {
        sharedPreferences.edit().putString(KEY_EXCHANGE_ID, exchangeId).apply()
    }

    /**
     * 获取存储的用户手机号
     */
    fun getMobile(): String {
        return sharedPreferences.getString(KEY_MOBILE, "") ?: ""
    }

    /**
     * 保存用户手机号
     */
    fun saveMobile(mobile: String?) {
        sharedPreferences.edit().putString(KEY_MOBILE, mobile).apply()
    }

    /**
     * 清除Token信息
     */
    fun clearToken() {
        // Only the token, user id and expiry are removed; exchange id, mobile and user type
        // remain.
        sharedPreferences.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_USER_ID)
            .remove(KEY_TOKEN_EXPIRY)
            .apply()
    }

    /**
     * 获取存储的Token
     */
    fun getToken(): String {
        val token = sharedPreferences.getString(KEY_TOKEN, "") ?: ""
        // 如果返回的是JSON，尝试解析并提取accessToken
        if (token.startsWith("{") && token.endsWith("}")) {
            // A stored value of {"accessToken":"abc"} yields "abc". If the braces hold invalid
            // JSON, or JSON without that key, an exception is thrown and the raw stored string is
            // returned instead.
            return try {
                val jsonObject = JSONObject(token)
                jsonObject.getString("accessToken")
            } catch (e: JSONException) {
                token
            }
        }
        return token
    }

    /**
     * 获取存储的用户ID
     */
    fun getUserId(): String {
        return sharedPreferences.getString(KEY_USER_ID, "") ?: ""
    }

    /**
     * 获取用户类型
     * @return -1表示未设置用户类型
     */
    fun getUserType(): Int {
        return sharedPreferences.getInt(KEY_USER_TYPE, -1)
    }

    /**
     * 检查用户是否已登录（是否有有效的token）
     */
    fun hasValidToken(): Boolean {
        return getToken().isNotEmpty() && !isTokenExpired()
    }

    /**
     * 检查当前token是否已过期（优先使用JWT解析）
     */
    fun isTokenExpired(): Boolean {
        // Checks run in order: an empty token means expired, then a JwtUtils verdict of expired
        // wins, then the stored expiry decides. Example: a token saved at time T with 3600 seconds
        // reads as expired just after T + 3600 s, even if JwtUtils still accepts it.
        val token = getToken()

        // 如果没有token，认为已过期
        if (token.isEmpty()) {
            return true
        }

        // 首先尝试JWT解析检查token是否过期
        if (JwtUtils.isTokenExpired(token)) {
            return true
        }

        // 如果JWT解析认为token没过期，再检查本地存储的过期时间作为备用验证
        val tokenExpiryTime = sharedPreferences.getLong(KEY_TOKEN_EXPIRY, 0)
        val currentTime = System.currentTimeMillis()

        // 如果没有过期时间记录，以JWT解析结果为准
        if (tokenExpiryTime == 0L) {
            // Zero means no expiry was stored or it was cleared, so the JwtUtils verdict stands.
            return false
        }

        return currentTime > tokenExpiryTime
    }

    /**
     * 检查token是否即将过期
     */
    fun isTokenExpiringSoon(): Boolean {
        val token = getToken()
        // No stored expiry is consulted here; only JwtUtils decides.
        if (token.isEmpty()) {
            return true
        }

        return JwtUtils.isTokenExpiringSoon(token)
    }

    /**
     * 刷新token的回调接口
     */
    interface TokenRefreshCallback {
        fun onSuccess(newToken: String)
        fun onFailure(error: String)
    }

    /**
     * 刷新token
     */
    fun refreshToken(callback: TokenRefreshCallback) {
        val currentToken = getToken()
        if (currentToken.isEmpty()) {
            callback.onFailure("当前Token为空，无法刷新")
            return
        }

        val refreshRequest = RefreshTokenRequest(currentToken, "")
        // The call is asynchronous: this method returns at once, and the callback fires when
        // Retrofit delivers the response.
        apiService.refreshToken(refreshRequest, "Bearer $currentToken")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        try {
                            // The body is read once into a string, which serves both the JSON
                            // check and the raw fallback. Any exception while reading or saving
                            // goes to onFailure.
                            val responseBody = response.body()!!.string()

                            // 尝试解析JSON响应
                            val newToken = if (responseBody.startsWith("{") && responseBody.endsWith("}")) {
                                try {
                                    val jsonObject = JSONObject(responseBody)
                                    jsonObject.getString("accessToken")
                                } catch (e: JSONException) {
                                    responseBody // 如果解析失败，直接使用原始响应
                                }
                            } else {
                                responseBody // 如果不是JSON，直接使用原始响应
                            }

                            // 保存新token
                            saveTokenWithJwtParsing(newToken)
                            callback.onSuccess(newToken)
                        } catch (e: Exception) {
                            callback.onFailure("解析刷新Token响应失败: ${e.message}")
                        }
                    } else {
                        // 清除无效token
                        clearToken()

                        // A non-2xx code or an empty body has already cleared the token above, so
                        // hasValidToken() returns false afterwards.
                        callback.onFailure("刷新Token失败，响应码: ${response.code()}，请重新登录")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A transport failure leaves the stored token untouched.
                    callback.onFailure("网络错误: ${t.message}")
                }
            })
    }

    /**
     * 保存Token，默认使用24小时过期时间
     */
    fun saveToken(token: String?) {
        saveToken(token, 24 * 60 * 60)
    }

    /**
     * 保存Token并指定过期时间
     * @param token 用户Token
     * @param expiresInSeconds Token过期时间（秒）
     */
    fun saveToken(token: String?, expiresInSeconds: Int) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_TOKEN, token)

        // 计算并存储Token过期时间（当前时间 + expiresIn秒）
        val expiryTime = System.currentTimeMillis() + (expiresInSeconds * 1000L)
        // The 1000L factor makes the sum a Long, so 86,400 s becomes now + 86,400,000 ms without
        // Int overflow.
        editor.putLong(KEY_TOKEN_EXPIRY, expiryTime)

        editor.apply()
    }

    /**
     * 保存Token，优先使用JWT解析获取过期时间
     * @param token 用户Token
     */
    fun saveTokenWithJwtParsing(token: String?) {
        // 首先尝试从JWT token中解析过期时间
        val jwtExpirationTime = JwtUtils.getExpirationTime(token)

        // The code treats the value as epoch milliseconds, so an expiry 7,200,000 ms ahead gives
        // 7200 seconds. A past expiry gives a negative count, so the stored time has already
        // passed. A value of zero or less falls back to one day.
        if (jwtExpirationTime > 0) {
            // 从JWT中获取到过期时间，计算剩余秒数
            val currentTime = System.currentTimeMillis()
            val remainingSeconds = ((jwtExpirationTime - currentTime) / 1000).toInt()
            saveToken(token, remainingSeconds)
        } else {
            // 无法从JWT解析，使用默认过期时间（24小时）
            saveToken(token, 24 * 60 * 60)
        }
    }

    /**
     * 保存用户ID
     */
    fun saveUserId(userId: String?) {
        sharedPreferences.edit().putString(KEY_USER_ID, userId).apply()
    }

    /**
     * 保存用户类型
     */
    fun saveUserType(userType: String?) {
        // Text that is not a number, or null, becomes -1, the same value getUserType() uses for
        // unset; "3" is stored as 3.
        sharedPreferences.edit().putInt(KEY_USER_TYPE, userType?.toIntOrNull() ?: -1).apply()
    }

    companion object {
        private const val TAG = "TokenManager"
        private const val PREF_NAME = "user_prefs"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EXCHANGE_ID = "exchange_id"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_USER_TYPE = "user_type"
        private const val KEY_TOKEN_EXPIRY = "token_expiry" // Token过期时间

        @Volatile
        private var instance: TokenManager? = null

        /**
         * 获取单例实例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager {
            if (instance == null) {
                instance = TokenManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
