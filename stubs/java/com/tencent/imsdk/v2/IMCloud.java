// Stand-in for the Tencent IM cloud (not served by any registry here): its public members stand for the IM server's REST
// API (user signatures, profiles, group custom data push, dismissing a group, sending as a user, reset); the rest is the
// in-memory state of all users, friends, groups, conversations and messages that V2TIMManager and its sub-managers serve
// the logged-in user from.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class IMCloud {
    static final String AV = "AVChatRoom";
    static final Object L = IMCloud.class;

    static final class User {
        final V2TIMUserFullInfo p = new V2TIMUserFullInfo();
        final Map<String, String> friends = new LinkedHashMap<>(); // userID -> remark
        final Set<String> black = new LinkedHashSet<>();
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> deleted = new HashSet<>(); // msgIDs this user deleted or cleared
        final Map<String, Integer> opts = new HashMap<>(); // conversationID -> receive option

        User(String id) { p.userID = id; }

        String id() { return p.userID; }
    }

    static final class Conv {
        String id, peer, draft;
        boolean group, pinned;
        int unread;
        long order, marks, draftTime;
    }

    static final class Group {
        final V2TIMGroupInfo i;
        final Map<String, V2TIMGroupMemberFullInfo> m = new LinkedHashMap<>();

        Group(V2TIMGroupInfo i) { this.i = i; }
    }

    static final class FriendApp {
        String from, to, wording, remark;
        int addType;
        boolean read;
    }

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<FriendApp> friendApps = new ArrayList<>();
    static final List<V2TIMGroupApplication> groupApps = new ArrayList<>();
    static final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    static final Map<String, V2TIMMessage> messages = new HashMap<>();
    static String loginUser;
    static boolean inited;
    static long counter;

    // Client side: kept by reset().
    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> advListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMFriendshipListener> friendListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    private IMCloud() {}

    /** The UserSig the backend hands to the app for {@code userID}; also imports the account. */
    public static synchronized String genUserSig(String userID) {
        user(userID);
        return sig(userID);
    }

    /** Delivers {@code data} to the group listeners' onReceiveRESTCustomData if the logged-in user is in the group. */
    public static synchronized void pushGroupRESTCustomData(String groupID, byte[] data) {
        Group g = groups.get(groupID);
        if (g != null) groupEvent(g, l -> l.onReceiveRESTCustomData(groupID, data));
    }

    /** Sends a custom group message as {@code senderUserID} (stored in the group's history); no-op for an unknown group. */
    public static synchronized void sendGroupCustomMessage(String groupID, String senderUserID, byte[] data) {
        if (!groups.containsKey(groupID)) return;
        V2TIMCustomElem e = new V2TIMCustomElem();
        e.data = data;
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, e);
        stamp(m, user(senderUserID), groupID, null);
        deliver(m, true);
    }

    /** The profile of {@code userID}; the room engine shares these accounts and takes names and avatars from here. */
    public static synchronized V2TIMUserFullInfo getUserProfile(String userID) { return profile(userID); }

    /** Sets the nickname and avatar of {@code userID}, as the room engine's setSelfInfo does. */
    public static synchronized void setUserProfile(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo p = user(userID).p;
        p.nickName = nickName;
        p.faceUrl = faceUrl;
    }

    /** Dismisses the group as its owner (as the room engine ends a live's group); no-op for an unknown group. */
    public static synchronized void dismissGroup(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) return;
        String owner = null;
        for (V2TIMGroupMemberFullInfo m : g.m.values()) if (m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) owner = m.userID;
        V2TIMGroupMemberInfo op = member(g, owner);
        groupEvent(g, l -> l.onGroupDismissed(groupID, op));
        groups.remove(groupID);
        groupApps.removeIf(x -> groupID.equals(x.groupID));
    }

    /** Forgets all users, groups, conversations and messages, and logs the app out. Listeners stay registered. */
    public static synchronized void reset() {
        users.clear();
        groups.clear();
        friendApps.clear();
        groupApps.clear();
        history.clear();
        messages.clear();
        loginUser = null;
    }

    /**
     * This stub's UserSig is a hex SHA-256 digest of a fixed prefix and the user ID, with no key
     * or expiry. A real UserSig is signed with the app's secret key and expires.
     */
    static String sig(String userID) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("im-cloud-stand-in:" + userID).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing shared by the managers (all called while holding L) ----

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static void ok(V2TIMCallback cb) { if (cb != null) post(cb::onSuccess); }

    static void fail(V2TIMCallback cb, int code, String desc) { if (cb != null) post(() -> cb.onError(code, desc)); }

    static <T> void ok(V2TIMValueCallback<? super T> cb, T v) { if (cb != null) post(() -> cb.onSuccess(v)); }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) { if (cb != null) post(() -> cb.onError(code, desc)); }

    static void failAny(Object cb, int code, String desc) {
        if (cb instanceof V2TIMCallback) fail((V2TIMCallback) cb, code, desc);
        else if (cb instanceof V2TIMValueCallback) fail((V2TIMValueCallback<?>) cb, code, desc);
    }

    static User me() { return loginUser == null ? null : users.get(loginUser); }

    static User me(V2TIMCallback cb) {
        User u = me();
        if (u == null) fail(cb, 6014, "not logged in");
        return u;
    }

    static User me(V2TIMValueCallback<?> cb) {
        User u = me();
        if (u == null) fail(cb, 6014, "not logged in");
        return u;
    }

    static User user(String id) { return users.computeIfAbsent(id, User::new); }

    static <T> List<T> list(T t) { return new ArrayList<>(Collections.singletonList(t)); }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String newId(String prefix) { return prefix + System.currentTimeMillis() + "-" + (++counter); }

    static V2TIMUserFullInfo profile(String id) {
        User u = users.get(id);
        if (u != null) return u.p.copy();
        V2TIMUserFullInfo p = new V2TIMUserFullInfo();
        p.userID = id;
        return p;
    }

    static V2TIMFriendInfo friend(User u, String id) {
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = id;
        f.friendRemark = u.friends.get(id);
        f.userProfile = profile(id);
        return f;
    }

    static void friendEvent(User u, Consumer<V2TIMFriendshipListener> f) {
        if (u.id().equals(loginUser)) for (V2TIMFriendshipListener l : friendListeners) post(() -> f.accept(l));
    }

    static void groupEvent(Group g, Consumer<V2TIMGroupListener> f) {
        if (loginUser != null && g.m.containsKey(loginUser)) for (V2TIMGroupListener l : groupListeners) post(() -> f.accept(l));
    }

    // ---- messages ----

    static V2TIMMessage newMessage(int type, V2TIMElem e) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = newId("msg-");
        m.elemType = type;
        m.elem = e;
        m.timestamp = now();
        return m;
    }

    static void stamp(V2TIMMessage m, User from, String groupID, String to) {
        m.sender = from.id();
        m.nickName = from.p.nickName;
        m.groupID = groupID;
        m.to = to;
        m.userID = to;
        m.timestamp = now();
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        m.self = true;
    }

    static String key(String a, String b) { return a.compareTo(b) < 0 ? "c2c:" + a + "|" + b : "c2c:" + b + "|" + a; }

    static String key(User u, Conv c) { return c.group ? "group:" + c.peer : key(u.id(), c.peer); }

    static String key(V2TIMMessage m) { return m.groupID != null ? "group:" + m.groupID : key(m.sender, m.to); }

    /** History under {@code key} that {@code u} has not deleted, oldest first. */
    static List<V2TIMMessage> visible(User u, String key) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (V2TIMMessage m : history.getOrDefault(key, Collections.emptyList())) if (!u.deleted.contains(m.msgID)) out.add(m);
        return out;
    }

    /** Stores {@code m} (unless online-only) and hands it to every recipient: conversations, unread counts, listeners. */
    static void deliver(V2TIMMessage m, boolean store) {
        boolean tips = m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        Group g = m.groupID == null ? null : groups.get(m.groupID);
        if (store) {
            List<V2TIMMessage> h = history.computeIfAbsent(key(m), k -> new ArrayList<>());
            m.seq = h.size() + 1;
            h.add(m);
            messages.put(m.msgID, m);
        }
        boolean convs = store && (g == null || !AV.equals(g.i.groupType));
        Collection<String> to = g != null ? new ArrayList<>(g.m.keySet()) : new LinkedHashSet<>(Arrays.asList(m.sender, m.to));
        for (String r : to) {
            User u = users.get(r);
            if (u == null) continue;
            boolean own = r.equals(m.sender) && !tips;
            String cid = g != null ? "group_" + m.groupID : "c2c_" + (r.equals(m.sender) ? m.to : m.sender);
            if (!own && u.opts.getOrDefault(cid, 0) == 1) continue;
            if (convs) {
                Conv c = u.convs.get(cid);
                boolean isNew = c == null;
                if (isNew) u.convs.put(cid, c = conv(u, cid, false));
                c.order = ++counter;
                if (!own && !tips) c.unread++;
                convEvent(u, c, isNew);
            }
            if (!own && r.equals(loginUser)) recv(m.view(r), g);
        }
    }

    static void recv(V2TIMMessage m, Group g) {
        for (V2TIMAdvancedMsgListener l : advListeners) post(() -> l.onRecvNewMessage(m));
        V2TIMTextElem t = m.getTextElem();
        V2TIMCustomElem c = m.getCustomElem();
        if (t == null && c == null) return;
        V2TIMGroupMemberInfo gm = g == null ? null : member(g, m.sender);
        V2TIMUserInfo ui = profile(m.sender);
        for (V2TIMSimpleMsgListener l : simpleListeners) post(() -> {
            if (g == null && t != null) l.onRecvC2CTextMessage(m.msgID, ui, t.text);
            else if (g == null) l.onRecvC2CCustomMessage(m.msgID, ui, c.data);
            else if (t != null) l.onRecvGroupTextMessage(m.msgID, m.groupID, gm, t.text);
            else l.onRecvGroupCustomMessage(m.msgID, m.groupID, gm, c.data);
        });
    }

    // ---- conversations ----

    /** The conversation {@code id} of {@code u}; a new one is made (and stored if {@code create}); null for a bad ID. */
    static Conv conv(User u, String id, boolean create) {
        Conv c = id == null ? null : u.convs.get(id);
        if (c != null || id == null) return c;
        boolean g = id.startsWith("group_");
        if (!g && !id.startsWith("c2c_") || id.length() == (g ? 6 : 4)) return null;
        c = new Conv();
        c.id = id;
        c.group = g;
        c.peer = id.substring(g ? 6 : 4);
        c.order = ++counter;
        if (create) {
            u.convs.put(id, c);
            convEvent(u, c, true);
        }
        return c;
    }

    static V2TIMConversation view(User u, Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        v.type = c.group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        v.unreadCount = c.unread;
        v.pinned = c.pinned;
        v.draftText = c.draft;
        v.draftTimestamp = c.draftTime;
        v.orderKey = (c.pinned ? 1L << 40 : 0) + c.order;
        v.recvOpt = u.opts.getOrDefault(c.id, 0);
        if (c.group) {
            Group g = groups.get(c.peer);
            v.groupType = g == null ? "Work" : g.i.groupType;
            v.showName = g == null || empty(g.i.groupName) ? c.peer : g.i.groupName;
            v.faceUrl = g == null ? null : g.i.faceUrl;
        } else {
            User p = users.get(c.peer);
            String r = u.friends.get(c.peer);
            v.showName = !empty(r) ? r : p != null && !empty(p.p.nickName) ? p.p.nickName : c.peer;
            v.faceUrl = p == null ? null : p.p.faceUrl;
        }
        List<V2TIMMessage> h = visible(u, key(u, c));
        if (!h.isEmpty()) v.lastMessage = h.get(h.size() - 1).view(u.id());
        return v;
    }

    static long unread(User u) {
        long n = 0;
        for (Conv c : u.convs.values()) n += c.unread;
        return n;
    }

    static void convEvent(User u, Conv c, boolean isNew) {
        if (!u.id().equals(loginUser)) return;
        V2TIMConversation v = view(u, c);
        long total = unread(u);
        for (V2TIMConversationListener l : convListeners) post(() -> {
            List<V2TIMConversation> list = new ArrayList<>(Collections.singletonList(v));
            if (isNew) l.onNewConversation(list);
            else l.onConversationChanged(list);
            l.onTotalUnreadMessageCountChanged(total);
        });
    }

    static void touch(User u, String id) {
        Conv c = u.convs.get(id);
        if (c != null) convEvent(u, c, false);
    }

    // ---- groups ----

    static V2TIMGroupMemberFullInfo member(Group g, String id) {
        V2TIMGroupMemberFullInfo s = g.m.get(id), v = new V2TIMGroupMemberFullInfo();
        v.userID = id;
        if (s != null) {
            v.role = s.role;
            v.muteUntil = s.muteUntil;
            v.nameCard = s.nameCard;
        }
        User u = users.get(id);
        if (u != null) {
            v.nickName = u.p.nickName;
            v.faceUrl = u.p.faceUrl;
        }
        return v;
    }

    static List<V2TIMGroupMemberInfo> members(Group g, Collection<String> ids) {
        List<V2TIMGroupMemberInfo> l = new ArrayList<>();
        for (String id : ids) l.add(member(g, id));
        return l;
    }

    static int role(Group g, String id) {
        V2TIMGroupMemberFullInfo s = g.m.get(id);
        return s == null ? 0 : s.role;
    }

    static void addMember(Group g, String id, int role) {
        V2TIMGroupMemberFullInfo s = new V2TIMGroupMemberFullInfo();
        s.userID = id;
        s.role = role;
        g.m.put(id, s);
    }

    static V2TIMGroupInfo info(Group g, User u) {
        V2TIMGroupInfo v = g.i.copy();
        v.memberCount = g.m.size();
        v.role = role(g, u.id());
        v.recvOpt = u.opts.getOrDefault("group_" + g.i.groupID, 0);
        return v;
    }

    /** Stores a group tip from {@code op} in the group's history (live rooms keep none). */
    static void tips(Group g, String op, int type, Collection<String> ids, List<V2TIMGroupChangeInfo> gc, List<V2TIMGroupMemberChangeInfo> mc) {
        if (AV.equals(g.i.groupType)) return;
        V2TIMGroupTipsElem e = new V2TIMGroupTipsElem();
        e.type = type;
        e.opMember = member(g, op);
        if (ids != null) e.memberList = members(g, ids);
        if (gc != null) e.groupChangeInfoList = gc;
        if (mc != null) e.memberChangeInfoList = mc;
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, e);
        stamp(m, user(op), g.i.groupID, null);
        deliver(m, true);
    }
}
