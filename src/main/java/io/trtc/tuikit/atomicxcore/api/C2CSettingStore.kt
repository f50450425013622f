/*
 * Declares the settings store for one other user: each setting is its own StateFlow, and the
 * fetch, remark, blacklist and delete calls each take an optional completion that defaults to
 * null.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.FriendSettingStore

abstract class C2CSettingStore(open val userID: String) {

    companion object {
        @JvmStatic
        fun create(userID: String): C2CSettingStore {
            // Each call builds a new FriendSettingStore, so callers never share an instance.
            return FriendSettingStore(userID)
        }
    }

    abstract val c2cSettingState: C2CSettingState
    abstract fun fetchUserInfo(completion: CompletionHandler? = null)
    abstract fun setUserRemark(remark: String, completion: CompletionHandler? = null)
    abstract fun addToBlacklist(completion: CompletionHandler? = null)
    abstract fun removeFromBlacklist(completion: CompletionHandler? = null)
    abstract fun checkBlacklistStatus(completion: CompletionHandler? = null)
    abstract fun deleteFriend(completion: CompletionHandler? = null)
}
