/*
 * Handles the result of the TUI login: success asks the activity to sync the live user profile,
 * and failure shows a long toast on the UI thread.
 */
package com.talvatec.live.activity.live

import android.widget.Toast

import com.tencent.qcloud.tuicore.interfaces.TUICallback

class AudienceEnsureTuiLoginCallback(private val activity: AudienceActivity) : TUICallback() {
    
    override fun onError(errorCode: Int, errorMessage: String?) {
        activity.runOnUiThread {
            // Two error codes get fixed messages; any other code shows the SDK's own message text.
            val message = when (errorCode) {
                6012 -> "登录过期，请重新登录"
                6013 -> "IM SDK未初始化，请重启应用后重试"
                else -> "登录失败: $errorMessage"
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
    
    override fun onSuccess() {
        // 登录成功后同步用户资料
        activity.syncLiveUserProfile()
    }
}
