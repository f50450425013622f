/*
 * Lazily builds one shared Retrofit client and one ApiLiving service, both guarded by
 * double-checked locking on the companion object. init must store the application context before
 * the first getApiService call, because building the client needs its cache directory. Every
 * request passes through an interceptor that supplies a default X-Market header, then through
 * body-level logging and a disk cache.
 */
package com.talvatec.live.utils

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API客户端
 * 处理Retrofit实例创建和配置
 */
class ApiClient private constructor() {
    
    companion object {
        // 缓存大小：10MB
        private const val CACHE_SIZE = 10L * 1024 * 1024
        
        /**
         * Holds the application context passed to init, not an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
        
        /**
         * Volatile, so a thread reading outside the lock sees a fully published instance.
         */
        @Volatile
        private var retrofit: Retrofit? = null
        
        @Volatile
        private var apiService: ApiLiving? = null
        
        /**
         * 使用前必须调用此方法初始化
         * @param appContext 应用上下文
         */
        @JvmStatic
        fun init(appContext: Context) {
            // Calling init again after the client is built has no effect on it, because the cached
            // instance is reused.
            context = appContext.applicationContext
        }
        
        /**
         * 获取Retrofit实例（双重检查锁定）
         */
        private fun getRetrofit(): Retrofit {
            return retrofit ?: synchronized(this) {
                retrofit ?: buildRetrofit().also { retrofit = it }
            }
        }
        
        /**
         * 获取API服务实例（双重检查锁定）
         */
        @JvmStatic
        fun getApiService(): ApiLiving {
            return apiService ?: synchronized(this) {
                // getRetrofit locks the same monitor again, which is allowed because the lock is
                // reentrant.
                apiService ?: getRetrofit().create(ApiLiving::class.java).also { apiService = it }
            }
        }
        
        /**
         * 构建Retrofit实例
         */
        private fun buildRetrofit(): Retrofit {
            // Fails here, on first use, when init was never called.
            val ctx = context ?: throw IllegalStateException("ApiClient not initialized. Call init() first.")
            
            // Gson配置
            val gson = GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
            
            // 日志拦截器
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // BODY level logs full request and response headers and bodies.
                level = HttpLoggingInterceptor.Level.BODY
            }
            
            // 缓存配置
            val cacheDir = File(ctx.cacheDir, "network_cache")
            val cache = Cache(cacheDir, CACHE_SIZE)
            
            // OkHttp配置
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val marketHeader = request.header("X-Market")
                        // A header set by the caller is kept; otherwise the fixed default is
                        // added. This interceptor is added before the logging one, so logged
                        // requests show the header.
                        return if (marketHeader != null) {
                            chain.proceed(request)
                        } else {
                            chain.proceed(request.newBuilder().header("X-Market", "JC").build())
                        }
                    }
                })
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build()
            
            return Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}
