/*
 * Receives the result of syncing the live nickname profile and decides whether to build the
 * audience view. On failure it shows a short toast and still initializes the view if asked. On
 * success it only initializes the view when asked, with no toast. Both paths run on the UI thread
 * and do nothing once the activity is finishing or destroyed.
 */
package com.talvatec.live.activity.live

import android.widget.Toast

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class AudienceSyncProfileCallback(
    private val initializeViewAfterSync: Boolean,
    private val activity: AudienceActivity
) : TUIRoomDefine.ActionCallback {
    
    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        // 即使失败也初始化界面
        activity.runOnUiThread {
            // 检查Activity状态
            if (!activity.isFinishing && !activity.isDestroyed) {
                Toast.makeText(activity, "同步直播昵称失败: ${message}", Toast.LENGTH_SHORT).show()
                if (initializeViewAfterSync) {
                    activity.initializeAudienceView()
                }
            }
        }
    }
    
    override fun onSuccess() {
        // 只在需要时初始化界面
        if (initializeViewAfterSync) {
            // 在主线程中初始化界面
            activity.runOnUiThread {
                // 检查Activity状态
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.initializeAudienceView()
                }
            }
        }
    }
}
