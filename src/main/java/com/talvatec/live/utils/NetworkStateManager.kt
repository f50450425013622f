/*
 * Tracks whether the device has a usable network, notifies registered listeners of changes, and
 * offers a type label and a retry helper for network work. A ConnectivityManager callback,
 * registered by startListening and removed by stopListening, updates a cached availability flag
 * and passes each event to a snapshot of the listener set. The constructor sets that flag from a
 * one-off check; no listener can exist yet, so that check notifies no one. isNetworkAvailable asks
 * the system on every call instead of reading the flag, and executeWithRetry calls it as a gate
 * before every attempt.
 */
package com.talvatec.live.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

class NetworkStateManager(context: Context) {

    companion object {
        private const val TAG = "NetworkStateManager"
    }

    // 使用应用Context
    private val appContext = context.applicationContext
    
    /**
     * Null when the service is missing; every use goes through ?. or an elvis, so the class falls
     * back to "no network" instead of throwing.
     */
    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * The same instance is registered and unregistered, because ConnectivityManager identifies a
     * registration by this object; a second startListening without stopListening is rejected by
     * the system and only logged.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = NetworkCallbackImpl()
    /**
     * Guarded by synchronizing on the set itself; being a set, adding the same listener twice
     * still gives one notification per event.
     */
    private val listeners = HashSet<OnNetworkStateChangeListener>()
    /**
     * Written by init and by the callback, but read only by checkNetworkState, to skip notifying
     * when nothing changed.
     */
    private var networkAvailableState = false

