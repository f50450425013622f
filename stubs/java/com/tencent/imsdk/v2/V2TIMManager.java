// Stand-in for the Tencent IM SDK (not served by any registry here): entry point; serves the one logged-in user of this process from IMCloud.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.common.IMContext;

import java.util.ArrayList;
import java.util.List;

import static com.tencent.imsdk.v2.IMCloud.*;

public class V2TIMManager {
    private static final V2TIMManager I = new V2TIMManager();

    public static V2TIMManager getInstance() { return I; }
    public static V2TIMMessageManager getMessageManager() { return V2TIMMessageManager.I; }
    public static V2TIMFriendshipManager getFriendshipManager() { return V2TIMFriendshipManager.I; }
    public static V2TIMGroupManager getGroupManager() { return V2TIMGroupManager.I; }
    public static V2TIMConversationManager getConversationManager() { return V2TIMConversationManager.I; }

    /**
     * sdkAppID and config are ignored in this stub, which only records the application context and
     * sets the initialized flag; the SDK uses the app ID to tie the process to that application.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (context == null) return false;
        IMContext.getInstance().setApplicationContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        synchronized (L) { inited = true; }
        return true;
    }

    /** Fails with 6013 before initSDK and with 70001 for a UserSig that IMCloud.genUserSig did not give for this user. */
    public void login(String userID, String userSig, V2TIMCallback cb) {
        synchronized (L) {
            if (!inited) fail(cb, 6013, "sdk not initialized");
            else if (empty(userID) || !sig(userID).equals(userSig)) fail(cb, 70001, "userSig invalid for " + userID);
            else {
                user(userID);
                loginUser = userID;
                ok(cb);
            }
        }
    }

    public void logout(V2TIMCallback cb) {
        synchronized (L) {
            loginUser = null;
            ok(cb);
        }
    }

    public String getLoginUser() { synchronized (L) { return loginUser; } }

    /** Seconds. */
    public long getServerTime() { return now(); }

    public void addIMSDKListener(V2TIMSDKListener l) { if (l != null && !sdkListeners.contains(l)) sdkListeners.add(l); }
    public void addSimpleMsgListener(V2TIMSimpleMsgListener l) { if (l != null && !simpleListeners.contains(l)) simpleListeners.add(l); }
    public void removeSimpleMsgListener(V2TIMSimpleMsgListener l) { simpleListeners.remove(l); }
    public void addGroupListener(V2TIMGroupListener l) { if (l != null && !groupListeners.contains(l)) groupListeners.add(l); }
    public void removeGroupListener(V2TIMGroupListener l) { groupListeners.remove(l); }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMUserFullInfo>> cb) {
        synchronized (L) {
            if (me(cb) == null) return;
            List<V2TIMUserFullInfo> out = new ArrayList<>();
            for (String id : userIDList) if (users.containsKey(id)) out.add(profile(id));
            ok(cb, out);
        }
    }

    /** Changes the fields set in {@code info}. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            u.p.merge(info);
            V2TIMUserFullInfo p = u.p.copy();
            for (V2TIMSDKListener l : sdkListeners) post(() -> l.onSelfInfoUpdated(p));
            ok(cb);
        }
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<? super String> cb) {
        V2TIMGroupInfo i = new V2TIMGroupInfo();
        i.groupType = groupType;
        i.groupID = groupID;
        i.groupName = groupName;
        getGroupManager().createGroup(i, null, cb);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback cb) { V2TIMGroupManager.I.join(groupID, message, cb); }

    public void quitGroup(String groupID, V2TIMCallback cb) { V2TIMGroupManager.I.quit(groupID, cb); }

    public void dismissGroup(String groupID, V2TIMCallback cb) { V2TIMGroupManager.I.dismiss(groupID, cb); }

    /**
     * priority is ignored in this stub, here and in sendGroupCustomMessage below; the SDK uses it
     * to decide which group messages are dropped first when sending is throttled.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<? super V2TIMMessage> cb) {
        V2TIMMessage m = V2TIMMessageManager.I.createTextMessage(text);
        return V2TIMMessageManager.I.send(m, null, groupID, false, cb);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<? super V2TIMMessage> cb) {
        V2TIMMessage m = V2TIMMessageManager.I.createCustomMessage(customData, null, null);
        return V2TIMMessageManager.I.send(m, null, groupID, false, cb);
    }
}
