// Stand-in for the Tencent IM SDK (not served by any registry here): friends, friend requests and blacklist of the logged-in user, over IMCloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import static com.tencent.imsdk.v2.IMCloud.*;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager I = new V2TIMFriendshipManager();

    public void addFriendListener(V2TIMFriendshipListener l) { if (l != null && !friendListeners.contains(l)) friendListeners.add(l); }
    public void removeFriendListener(V2TIMFriendshipListener l) { friendListeners.remove(l); }

    public void getFriendList(V2TIMValueCallback<? super List<V2TIMFriendInfo>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendInfo> out = new ArrayList<>();
            for (String id : u.friends.keySet()) out.add(friend(u, id));
            ok(cb, out);
        }
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMFriendInfoResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendInfoResult> out = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                r.friendInfo = friend(u, id);
                r.relation = relation(u, id, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
                if (!users.containsKey(id)) r.resultCode = 30010;
                out.add(r);
            }
            ok(cb, out);
        }
    }

    /** Sets the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            if (!u.friends.containsKey(info.userID)) {
                fail(cb, 30001, "not a friend");
                return;
            }
            u.friends.put(info.userID, info.friendRemark);
            V2TIMFriendInfo f = friend(u, info.userID);
            friendEvent(u, l -> l.onFriendInfoChanged(list(f)));
            touch(u, "c2c_" + info.userID);
            ok(cb);
        }
    }

    /** Adds at once if the user allows anyone (allowType 0); sends a request if they need to confirm (1, the default). */
    public void addFriend(V2TIMFriendAddApplication app, V2TIMValueCallback<? super V2TIMFriendOperationResult> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            String to = app.userID;
            User t = to == null ? null : users.get(to);
            int code = 0;
            String info = "";
            if (t == null || to.equals(u.id())) { code = 30010; info = "user not found"; }
            else if (u.friends.containsKey(to)) info = "already a friend";
            else if (t.black.contains(u.id())) { code = 30525; info = "blocked by the user"; }
            else if (t.p.getAllowType() == 2) { code = 30516; info = "the user accepts no friend requests"; }
            else if (t.p.getAllowType() == 0) {
                befriend(u, t, app.friendRemark, app.addType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
            } else {
                // A request left waiting for the other user's confirmation reports result code 0
                // in this stub, while the IM SDK reports 30539 for that case.
                friendApps.removeIf(x -> x.from.equals(u.id()) && x.to.equals(to));
                FriendApp a = new FriendApp();
                a.from = u.id();
                a.to = to;
                a.wording = app.addWording;
                a.remark = app.friendRemark;
                a.addType = app.addType;
                friendApps.add(a);
                V2TIMFriendApplication v = view(a, u);
                friendEvent(u, l -> l.onFriendApplicationListAdded(list(v)));
                info = "request sent, waiting for the user to accept";
            }
            ok(cb, new V2TIMFriendOperationResult(code, info));
        }
    }

    /** {@code a} puts {@code b} in its list (and, if {@code both}, b puts a in its own). */
    private static void befriend(User a, User b, String remark, boolean both) {
        a.friends.put(b.id(), remark);
        V2TIMFriendInfo fb = friend(a, b.id());
        friendEvent(a, l -> l.onFriendListAdded(list(fb)));
        if (both && !b.friends.containsKey(a.id())) {
            b.friends.put(a.id(), null);
            V2TIMFriendInfo fa = friend(b, a.id());
            friendEvent(b, l -> l.onFriendListAdded(list(fa)));
        }
    }

    private static V2TIMFriendApplication view(FriendApp a, User u) {
        boolean in = a.to.equals(u.id());
        V2TIMFriendApplication v = new V2TIMFriendApplication();
        v.userID = in ? a.from : a.to;
        v.type = in ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        V2TIMUserFullInfo p = profile(v.userID);
        v.nickname = p.nickName;
        v.faceUrl = p.faceUrl;
        v.addWording = a.wording;
        return v;
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendOperationResult> out = new ArrayList<>();
            for (String id : userIDList) {
                boolean had = u.friends.containsKey(id);
                unfriend(u, id, deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
                out.add(new V2TIMFriendOperationResult(had ? 0 : 31704, had ? "" : "not a friend"));
            }
            ok(cb, out);
        }
    }

    private static void unfriend(User u, String id, boolean both) {
        if (u.friends.containsKey(id)) {
            u.friends.remove(id);
            friendEvent(u, l -> l.onFriendListDeleted(list(id)));
            touch(u, "c2c_" + id);
        }
        User o = users.get(id);
        if (both && o != null && o.friends.containsKey(u.id())) {
            o.friends.remove(u.id());
            friendEvent(o, l -> l.onFriendListDeleted(list(u.id())));
        }
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<? super List<V2TIMFriendCheckResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendCheckResult> out = new ArrayList<>();
            for (String id : userIDList) {
                V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
                r.resultType = relation(u, id, checkType);
                out.add(r);
            }
            ok(cb, out);
        }
    }

    private static int relation(User u, String id, int checkType) {
        User o = users.get(id);
        int r = u.friends.containsKey(id) ? 1 : 0;
        if (checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && o != null && o.friends.containsKey(u.id())) r |= 2;
        return r;
    }

    public void getFriendApplicationList(V2TIMValueCallback<? super V2TIMFriendApplicationResult> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            V2TIMFriendApplicationResult r = new V2TIMFriendApplicationResult();
            for (FriendApp a : friendApps) {
                boolean in = a.to.equals(u.id());
                if (!in && !a.from.equals(u.id())) continue;
                r.friendApplicationList.add(view(a, u));
                if (in && !a.read) r.unreadCount++;
            }
            ok(cb, r);
        }
    }

    /** acceptType 1 (agree and add) makes both sides friends; 0 only puts the logged-in user in the requester's list. */
    public void acceptFriendApplication(V2TIMFriendApplication app, int acceptType, V2TIMValueCallback<? super V2TIMFriendOperationResult> cb) {
        handle(app, cb, true, acceptType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD);
    }

    public void refuseFriendApplication(V2TIMFriendApplication app, V2TIMValueCallback<? super V2TIMFriendOperationResult> cb) {
        handle(app, cb, false, false);
    }

    private static void handle(V2TIMFriendApplication app, V2TIMValueCallback<? super V2TIMFriendOperationResult> cb, boolean accept, boolean add) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            String from = app == null ? null : app.userID;
            FriendApp a = null;
            for (FriendApp x : friendApps) if (x.to.equals(u.id()) && x.from.equals(from)) a = x;
            if (a == null) {
                fail(cb, 30001, "no such friend request");
                return;
            }
            friendApps.remove(a);
            friendEvent(u, l -> l.onFriendApplicationListDeleted(list(from)));
            User f = users.get(from);
            if (accept && f != null) {
                befriend(f, u, a.remark, false);
                if (add && !u.friends.containsKey(from)) befriend(u, f, null, false);
            }
            ok(cb, new V2TIMFriendOperationResult(0, ""));
        }
    }

    public void setFriendApplicationRead(V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            for (FriendApp a : friendApps) if (a.to.equals(u.id())) a.read = true;
            friendEvent(u, V2TIMFriendshipListener::onFriendApplicationListRead);
            ok(cb);
        }
    }

    /** Blocking also ends the friendship both ways. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendOperationResult> out = new ArrayList<>();
            List<V2TIMFriendInfo> added = new ArrayList<>();
            for (String id : userIDList) {
                boolean known = users.containsKey(id) && !id.equals(u.id());
                out.add(new V2TIMFriendOperationResult(known ? 0 : 30010, known ? "" : "user not found"));
                if (!known || !u.black.add(id)) continue;
                unfriend(u, id, true);
                added.add(friend(u, id));
            }
            if (!added.isEmpty()) friendEvent(u, l -> l.onBlackListAdd(new ArrayList<>(added)));
            ok(cb, out);
        }
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendOperationResult> out = new ArrayList<>();
            List<String> removed = new ArrayList<>();
            for (String id : userIDList) {
                boolean had = u.black.remove(id);
                if (had) removed.add(id);
                out.add(new V2TIMFriendOperationResult(had ? 0 : 31704, had ? "" : "not in the blacklist"));
            }
            if (!removed.isEmpty()) friendEvent(u, l -> l.onBlackListDeleted(new ArrayList<>(removed)));
            ok(cb, out);
        }
    }

    public void getBlackList(V2TIMValueCallback<? super List<V2TIMFriendInfo>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMFriendInfo> out = new ArrayList<>();
            for (String id : u.black) out.add(friend(u, id));
            ok(cb, out);
        }
    }
}
