/*
 * Process-wide singleton that forwards room signature requests to NetworkManager and relays its
 * success or error unchanged to the caller's own UserSigCallback, so callers need not use
 * NetworkManager's callback type.
 */
package com.talvatec.live.utils

import android.content.Context
import com.talvatec.live.network.NetworkManager

class UserSigManager private constructor(context: Context) {
    private val networkManager: NetworkManager
    
    companion object {
        private const val TAG = "UserSigManager"
        @Volatile
        private var instance: UserSigManager? = null
        
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserSigManager {
            if (instance == null) {
                instance = UserSigManager(context.applicationContext)
            }
            return instance!!
        }
    }
    
    init {
        networkManager = NetworkManager.getInstance(context)
    }
    
    /**
     * 获取用户签名
     */
    fun getUserSig(roomId: Int, callback: UserSigCallback) {
        // No thread switch happens here, so the caller's callback runs on whatever thread
        // NetworkManager reports on.
        networkManager.getUserSig(roomId, object : NetworkManager.UserSigCallback {
            override fun onSuccess(userSig: String?) {
                callback.onSuccess(userSig)
            }
            
            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }
    
    /**
     * 回调接口
     */
    interface UserSigCallback {
        fun onSuccess(userSig: String?)
        fun onError(error: String)
    }
}