    interface OnNetworkStateChangeListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
        fun onNetworkError(message: String)
    }

    init {
        try {
            // 初始化网络状态
            checkNetworkState()
        } catch (e: SecurityException) {
            Log.e(TAG, "网络权限不足: ${e.message}")
            networkAvailableState = false
        } catch (e: Exception) {
            Log.e(TAG, "初始化网络状态失败: ${e.message}")
            networkAvailableState = false
        }
    }

    private fun checkNetworkState() {
        try {
            val available = isNetworkAvailable()
            // Notifies only on a real change; starting from false, a first result of true flips
            // the flag.
            if (available != networkAvailableState) {
                networkAvailableState = available
                notifyNetworkStateChange(available)
            }
        } catch (e: Exception) {
            Log.e(TAG, "检查网络状态异常: ${e.message}")
        }
    }

    /**
     * Registered without a Handler, so these methods run on a ConnectivityManager background
     * thread, and so do the listener calls they make.
     */
    inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Unlike checkNetworkState, this notifies every time, so listeners may receive
            // onNetworkAvailable repeatedly without an onNetworkLost in between.
            networkAvailableState = true
            notifyNetworkStateChange(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            networkAvailableState = false
            notifyNetworkStateChange(false)
        }

        /**
         * Capability changes update neither the flag nor any listener.
         */
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }

        // 网络不可用时通知错误
        override fun onUnavailable() {
            // Reported through onNetworkError, not onNetworkLost, so listeners must handle both to
            // catch every loss of service.
            super.onUnavailable()
            networkAvailableState = false
            notifyNetworkError("网络不可用")
        }
    }

    fun startListening() {
        try {
            // API 24 and above follows only the default network; older versions use a request
            // built with no filters, so events can come from networks other than the active one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                val networkRequest = NetworkRequest.Builder().build()
                connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "网络监听权限不足: ${e.message}")
        } catch (e: Exception) {
            Log.e(TAG, "开始网络监听失败: ${e.message}")
        }
    }

    fun stopListening() {
        try {
            // Every exception is swallowed, including one for a callback never registered, so
            // calling stop without start only logs nothing and returns.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }
    }

    // 通知监听器网络错误
    private fun notifyNetworkError(message: String) {
        // The copy is taken under the lock and listeners run outside it, so a listener may add or
        // remove listeners during a notification without a ConcurrentModificationException.
        synchronized(listeners) { listeners.toList() }.forEach { it.onNetworkError(message) }
    }

    private fun notifyNetworkStateChange(isAvailable: Boolean) {
        synchronized(listeners) { listeners.toList() }.forEach {
            if (isAvailable) {
                it.onNetworkAvailable()
            } else {
                it.onNetworkLost()
            }
        }
    }

    fun isNetworkAvailable(): Boolean {
        // 使用空安全操作符，防止空指针异常
        val cm = connectivityManager ?: return false
        try {
            // On API 23 and above the active network must carry Wi-Fi, cellular or Ethernet
            // transport; any other transport, such as Bluetooth, counts as unavailable.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork ?: return false
                val capabilities = cm.getNetworkCapabilities(network)
                capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = cm.activeNetworkInfo
                @Suppress("DEPRECATION")
                networkInfo?.isConnected ?: false
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "网络权限不足，无法检查网络状态: ${e.message}")
            return false
        } catch (e: Exception) {
            Log.e(TAG, "检查网络状态异常: ${e.message}")
            return false
        }
    }

    fun getNetworkType(): String {
        try {
            // Runs the availability check first, so the transport lookups below only run when that
            // check passed.
            if (!isNetworkAvailable()) {
                return "无网络连接"
            }

            // 添加空安全处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager?.activeNetwork ?: return "未知网络"
                val capabilities = connectivityManager?.getNetworkCapabilities(network) ?: return "未知网络"
                // When a network has several transports, Wi-Fi wins over cellular, and cellular
                // wins over Ethernet.
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动数据"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
                    else -> "未知网络"
                }
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager?.activeNetworkInfo
                    ?: return "未知网络"

                @Suppress("DEPRECATION")
                return when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> "移动数据"
                    ConnectivityManager.TYPE_WIFI -> "WiFi"
                    ConnectivityManager.TYPE_ETHERNET -> "以太网"
                    else -> "未知网络"
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "网络权限不足，无法获取网络类型: ${e.message}")
            // Failures return distinct labels instead of throwing, so callers always receive a
            // display string.
            return "网络权限不足"
        } catch (e: Exception) {
            Log.e(TAG, "获取网络类型异常: ${e.message}")
            return "网络错误"
        }
    }

    // 提供添加/移除监听器的方法
    fun addNetworkStateListener(listener: OnNetworkStateChangeListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeNetworkStateListener(listener: OnNetworkStateChangeListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    // 网络重试机制
    fun executeWithRetry(task: NetworkTask, maxRetries: Int) {
        // The public entry starts the attempt counter at 0.
        executeWithRetry(task, maxRetries, 0)
    }

    /**
     * The delay grows linearly: 1 s, 2 s, 3 s. With maxRetries = 3 there are up to four attempts
     * over about 6 s of waiting. Retries run on a new background thread, while the first attempt runs on
     * the caller's thread.
     */
    private fun executeWithRetry(task: NetworkTask, maxRetries: Int, currentRetry: Int) {
        // Checked before every attempt, retries included: if the network is gone when a retry
        // starts, onError fires at once and no more retries follow.
        if (!isNetworkAvailable()) {
            task.onError("网络连接不可用，请检查网络设置")
            return
        }
        
        try {
            // onSuccess sits inside the try, so an exception thrown by onSuccess itself also
            // counts as a failure and causes execute to run again.
            task.execute()
            task.onSuccess()
        } catch (e: Exception) {
            if (currentRetry < maxRetries) {
                // 延迟后在后台线程重试
                Handler(Looper.getMainLooper()).postDelayed({
                    Thread { executeWithRetry(task, maxRetries, currentRetry + 1) }.start()
                }, (currentRetry + 1) * 1000L)
            } else {
                // With maxRetries 0 or less, the first failure ends here; the message quotes
                // maxRetries, not the number of attempts made.
                task.onError("网络请求失败，已重试 $maxRetries 次")
            }
        }
    }

    /**
     * execute signals failure by throwing, and any Exception counts; the helper decides which
     * callback follows.
     */
    interface NetworkTask {
        fun execute()
        fun onSuccess()
        fun onError(error: String)
    }
}
