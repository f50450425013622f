/*
 * Builds one process-wide Retrofit client and ApiService on first use. init must run first,
 * because getRetrofit needs the stored application context for the on-disk HTTP cache and throws
 * IllegalStateException without it. Each request passes three interceptors in the order they are
 * added. The first adds X-Market, the second turns off caching for the string-resources endpoint,
 * and the third is a logger whose lines are masked by sanitizeHttpLog. JSON is parsed with lenient
 * Gson, and Retrofit callbacks are posted to the main thread.
 */
package com.talvatec.live.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talvatec.live.utils.APPUtils
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
public object ApiClient {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the size limit for the network_cache directory.
     */
    private val CACHE_SIZE = 10L * 1024L * 1024L
    private val HTTP_LOG_TAG = "OkHttp"
    @Volatile
    private var svc: ApiService? = null
    /**
     * Every read calls getApiService, so Java and Kotlin callers share the same stored instance.
     */
    @get:JvmName("apiService") val apiService: ApiService get() = getApiService()
    private var context: Context? = null
    @Volatile
    private var retrofit: Retrofit? = null

    @Synchronized
    private fun getRetrofit(): Retrofit {
        // Once built, the client is reused. Because the method is @Synchronized, concurrent first
        // calls build only one instance. Calling init again afterwards does not change the
        // existing client.
        if (retrofit != null) {
            return retrofit!!
        }
        val localContext = context ?: throw IllegalStateException("ApiClient not initialized. Call init() first.")
        val gson = GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Log.d(HTTP_LOG_TAG, sanitizeHttpLog(message))
        }
        loggingInterceptor.redactHeader("Authorization")
        // With level NONE the logger receives no lines, so the header redaction and sanitizing
        // only take effect once the level is raised.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // The system property, when set, replaces the default base URL. Retrofit rejects a base
        // URL that does not end in a slash.
        val baseUrl = System.getProperty("live.api.base") ?: "https://api.example/"
        val cache = Cache(File(localContext.cacheDir, "network_cache"), CACHE_SIZE)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    var request = chain.request()
                    // A caller that sets X-Market itself keeps its own value, and the shared value
                    // is added only when the header is missing.
                    if (request.header("X-Market") != null) {
                        return chain.proceed(request)
                    }
                    return chain.proceed(request.newBuilder().header("X-Market", APPUtils.HEADER).build())
                }
            })
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val path = request.url.encodedPath
                    if (path.endsWith("/App/StringResources")) {
                        val noStore = request.newBuilder()
                            .header("Cache-Control", "no-store")
                            .header("Pragma", "no-cache")
                            .build()
                        val response = chain.proceed(noStore)
                        return response.newBuilder()
                            .header("Cache-Control", "no-store")
                            .build()
                    }
                    return chain.proceed(request)
                }
            })
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .build()
        val built = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            // Answers on the main thread, as Retrofit does by itself on Android, on any VM
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit = built
        return built
    }

    private fun sanitizeHttpLog(message: String): String {
        // For example, "?Token=abc&page=1" becomes "?Token=***&page=1", and "Bearer xyz" becomes
        // "Bearer ***". Both patterns ignore case.
        val sanitizedQuery = SENSITIVE_QUERY_VALUE_REGEX.replace(message, "$1***")
        return BEARER_TOKEN_REGEX.replace(sanitizedQuery, "$1***")
    }

    @JvmStatic
    public fun getApiService(): ApiService {
        if (svc == null) {
            svc = getRetrofit().create(ApiService::class.java)
        }
        return svc!!
    }

    @JvmStatic
    public fun init(appContext: Context) {
        this.context = appContext.applicationContext
    }

    /**
     * This matches a listed parameter name after ? or & and masks its value up to the next & or
     * whitespace.
     */
    private val SENSITIVE_QUERY_VALUE_REGEX = Regex("(?i)([?&](?:phone|mobile|token|accessToken|refreshToken|loginToken|code|deviceId|deviceNo|openId|kk)=)[^&\\s]*")
    private val BEARER_TOKEN_REGEX = Regex("(?i)(Bearer\\s+)[^\\s,]+")
}
