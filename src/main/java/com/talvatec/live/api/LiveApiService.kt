/*
 * Declares a Retrofit endpoint that fetches the caller's live rooms and lazily builds one shared
 * implementation of it. getInstance creates an OkHttp client whose interceptor stamps an X-Market
 * header on outgoing requests, wraps that client in Retrofit with a Gson converter, and caches the
 * generated service in a volatile field so later callers reuse it.
 */
package com.talvatec.live.api

import com.talvatec.live.model.LiveRoom
import com.talvatec.live.utils.APPUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface LiveApiService {
    /**
     * Each call must supply the Authorization token itself, because the client adds only X-Market.
     * Gson parses the JSON body into the LiveRoom list.
     */
    @GET("Live/My")
    fun getLiveRooms(
        @Header("Authorization") token: String,
        @Query("type") type: Int
    ): Call<List<LiveRoom>>

    class Factory private constructor() {
        companion object {
            @Volatile
            private var service: LiveApiService? = null

            @JvmStatic
            fun getInstance(): LiveApiService {
                // The unsynchronized check keeps the path lock-free once the service exists. The
                // second check inside the lock stops two threads that both saw null from each
                // building a client and a service.
                if (service == null) {
                    synchronized(this) {
                        if (service == null) {
                            val client = OkHttpClient.Builder()
                                .addInterceptor(object : Interceptor {
                                    @Throws(IOException::class)
                                    override fun intercept(chain: Interceptor.Chain): Response {
                                        val request = chain.request()
                                        // Add the X-Market header if the request does not carry one
                                        if (request.header("X-Market") == null) {
                                            val newRequest = request.newBuilder()
                                                .header("X-Market", APPUtils.HEADER)
                                                .build()
                                            return chain.proceed(newRequest)
                                        }
                                        return chain.proceed(request)
                                    }
                                })
                                .build()

                            val retrofit = Retrofit.Builder()
                                .baseUrl("https://appapi.example/")
                                .client(client)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build()

                            service = retrofit.create(LiveApiService::class.java)
                        }
                    }
                }
                return service!!
            }
        }
    }
}
