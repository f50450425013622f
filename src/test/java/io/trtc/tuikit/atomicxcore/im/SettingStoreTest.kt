/*
 * Checks that chat settings made through one store, or as one logged-in user, can be read back
 * through a fresh store or as another user. friends() and group() build the starting state by
 * switching logins, so the user who acts depends on the last login call. asUser makes a new store
 * for the same group, logs in as the given user, then fetches group info and members, so later
 * reads through it show what that user now sees. member() searches the member list that such a
 * fetch filled. Failures are tested through call's returned string, and successes through ok.
 */
package io.trtc.tuikit.atomicxcore.im

import io.trtc.tuikit.atomicxcore.api.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.ContactInfo
import io.trtc.tuikit.atomicxcore.api.ContactListStore
import io.trtc.tuikit.atomicxcore.api.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.MessageType
import io.trtc.tuikit.atomicxcore.api.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A chat's settings screen, for one person (C2C) and for a group. */
class SettingStoreTest : ImTest() {
    /** b (nickname Bee) and a are friends; a is logged in. */
    private fun friends() {
        // b sends the friend request before a logs in, because a then fetches and accepts exactly
        // one pending application; single() throws if there are none or more than one.
        login("b")
        // This profile is what c2cProfile later reads back from a's side.
        ok { LoginStore.shared.setSelfInfo(UserProfile(nickname = "Bee", avatarURL = "http://b.png", selfSignature = "busy"), it) }
        ok { ContactListStore.create().addFriend("a", null, null, it) }
        login("a")
        val s = ContactListStore.create()
        ok { s.fetchFriendApplicationList(it) }
        ok { s.acceptFriendApplication(s.contactListState.friendApplicationList.value.single(), it) }
    }

    /**
     * The store fetches the user info, then idle() lets pending updates settle before any state is
     * read.
     */
    private fun c2c(userID: String) = C2CSettingStore.create(userID).also { s -> ok { s.fetchUserInfo(it) }; idle() }

    /** a owns a Work group with b and c; a is logged in. */
    private fun group(): GroupSettingStore {
        login("a")
        val s = ContactListStore.create()
        ok { s.createGroup("Work", "team", "read me", null, listOf(ContactInfo("b"), ContactInfo("c")), it) }
        // createGroup fills createdGroupID, and !! throws if it is still null. The returned store
        // has fetched nothing yet.
        return GroupSettingStore.create(s.contactListState.createdGroupID!!)
    }

    /**
     * The receiver's state is left as it was and only its groupID is reused. The login stays
     * switched after this returns, which is why groupRoles logs in as a again before acting as
     * owner.
     */
    private fun GroupSettingStore.asUser(user: String) = GroupSettingStore.create(groupID).also { g ->
        login(user)
        ok { g.fetchGroupInfo(it) }
        ok { g.fetchGroupMemberList(GroupMemberRole.ALL, it) }
    }

    /**
     * first throws NoSuchElementException if no fetched member has this ID.
     */
    private fun GroupSettingStore.member(id: String) = groupSettingState.allMembers.value.first { it.userID == id }

    @Test fun c2cProfile() {
        friends()
        val s = c2c("b").c2cSettingState
        // The three fields are compared as one list, so a mismatch shows all of them at once.
        assertEquals(listOf("Bee", "http://b.png", "busy"), listOf(s.nickname.value, s.avatarURL.value, s.signature.value))
        assertTrue(s.isContact.value)
    }

    @Test fun c2cRemark() {
        friends()
        // The remark is set through a store that never fetched, then read through a newly fetched
        // one.
        ok { C2CSettingStore.create("b").setUserRemark("Bob", it) }
        assertEquals("Bob", c2c("b").c2cSettingState.remark.value)
    }

    @Test fun c2cBlacklist() {
        friends()
        val s = C2CSettingStore.create("b")
        ok { s.addToBlacklist(it) }
        assertTrue(s.c2cSettingState.isInBlacklist.value)
        // A second store for the same user knows nothing until checkBlacklistStatus fetches the
        // status.
        val other = C2CSettingStore.create("b")
        ok { other.checkBlacklistStatus(it) }
        assertTrue(other.c2cSettingState.isInBlacklist.value)
        ok { s.removeFromBlacklist(it) }
        // other does not follow changes made through s, so it must check again after the removal.
        ok { other.checkBlacklistStatus(it) }
        assertFalse(other.c2cSettingState.isInBlacklist.value)
    }

