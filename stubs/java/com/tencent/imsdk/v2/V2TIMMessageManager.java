// Stand-in for the Tencent IM SDK (not served by any registry here): message creation, sending, history, revoke and delete, over IMCloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.tencent.imsdk.v2.IMCloud.*;

public class V2TIMMessageManager {
    static final V2TIMMessageManager I = new V2TIMMessageManager();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener l) { if (l != null && !advListeners.contains(l)) advListeners.add(l); }
    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener l) { advListeners.remove(l); }

    private static V2TIMMessage make(int type, V2TIMElem e) { synchronized (L) { return newMessage(type, e); } }

    private static String uuid() { synchronized (L) { return newId("file-"); } }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem e = new V2TIMTextElem();
        e.text = text;
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, e);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMCustomElem e = new V2TIMCustomElem();
        e.data = data;
        e.description = description;
        e.extension = extension;
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, e);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath, uuid()));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMSoundElem e = new V2TIMSoundElem();
        e.path = soundPath;
        e.bytes = V2TIMElem.read(soundPath);
        e.uuid = uuid();
        e.duration = duration;
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, e);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMFileElem e = new V2TIMFileElem();
        e.path = filePath;
        e.fileName = fileName;
        e.bytes = V2TIMElem.read(filePath);
        e.uuid = uuid();
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, e);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMVideoElem e = new V2TIMVideoElem();
        e.videoPath = videoFilePath;
        e.videoType = type;
        e.duration = duration;
        e.video = V2TIMElem.read(videoFilePath);
        e.videoUUID = uuid();
        e.snapshotPath = snapshotPath;
        e.snapshot = V2TIMElem.read(snapshotPath);
        e.snapshotUUID = uuid();
        int[] wh = V2TIMImageElem.bounds(snapshotPath);
        e.snapshotWidth = wh[0];
        e.snapshotHeight = wh[1];
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, e);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem e = new V2TIMFaceElem();
        e.index = index;
        e.data = data;
        return make(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, e);
    }

    /** Sends to {@code receiver} (C2C) or {@code groupID}; returns the message ID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> cb) {
        // priority and offlinePushInfo are ignored in this stub; the SDK uses priority to rank
        // delivery and offlinePushInfo for the push notification that an offline receiver gets.
        return send(message, receiver, groupID, onlineUserOnly, cb);
    }

    String send(V2TIMMessage m, String receiver, String groupID, boolean onlineOnly, V2TIMValueCallback<? super V2TIMMessage> cb) {
        synchronized (L) {
            if (m == null) {
                fail(cb, 6017, "message is null");
                return null;
            }
            User u = me(cb);
            if (u == null) return m.msgID;
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            int code = 0;
            String err = null;
            if (!empty(groupID)) {
                Group g = groups.get(groupID);
                V2TIMGroupMemberFullInfo s = g == null ? null : g.m.get(u.id());
                if (g == null) { code = 10010; err = "group not found"; }
                else if (s == null) { code = 10007; err = "not a group member"; }
                else if (s.muteUntil > now() || g.i.allMuted && s.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) { code = 10017; err = "muted in this group"; }
            } else if (!empty(receiver)) {
                User r = users.get(receiver);
                if (r == null) { code = 20003; err = "user not found"; }
                else if (r.black.contains(u.id())) { code = 20007; err = "blocked by the receiver"; }
            } else {
                code = 6017;
                err = "no receiver and no group";
            }
            if (code == 0 && m.missingMedia()) { code = 6004; err = "media file not readable"; }
            if (code != 0) {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, code, err);
                return m.msgID;
            }
            stamp(m, u, empty(groupID) ? null : groupID, empty(groupID) ? receiver : null);
            V2TIMMessage stored = m.copy();
            deliver(stored, !onlineOnly);
            m.seq = stored.seq;
            boolean media = m.elem instanceof V2TIMImageElem || m.elem instanceof V2TIMSoundElem || m.elem instanceof V2TIMVideoElem || m.elem instanceof V2TIMFileElem;
            if (cb != null) post(() -> {
                // This stub reports upload progress once, at 100, and only for media messages; the
                // SDK calls onProgress repeatedly as the upload advances.
                if (media && cb instanceof V2TIMSendCallback) ((V2TIMSendCallback<?>) cb).onProgress(100);
                cb.onSuccess(m);
            });
            return m.msgID;
        }
    }

    /** Older pages come newest first, newer pages oldest first; lastMsgSeq (without lastMsg) includes that message. */
    public void getHistoryMessageList(V2TIMMessageListGetOption o, V2TIMValueCallback<? super List<V2TIMMessage>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            String key = !empty(o.groupID) ? "group:" + o.groupID : !empty(o.userID) ? IMCloud.key(u.id(), o.userID) : null;
            if (key == null) {
                fail(cb, 6017, "no userID or groupID");
                return;
            }
            // Cloud and local get types are handled alike in this stub, since both read the same
            // stored history; in the SDK the local types read only the device's message store.
            boolean newer = o.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG || o.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
            long anchor = -1;
            boolean inclusive = false;
            if (o.lastMsg != null) {
                V2TIMMessage s = messages.get(o.lastMsg.msgID);
                anchor = s != null ? s.seq : o.lastMsg.seq;
            } else if (o.lastMsgSeq > 0) {
                anchor = o.lastMsgSeq;
                inclusive = true;
            }
            List<V2TIMMessage> pick = new ArrayList<>();
            for (V2TIMMessage m : visible(u, key)) {
                if (o.messageTypeList != null && !o.messageTypeList.isEmpty() && !o.messageTypeList.contains(m.elemType)) continue;
                boolean in = anchor < 0 || (newer ? m.seq > anchor : m.seq < anchor) || inclusive && m.seq == anchor;
                if (in) pick.add(m);
            }
            int n = o.count > 0 ? o.count : 20;
            if (newer) pick = pick.subList(0, Math.min(n, pick.size()));
            else {
                pick = pick.subList(Math.max(0, pick.size() - n), pick.size());
                Collections.reverse(pick = new ArrayList<>(pick));
            }
            List<V2TIMMessage> out = new ArrayList<>();
            for (V2TIMMessage m : pick) out.add(m.view(u.id()));
            ok(cb, out);
        }
    }

    /** The sender, or an admin or the owner of the message's group, may revoke. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            V2TIMMessage s = msg == null ? null : messages.get(msg.msgID);
            Group g = s == null || s.groupID == null ? null : groups.get(s.groupID);
            // No time limit applies to revoking in this stub, whereas the SDK refuses to revoke a
            // message once a configured time window after sending has passed.
            if (s == null || s.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) fail(cb, 6017, "message not found or not sent");
            else if (!u.id().equals(s.sender) && (g == null || role(g, u.id()) < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN))
                fail(cb, 10007, "no permission to revoke");
            else {
                s.status = msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                s.revokerInfo = msg.revokerInfo = u.p.copy();
                touch(u, s.groupID != null ? "group_" + s.groupID : "c2c_" + (u.id().equals(s.sender) ? s.to : s.sender));
                ok(cb);
            }
        }
    }

    /** Deletes for the logged-in user only. */
    public void deleteMessages(List<V2TIMMessage> list, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            for (V2TIMMessage m : list) {
                u.deleted.add(m.msgID);
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                V2TIMMessage s = messages.get(m.msgID);
                if (s != null) touch(u, s.groupID != null ? "group_" + s.groupID : "c2c_" + (u.id().equals(s.sender) ? s.to : s.sender));
            }
            ok(cb);
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback cb) { clear("c2c_" + userID, cb); }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback cb) { clear("group_" + groupID, cb); }

    static void clear(String convID, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            Conv c = conv(u, convID, false);
            if (c == null) {
                fail(cb, 6017, "invalid conversation");
                return;
            }
            for (V2TIMMessage m : visible(u, IMCloud.key(u, c))) u.deleted.add(m.msgID);
            touch(u, convID);
            ok(cb);
        }
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            for (String id : userIDList) {
                u.opts.put("c2c_" + id, opt);
                touch(u, "c2c_" + id);
            }
            ok(cb);
        }
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMReceiveMessageOptInfo>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMReceiveMessageOptInfo> out = new ArrayList<>();
            for (String id : userIDList) out.add(new V2TIMReceiveMessageOptInfo(u.opts.getOrDefault("c2c_" + id, 0)));
            ok(cb, out);
        }
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            if (!groups.containsKey(groupID)) {
                fail(cb, 10010, "group not found");
                return;
            }
            u.opts.put("group_" + groupID, opt);
            touch(u, "group_" + groupID);
            ok(cb);
        }
    }
}
