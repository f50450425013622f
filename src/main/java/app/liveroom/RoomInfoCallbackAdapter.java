/*
 * Forwards a live info result to a room info callback as just its roomInfo field and passes errors
 * through as given; nothing happens when no callback is set.
 */
package app.liveroom;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

public final class RoomInfoCallbackAdapter implements TUILiveListManager.LiveInfoCallback {
    public final TUIRoomDefine.GetRoomInfoCallback callback;

    public RoomInfoCallbackAdapter(TUIRoomDefine.GetRoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TUILiveListManager.LiveInfo liveInfo) {
        if (callback != null) {
            // A null LiveInfo is reported as success with a null room info.
            callback.onSuccess(liveInfo != null ? liveInfo.roomInfo : null);
        }
    }

    @Override
    public void onError(TUICommonDefine.Error error, String s) {
        if (callback != null) {
            callback.onError(error, s);
        }
    }
}