    @Test fun c2cDeleteFriend() {
        friends()
        ok { C2CSettingStore.create("b").deleteFriend(it) }
        assertFalse(c2c("b").c2cSettingState.isContact.value)
    }

    @Test fun c2cPinAndMuteFromTheConversation() {
        friends()
        // Sending a message creates the conversation, whose ID is "c2c_" plus the peer's user ID.
        send("c2c_b", "hi")
        val list = ConversationListStore.create()
        val s = C2CSettingStore.create("b")
        ok { list.muteConversation("c2c_b", true, it) }
        // The settings store sees the mute made through the conversation list without fetching
        // again; the pin is read through a freshly fetched store.
        assertTrue(s.c2cSettingState.isNotDisturb.value)
        ok { list.pinConversation("c2c_b", true, it) }
        assertTrue(c2c("b").c2cSettingState.isPinned.value)
    }

    @Test fun groupProfile() {
        val g = group()
        ok { g.updateGroupProfile(name = "crew", avatarURL = "http://g.png", notice = "new rules", completion = it) }
        val seen = g.asUser("b").groupSettingState
        assertEquals(listOf("crew", "http://g.png", "new rules"), listOf(seen.groupName.value, seen.avatarURL.value, seen.notice.value))
        // The count is 3: the owner a plus the invited b and c.
        assertEquals(3, seen.memberCount.value)
    }

    @Test fun groupApprovals() {
        val g = group()
        ok { g.setGroupJoinOption(GroupJoinOption.AUTH, it) }
        ok { g.setGroupInviteOption(GroupJoinOption.FORBID, it) }
        // The owner's own store shows both options at once, and b sees the same pair after
        // fetching.
        assertEquals(GroupJoinOption.AUTH to GroupJoinOption.FORBID, g.groupSettingState.let { it.joinGroupApprovalType.value to it.inviteToGroupApprovalType.value })
        val seen = g.asUser("b").groupSettingState
        assertEquals(GroupJoinOption.AUTH to GroupJoinOption.FORBID, seen.joinGroupApprovalType.value to seen.inviteToGroupApprovalType.value)
    }

    @Test fun groupNameCard() {
        val g = group().asUser("b")
        ok { g.setSelfGroupNameCard("bee in team", it) }
        assertEquals("bee in team", g.groupSettingState.selfNameCard.value)
        // a sees b's new name card in the member list that a fetched.
        assertEquals("bee in team", g.asUser("a").member("b").nameCard)
    }

    @Test fun groupMembers() {
        val g = group()
        ok { g.addGroupMember(listOf("d", "e"), it) }
        // deleteGroupMember takes member objects, looked up here through a's fetched list, while
        // addGroupMember takes plain IDs.
        ok { g.deleteGroupMember(listOf(g.asUser("a").member("c")), it) }
        val seen = g.asUser("a").groupSettingState
        // c is gone and d and e come after b, giving a, b, d, e.
        assertEquals(listOf("a", "b", "d", "e"), seen.allMembers.value.map { it.userID })
        assertEquals("a", seen.groupOwner.value?.userID)
        // Four members fit in one page, so there are no more to fetch.
        assertFalse(seen.hasMoreGroupMembers.value)
    }

    @Test fun groupRoles() {
        val g = group()
        ok { g.setGroupMemberRole("b", GroupMemberRole.ADMIN, it) }
        assertEquals(GroupMemberRole.ADMIN, g.asUser("a").member("b").role)
        val b = g.asUser("b")
        ok { b.fetchSelfMemberInfo(it) }
        assertEquals(GroupMemberRole.ADMIN, b.groupSettingState.currentUserRole.value)
        // asUser("b") left b logged in, so a logs in again before handing over ownership.
        login("a")
        ok { g.changeGroupOwner("c", it) }
        val seen = g.asUser("c").groupSettingState
        assertEquals("c", seen.groupOwner.value?.userID)
        // After the handover, c's own fetched role is OWNER.
        assertEquals(GroupMemberRole.OWNER, seen.currentUserRole.value)
    }

