// Stand-in for the Tencent IM SDK (not served by any registry here): groups, members, roles, mutes and join requests, over IMCloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import static com.tencent.imsdk.v2.IMCloud.*;
import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
import static com.tencent.imsdk.v2.V2TIMGroupTipsElem.*;

public class V2TIMGroupManager {
    static final V2TIMGroupManager I = new V2TIMGroupManager();
    private static final int ANY = 0, MEMBER = V2TIM_GROUP_MEMBER_ROLE_MEMBER, ADMIN = V2TIM_GROUP_MEMBER_ROLE_ADMIN, OWNER = V2TIM_GROUP_MEMBER_ROLE_OWNER;

    /** The group, if it exists and the logged-in user's role there is at least {@code minRole}; else reports to {@code cb}. */
    private static Group check(String groupID, User u, int minRole, Object cb) {
        Group g = groupID == null ? null : groups.get(groupID);
        if (g == null) failAny(cb, 10010, "group not found");
        else if (role(g, u.id()) < minRole) failAny(cb, 10007, minRole > MEMBER ? "no permission" : "not a group member");
        else return g;
        return null;
    }

    /** Join option defaults: live rooms, meetings and communities let anyone in, public groups ask, work groups are invite-only. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<? super String> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            String id = empty(info.groupID) ? newId("@group-") : info.groupID;
            if (groups.containsKey(id)) {
                fail(cb, 10021, "group ID already in use");
                return;
            }
            V2TIMGroupInfo i = info.copy();
            i.groupID = id;
            if (empty(i.groupType)) i.groupType = "Work";
            String t = i.groupType;
            if (i.addOpt == null) i.addOpt = AV.equals(t) || "Meeting".equals(t) || "Community".equals(t) ? 2 : "Public".equals(t) ? 1 : 0;
            if (i.approveOpt == null) i.approveOpt = 2;
            Group g = new Group(i);
            addMember(g, u.id(), OWNER);
            List<String> added = new ArrayList<>();
            if (memberList != null) for (V2TIMCreateGroupMemberInfo c : memberList) {
                if (!users.containsKey(c.userID) || g.m.containsKey(c.userID)) continue;
                addMember(g, c.userID, c.role == ADMIN ? ADMIN : MEMBER);
                added.add(c.userID);
            }
            groups.put(id, g);
            if (!AV.equals(t)) conv(u, "group_" + id, true);
            if (!added.isEmpty()) tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_INVITE, added, null, null);
            ok(cb, id);
        }
    }

    /** Fails with 10013 when the group asks for approval: the request then waits for an admin. */
    void join(String groupID, String message, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, ANY, cb);
            if (g == null) return;
            if (g.m.containsKey(u.id())) {
                ok(cb);
            } else if (g.i.getGroupAddOpt() == 0) {
                fail(cb, 10014, "the group takes members by invitation only");
            } else if (g.i.getGroupAddOpt() == 1) {
                groupApps.removeIf(x -> x.handledBy == null && x.applicationType == 0 && groupID.equals(x.groupID) && u.id().equals(x.fromUser));
                V2TIMGroupApplication a = new V2TIMGroupApplication();
                a.groupID = groupID;
                a.fromUser = u.id();
                a.requestMsg = message;
                a.addTime = now();
                groupApps.add(a);
                fail(cb, 10013, "join request sent, waiting for approval");
            } else {
                enter(g, u.id(), u.id(), V2TIM_GROUP_TIPS_TYPE_JOIN);
                ok(cb);
            }
        }
    }

    private static void enter(Group g, String who, String op, int tipType) {
        addMember(g, who, MEMBER);
        tips(g, op, tipType, list(who), null, null);
        V2TIMGroupMemberInfo mv = member(g, who);
        String id = g.i.groupID;
        groupEvent(g, l -> l.onMemberEnter(id, list(mv)));
    }

    /** The owner of a group other than a live room cannot quit (10009). */
    void quit(String groupID, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, MEMBER, cb);
            if (g == null) return;
            if (role(g, u.id()) == OWNER && !AV.equals(g.i.groupType)) {
                fail(cb, 10009, "the owner cannot quit; transfer or dismiss the group");
                return;
            }
            tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_QUIT, null, null, null);
            V2TIMGroupMemberInfo mv = member(g, u.id());
            g.m.remove(u.id());
            groupEvent(g, l -> l.onMemberLeave(groupID, mv));
            ok(cb);
        }
    }

    void dismiss(String groupID, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, OWNER, cb);
            if (g == null) return;
            V2TIMGroupMemberInfo op = member(g, u.id());
            groupEvent(g, l -> l.onGroupDismissed(groupID, op));
            groups.remove(groupID);
            groupApps.removeIf(x -> groupID.equals(x.groupID));
            ok(cb);
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<? super List<V2TIMGroupInfo>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMGroupInfo> out = new ArrayList<>();
            for (Group g : groups.values()) if (g.m.containsKey(u.id())) out.add(info(g, u));
            ok(cb, out);
        }
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<? super List<V2TIMGroupInfoResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMGroupInfoResult> out = new ArrayList<>();
            for (String id : groupIDList) {
                Group g = groups.get(id);
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                if (g == null) {
                    r.resultCode = 10010;
                    r.resultMessage = "group not found";
                } else r.groupInfo = info(g, u);
                out.add(r);
            }
            ok(cb, out);
        }
    }

    /** Changes the fields set in {@code info}: any member of a work group, else admins and the owner. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(info.groupID, u, MEMBER, cb);
            if (g == null) return;
            if (!"Work".equals(g.i.groupType) && role(g, u.id()) < ADMIN) {
                fail(cb, 10007, "no permission");
                return;
            }
            V2TIMGroupInfo i = g.i;
            List<V2TIMGroupChangeInfo> ch = new ArrayList<>();
            // Only the name, notification, face URL, join option and invite option are applied
            // here; an introduction set in info is ignored, unlike the SDK, whose setGroupInfo
            // also changes the group introduction.
            if (info.groupName != null && !info.groupName.equals(i.groupName))
                ch.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, i.groupName = info.groupName, 0, false));
            if (info.notification != null && !info.notification.equals(i.notification))
                ch.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, i.notification = info.notification, 0, false));
            if (info.faceUrl != null && !info.faceUrl.equals(i.faceUrl))
                ch.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, i.faceUrl = info.faceUrl, 0, false));
            if (info.addOpt != null && !info.addOpt.equals(i.addOpt))
                ch.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT, null, i.addOpt = info.addOpt, false));
            if (info.approveOpt != null && !info.approveOpt.equals(i.approveOpt))
                ch.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_APPROVE_OPT, null, i.approveOpt = info.approveOpt, false));
            changed(g, u, ch, null);
            ok(cb);
        }
    }

    private static void changed(Group g, User u, List<V2TIMGroupChangeInfo> ch, List<String> ids) {
        if (ch.isEmpty()) return;
        tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE, ids, ch, null);
        String id = g.i.groupID;
        groupEvent(g, l -> l.onGroupInfoChanged(id, new ArrayList<>(ch)));
    }

    /** filter: 0 all, 1 owner, 2 admins, 4 plain members; pages of 100, nextSeq 0 on the last page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<? super V2TIMGroupMemberInfoResult> cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, MEMBER, cb);
            if (g == null) return;
            List<String> ids = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo s : g.m.values())
                if (filter == 0 || filter == 1 && s.role == OWNER || filter == 2 && s.role == ADMIN || filter == 4 && s.role == MEMBER) ids.add(s.userID);
            int from = (int) Math.min(Math.max(nextSeq, 0), ids.size()), to = Math.min(from + 100, ids.size());
            V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
            for (String id : ids.subList(from, to)) r.memberInfoList.add(member(g, id));
            r.nextSeq = to < ids.size() ? to : 0;
            ok(cb, r);
        }
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<? super List<V2TIMGroupMemberFullInfo>> cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, ANY, cb);
            if (g == null) return;
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (String id : memberList) if (g.m.containsKey(id)) out.add(member(g, id));
            ok(cb, out);
        }
    }

    /** Sets the name card: one's own, or as admin or owner that of a lower member. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, MEMBER, cb);
            if (g == null) return;
            V2TIMGroupMemberFullInfo s = g.m.get(info.userID);
            if (s == null || !u.id().equals(info.userID) && role(g, u.id()) <= s.role) fail(cb, 10007, "no permission or not a member");
            else {
                // Only the name card is copied; other fields set in info are ignored, unlike the
                // SDK, whose setGroupMemberInfo also writes the member's custom fields.
                s.nameCard = info.nameCard;
                ok(cb);
            }
        }
    }

    /** Admins and the owner mute lower members for {@code seconds} (0 unmutes). */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, ADMIN, cb);
            if (g == null) return;
            V2TIMGroupMemberFullInfo s = g.m.get(userID);
            if (s == null || s.role >= role(g, u.id())) {
                fail(cb, 10007, "no permission or not a member");
                return;
            }
            s.muteUntil = seconds > 0 ? now() + seconds : 0;
            V2TIMGroupMemberChangeInfo ci = new V2TIMGroupMemberChangeInfo(userID, Math.max(seconds, 0));
            tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE, list(userID), null, list(ci));
            groupEvent(g, l -> l.onMemberInfoChanged(groupID, list(ci)));
            ok(cb);
        }
    }

    public void muteAllGroupMembers(String groupID, boolean isMute, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, ADMIN, cb);
            if (g == null) return;
            if (g.i.allMuted != isMute) {
                g.i.allMuted = isMute;
                changed(g, u, list(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null, 0, isMute)), null);
            }
            ok(cb);
        }
    }

    /** The owner makes a member admin (300) or plain member (200). */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, OWNER, cb);
            if (g == null) return;
            V2TIMGroupMemberFullInfo s = g.m.get(userID);
            if (s == null || s.role == OWNER || role != ADMIN && role != MEMBER) {
                fail(cb, 6017, "not a member, the owner, or a bad role");
                return;
            }
            if (s.role != role) {
                s.role = role;
                tips(g, u.id(), role == ADMIN ? V2TIM_GROUP_TIPS_TYPE_SET_ADMIN : V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN, list(userID), null, null);
                V2TIMGroupMemberInfo op = member(g, u.id()), mv = member(g, userID);
                groupEvent(g, l -> {
                    if (role == ADMIN) l.onGrantAdministrator(groupID, op, list(mv));
                    else l.onRevokeAdministrator(groupID, op, list(mv));
                });
            }
            ok(cb);
        }
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, OWNER, cb);
            if (g == null) return;
            V2TIMGroupMemberFullInfo s = g.m.get(userID);
            if (s == null || userID.equals(u.id())) {
                fail(cb, 6017, "not another member");
                return;
            }
            s.role = OWNER;
            g.m.get(u.id()).role = MEMBER;
            changed(g, u, list(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, userID, 0, false)), list(userID));
            ok(cb);
        }
    }

    /** Invite option 0 lets only admins invite, 1 makes members' invites wait for an admin, 2 lets anyone invite. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<? super List<V2TIMGroupMemberOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, MEMBER, cb);
            if (g == null) return;
            boolean admin = role(g, u.id()) >= ADMIN;
            int opt = g.i.getGroupApproveOpt();
            if (opt == 0 && !admin) {
                fail(cb, 10007, "only admins may invite to this group");
                return;
            }
            List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
            List<String> added = new ArrayList<>();
            for (String id : userList) {
                int r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC;
                if (!users.containsKey(id)) r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL;
                else if (g.m.containsKey(id)) r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID;
                else if (opt == 1 && !admin) {
                    V2TIMGroupApplication a = new V2TIMGroupApplication();
                    a.groupID = groupID;
                    a.fromUser = u.id();
                    a.toUser = id;
                    a.addTime = now();
                    a.applicationType = V2TIMGroupApplication.V2TIM_GROUP_INVITE_APPROVED_BY_ADMIN;
                    groupApps.add(a);
                    r = V2TIMGroupMemberOperationResult.OPERATION_RESULT_PENDING;
                } else {
                    addMember(g, id, MEMBER);
                    added.add(id);
                }
                out.add(new V2TIMGroupMemberOperationResult(id, r));
            }
            if (!added.isEmpty()) {
                tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_INVITE, added, null, null);
                V2TIMGroupMemberInfo op = member(g, u.id());
                List<V2TIMGroupMemberInfo> mv = members(g, added);
                groupEvent(g, l -> l.onMemberInvited(groupID, op, new ArrayList<>(mv)));
            }
            ok(cb, out);
        }
    }

    /** Admins and the owner remove lower members; {@code reason} and {@code duration} are not kept. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, int duration,
                                V2TIMValueCallback<? super List<V2TIMGroupMemberOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            Group g = u == null ? null : check(groupID, u, ADMIN, cb);
            if (g == null) return;
            List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
            List<String> kicked = new ArrayList<>();
            for (String id : memberList) {
                int r = !g.m.containsKey(id) ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID
                        : role(g, id) >= role(g, u.id()) ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC;
                if (r == V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC) kicked.add(id);
                out.add(new V2TIMGroupMemberOperationResult(id, r));
            }
            if (!kicked.isEmpty()) {
                tips(g, u.id(), V2TIM_GROUP_TIPS_TYPE_KICKED, kicked, null, null);
                V2TIMGroupMemberInfo op = member(g, u.id());
                List<V2TIMGroupMemberInfo> mv = members(g, kicked);
                groupEvent(g, l -> l.onMemberKicked(groupID, op, new ArrayList<>(mv)));
                for (String id : kicked) g.m.remove(id);
            }
            ok(cb, out);
        }
    }

    private static boolean handles(User u, V2TIMGroupApplication a) {
        Group g = groups.get(a.groupID);
        return g != null && (a.applicationType == V2TIMGroupApplication.V2TIM_GROUP_INVITE_APPROVED_BY_INVITEE
                ? u.id().equals(a.toUser) : role(g, u.id()) >= ADMIN);
    }

    /** Requests of the groups where the logged-in user is admin or owner, handled ones included. */
    public void getGroupApplicationList(V2TIMValueCallback<? super V2TIMGroupApplicationResult> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            V2TIMGroupApplicationResult r = new V2TIMGroupApplicationResult();
            for (V2TIMGroupApplication a : groupApps) {
                if (!handles(u, a)) continue;
                V2TIMGroupApplication v = a.copy();
                v.handleStatus = a.handledBy == null ? 0 : a.handledBy.equals(u.id()) ? 2 : 1;
                V2TIMUserFullInfo p = profile(a.fromUser);
                v.fromUserNickName = p.nickName;
                v.fromUserFaceUrl = p.faceUrl;
                r.groupApplicationList.add(v);
                if (a.handledBy == null && !a.readBy.contains(u.id())) r.unreadCount++;
            }
            ok(cb, r);
        }
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback cb) { handle(application, reason, true, cb); }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback cb) { handle(application, reason, false, cb); }

    private static void handle(V2TIMGroupApplication app, String reason, boolean accept, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            V2TIMGroupApplication a = null;
            for (V2TIMGroupApplication x : groupApps) if (x.same(app)) a = x;
            if (a == null || !handles(u, a)) {
                fail(cb, 10007, "no such request, or no permission");
                return;
            }
            if (a.handledBy != null) {
                fail(cb, 6017, "request already handled");
                return;
            }
            a.handledBy = u.id();
            a.handleResult = accept ? 1 : 0;
            a.handledMsg = reason;
            Group g = groups.get(a.groupID);
            boolean invite = a.applicationType != V2TIMGroupApplication.V2TIM_GROUP_JOIN_APPROVED_BY_ADMIN;
            String who = invite ? a.toUser : a.fromUser;
            if (accept && !g.m.containsKey(who) && users.containsKey(who))
                enter(g, who, invite ? a.fromUser : who, invite ? V2TIM_GROUP_TIPS_TYPE_INVITE : V2TIM_GROUP_TIPS_TYPE_JOIN);
            ok(cb);
        }
    }

    public void setGroupApplicationRead(V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            for (V2TIMGroupApplication a : groupApps) if (handles(u, a)) a.readBy.add(u.id());
            ok(cb);
        }
    }
}
