/*
 * Adapts a live info lookup to a room info callback by forwarding only the roomInfo field of the
 * result, while errors pass through unchanged.
 */
package app.liveroom;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

public final class LiveInfoRoomCallback implements TUILiveListManager.LiveInfoCallback {
    public final TUIRoomDefine.GetRoomInfoCallback callback;

    public LiveInfoRoomCallback(TUIRoomDefine.GetRoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TUILiveListManager.LiveInfo liveInfo) {
        if (this.callback != null) {
            // A null LiveInfo still reports success, with a null room info.
            this.callback.onSuccess(liveInfo != null ? liveInfo.roomInfo : null);
        }
    }

    @Override
    public void onError(TUICommonDefine.Error error, String message) {
        if (this.callback != null) {
            this.callback.onError(error, message);
        }
    }
}