    @Test fun groupMutes() {
        val g = group()
        ok { g.setGroupMemberMuteTime("b", 600, it) }
        assertTrue(g.asUser("a").member("b").isMuted)
        ok { g.setMuteAllMembers(true, it) }
        assertTrue(g.groupSettingState.isAllMuted.value)
        val seen = g.asUser("c")
        assertTrue(seen.groupSettingState.isAllMuted.value)
        // c is logged in after asUser("c"). While all members are muted, a text sent to "group_"
        // plus the group ID fails with a result that starts with 10017.
        assertTrue(call { MessageInputStore.create("group_" + g.groupID).sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = "hush?")), it) }.startsWith("10017"))
    }

    @Test fun groupDismiss() {
        val g = group()
        ok { g.dismissGroup(it) }
        login("b")
        val s = ContactListStore.create()
        ok { s.fetchJoinedGroupList(it) }
        // After the group is dismissed, b's fetched joined-group list is empty.
        assertEquals(emptyList<Any>(), s.contactListState.groupList.value)
    }

    @Test fun groupQuit() {
        val g = group().asUser("b")
        ok { g.quitGroup(it) }
        // b quits while logged in, and a's fresh view lists only a and c.
        assertEquals(listOf("a", "c"), g.asUser("a").groupSettingState.allMembers.value.map { it.userID })
    }

    // Rules the jobs rest on.

    @Test fun onlyTheOwnerManages() {
        val g = group().asUser("b")
        assertEquals(GroupMemberRole.MEMBER, g.groupSettingState.currentUserRole.value)
        // Each call made as a plain member must return something other than "ok". isAllMuted stays
        // false, so a refused call leaves the state unchanged.
        assertFalse(call { g.setMuteAllMembers(true, it) } == "ok")
        assertFalse(g.groupSettingState.isAllMuted.value)
        assertFalse(call { g.changeGroupOwner("c", it) } == "ok")
        assertFalse(call { g.setGroupMemberMuteTime("c", 60, it) } == "ok")
        assertFalse(call { g.dismissGroup(it) } == "ok")
    }

    @Test fun membersComeInPagesOf100() {
        login("a")
        // 150 users, u1 to u150, are invited, which with the owner makes 151 members.
        val users = (1..150).map { "u$it" }.onEach { com.tencent.imsdk.v2.IMCloud.genUserSig(it) }
        val s = ContactListStore.create()
        ok { s.createGroup("Work", "big", null, null, users.map { ContactInfo(it) }, it) }
        val g = GroupSettingStore.create(s.contactListState.createdGroupID!!)
        ok { g.fetchGroupMemberList(GroupMemberRole.ALL, it) }
        // The first fetch returns a page of 100 of the 151 and reports that more remain.
        assertEquals(100, g.groupSettingState.allMembers.value.size)
        assertTrue(g.groupSettingState.hasMoreGroupMembers.value)
        ok { g.fetchMoreGroupMemberList(it) }
        // The second fetch appends the other 51, keeping the order a, then u1 to u150.
        assertEquals(listOf("a") + users, g.groupSettingState.allMembers.value.map { it.userID })
        assertFalse(g.groupSettingState.hasMoreGroupMembers.value)
        // A fetch after the last page fails with this exact code and text.
        assertEquals("6017 No more group members", call { g.fetchMoreGroupMemberList(it) })
    }

    @Test fun groupPinAndMuteFromTheConversation() {
        val g = group()
        val list = ConversationListStore.create()
        // The conversation list is fetched first here, unlike the C2C case, where sending a
        // message created the conversation.
        ok { list.fetchConversationList(ConversationFetchOption(), it) }
        ok { list.muteConversation("group_" + g.groupID, true, it) }
        assertTrue(g.groupSettingState.isNotDisturb.value)
        ok { list.pinConversation("group_" + g.groupID, true, it) }
        // The mute shows without fetching again, but the pin is read only after fetchGroupInfo.
        ok { g.fetchGroupInfo(it) }
        assertTrue(g.groupSettingState.isPinned.value)
    }
}
