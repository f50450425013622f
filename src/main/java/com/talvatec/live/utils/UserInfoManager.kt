/*
 * Stores a UserInfo's id, username, mobile and avatar in the private "user_info" preferences,
 * behind one instance built on the application context. This file is separate from the
 * "user_prefs" file that TokenManager uses, so clearing one leaves the other intact. getUserInfo
 * always returns a new object and fills absent fields with 0 or an empty string.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.talvatec.live.model.UserInfo

/**
 * 用户信息管理类，管理用户基本信息
 */
class UserInfoManager private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * 清除用户信息
     */
    fun clearUserInfo() {
        // clear() removes every key in the "user_info" file.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * 获取存储的用户信息
     */
    fun getUserInfo(): UserInfo {
        val userInfo = UserInfo()
        userInfo.setId(sharedPreferences.getInt(KEY_USER_ID, 0))
        userInfo.setUsername(sharedPreferences.getString(KEY_USERNAME, ""))
        userInfo.setMobile(sharedPreferences.getString(KEY_MOBILE, ""))
        userInfo.setAvatar(sharedPreferences.getString(KEY_AVATAR, ""))
        return userInfo
    }

    /**
     * 检查是否有用户信息
     */
    fun hasUserInfo(): Boolean {
        // An id of 0 counts as no user, which is also the default getUserInfo falls back to.
        return sharedPreferences.contains(KEY_USER_ID) && sharedPreferences.getInt(KEY_USER_ID, 0) != 0
    }

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userInfo: UserInfo) {
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_USER_ID, userInfo.getId())
        editor.putString(KEY_USERNAME, userInfo.getUsername())
        editor.putString(KEY_MOBILE, userInfo.getMobile())
        editor.putString(KEY_AVATAR, userInfo.getAvatar())
        editor.apply()
    }

    companion object {
        private const val PREF_NAME = "user_info"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USERNAME = "username"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_AVATAR = "avatar"

        @Volatile
        private var instance: UserInfoManager? = null

        /**
         * 获取单例实例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserInfoManager {
            if (instance == null) {
                // Holding the application context lets the instance outlive any Activity that
                // first requested it.
                instance = UserInfoManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
