// Stand-in for the Tencent room engine (not served by any registry here): the battle (PK) API; the work is done in impl.room.
package com.tencent.cloud.tuikit.engine.extension;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.Error;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares the battle (PK) API as abstract methods plus plain data holders with no logic of their
 * own. Every Observer callback has an empty body, so a subclass overrides only the events it
 * handles. A new BattleConfig asks for a response by default, since needResponse starts true.
 */
public abstract class TUILiveBattleManager {
    public enum BattleCode {
        SUCCESS(0), USER_NOT_EXIST(1), BATTLING(2), RETRY(3);

        private final int value;

        BattleCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum BattleStoppedReason { TIME_OVER, OTHER_EXIT }

    public static class BattleConfig {
        public int duration;
        public boolean needResponse = true;
        public String extensionInfo = "";
    }

    public static class BattleUser {
        public String roomId = "";
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public int score;
    }

    public static class BattleInfo {
        public String battleId = "";
        public BattleConfig config = new BattleConfig();
        public long startTime;
        public long endTime;
        public BattleUser inviter = new BattleUser();
        public List<BattleUser> inviteeList = new ArrayList<>();
    }

    public interface BattleRequestCallback {
        void onSuccess(BattleInfo battleInfo, Map<String, BattleCode> resultMap);
        void onError(Error error, String message);
    }

    public abstract static class Observer {
        public void onBattleStarted(BattleInfo battleInfo) {}
        public void onBattleEnded(BattleInfo battleInfo, BattleStoppedReason reason) {}
        public void onUserJoinBattle(String battleId, BattleUser battleUser) {}
        public void onUserExitBattle(String battleId, BattleUser battleUser) {}
        public void onBattleScoreChanged(String battleId, List<BattleUser> battleUserList) {}
        public void onBattleRequestReceived(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
        public void onBattleRequestCancelled(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
        public void onBattleRequestTimeout(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
        public void onBattleRequestAccept(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
        public void onBattleRequestReject(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
    }

    public abstract void addObserver(Observer observer);
    public abstract void removeObserver(Observer observer);
    public abstract void requestBattle(BattleConfig config, List<String> userIdList, int timeoutSeconds, BattleRequestCallback callback);
    public abstract void cancelBattleRequest(String battleId, List<String> userIdList, TUIRoomDefine.ActionCallback callback);
    public abstract void acceptBattle(String battleId, TUIRoomDefine.ActionCallback callback);
    public abstract void rejectBattle(String battleId, TUIRoomDefine.ActionCallback callback);
    public abstract void exitBattle(String battleId, TUIRoomDefine.ActionCallback callback);
}
