// Stand-in for the Tencent room engine (not served by any registry here): the gift and like manager API; the work is done in impl.room.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares the gift and like API as abstract methods with plain data holders. The maps and lists
 * start empty rather than null, and both Observer callbacks have empty bodies.
 */
public abstract class TUILiveGiftManager {
    public static class GiftInfo {
        public String giftId = "";
        public String name = "";
        public String desc = "";
        public String iconUrl = "";
        public String resourceUrl = "";
        public long level;
        public long coins;
        public Map<String, String> extensionInfo = new HashMap<>();
    }

    public static class GiftCategory {
        public String categoryId = "";
        public String name = "";
        public String desc = "";
        public Map<String, String> extensionInfo = new HashMap<>();
        public List<GiftInfo> giftList = new ArrayList<>();
    }

    public interface GetGiftListCallback { void onSuccess(List<GiftCategory> categoryList); void onError(Error error, String message); }

    public abstract static class Observer {
        public void onReceiveGiftMessage(String roomId, GiftInfo giftInfo, long count, TUIRoomDefine.UserInfo sender) {}
        public void onReceiveLikesMessage(String roomId, long totalLikesReceived, TUIRoomDefine.UserInfo sender) {}
    }

    public abstract void addObserver(Observer observer);
    public abstract void removeObserver(Observer observer);
    public abstract void getGiftList(String roomId, GetGiftListCallback callback);
    public abstract void sendGift(String roomId, String giftId, int count, TUIRoomDefine.ActionCallback callback);
    public abstract void sendLike(String roomId, int count, TUIRoomDefine.ActionCallback callback);
}
