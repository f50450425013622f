/*
 * Reports whether the device has a connected network, using the connectivity service's
 * network-info objects, and treats a missing service or any thrown exception as offline.
 */
package com.talvatec.live.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

/**
 * 网络检测工具类
 */
object NetworkUtils {

    private const val TAG = "NetworkUtils"

    /**
     * @param context 上下文
     * @return 是否有网络连接
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            // The safe cast gives null instead of throwing when the service is absent or of
            // another type, which leads to the false return.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager == null) {
                return false
            }
            
            // Android 6.0 起只检查当前活动网络，更早版本遍历全部网络
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetworkInfo
                network != null && network.isConnected
            } else {
                val allNetworkInfo = connectivityManager.allNetworkInfo
                // On older versions, a single connected network of any type is enough.
                allNetworkInfo.any { it.isConnected }
            }
        } catch (e: Exception) {
            false
        }
    }
}
