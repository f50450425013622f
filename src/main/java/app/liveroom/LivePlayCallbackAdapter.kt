/*
 * Passes playback events for a LiveCoreView to that view's logger, tagging each entry with its oid
 * and user ID; onPlayError is logged at a different level and also records the error and its
 * message.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.LiveCoreView

class LivePlayCallbackAdapter(
    private val liveCoreView: LiveCoreView
) : TUIRoomDefine.PlayCallback {
    override fun onLoading(userId: String?) {
        liveCoreView.logger.log(0, "oid:${liveCoreView.oid}, onLoading:userId$userId")
    }

    override fun onPlaying(userId: String?) {
        liveCoreView.logger.log(0, "oid:${liveCoreView.oid}, onPlaying:userId$userId")
    }

    override fun onPlayError(userId: String?, error: TUICommonDefine.Error?, errorMessage: String?) {
        liveCoreView.logger.log(2, "oid:${liveCoreView.oid}, onPlayError:userId$userId, error$error, message$errorMessage")

    }
}
