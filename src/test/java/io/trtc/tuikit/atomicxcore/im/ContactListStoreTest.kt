/*
 * Checks ContactListStore, with C2CSettingStore and GroupSettingStore, against the IM cloud that
 * ImTest resets before each test with accounts a to e. Users take turns through `login()`, and
 * every step goes through `ok` or `call`, which wait for the completion handler, so a state read
 * right after holds that step's result. `bAsksA` and `teamOfA` build the two starting scenes: a
 * pending friend application, and a group made by a. The later tests check that lists follow
 * events without refetching, that a refused applicant stays out, and that unknown IDs fail without
 * filling state.
 */
package io.trtc.tuikit.atomicxcore.im

import io.trtc.tuikit.atomicxcore.api.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.ContactInfo
import io.trtc.tuikit.atomicxcore.api.ContactListStore
import io.trtc.tuikit.atomicxcore.api.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.GroupSettingStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Contacts, applications, the block list and groups as a contacts screen uses them. */
class ContactListStoreTest : ImTest() {
    /** b asks a to be friends; a is logged in with the applications fetched. */
    private fun bAsksA(): ContactListStore {
        // b sends first; a logs in only after, to see the application.
        login("b")
        ok { ContactListStore.create().addFriend("a", "Ay", "hello from b", it) }
        login("a")
        // The store is made after a logs in and fetched at once, so its application list is filled
        // for the caller.
        return ContactListStore.create().also { s -> ok { s.fetchFriendApplicationList(it) } }
    }

    /** a made group "team" with [join]; returns its ID. */
    private fun teamOfA(type: String = "Public", join: GroupJoinOption? = null): String {
        login("a")
        val s = ContactListStore.create()
        // `handler` is named so the optional parameters between notice and handler keep their
        // defaults.
        ok { s.createGroup(type, "team", "read me", handler = it) }
        // `createdGroupID` is set by the successful create; `!!` fails the test if it is not.
        val id = s.contactListState.createdGroupID!!
        // The join option is set only when given; otherwise the group keeps the one it was created
        // with.
        if (join != null) ok { GroupSettingStore.create(id).setGroupJoinOption(join, it) }
        return id
    }

    /**
     * Uses a new GroupSettingStore per call and reads all roles as the current user, giving user
     * IDs in list order.
     */
    private fun members(groupID: String) = GroupSettingStore.create(groupID).let { g ->
        ok { g.fetchGroupMemberList(GroupMemberRole.ALL, it) }
        g.groupSettingState.allMembers.value.map { it.userID }
    }

    @Test fun add() {
        login("b")
        val s = ContactListStore.create()
        ok { s.fetchUserInfo("a", it) }
        assertEquals("a", s.contactListState.addFriendInfo.value?.contactID)
        // Before any friendship, the looked-up user is not yet a contact.
        assertEquals(false, s.contactListState.addFriendInfo.value?.isContact)
        ok { s.addFriend("a", "Ay", "hello from b", it) }
        login("a")
        val a = ContactListStore.create()
        ok { a.fetchFriendApplicationList(it) }
        // `single()` fails unless exactly one application arrived.
        val app = a.contactListState.friendApplicationList.value.single()
        // The application's ID is the applicant's user ID.
        assertEquals("b" to "hello from b", app.applicationID to app.addWording)
        assertEquals(1, a.contactListState.friendApplicationUnreadCount.value)
    }

    @Test fun acceptApplication() {
        val a = bAsksA()
        ok { a.acceptFriendApplication(a.contactListState.friendApplicationList.value.single(), it) }
        // Accepting removes the application, but the unread count is cleared only by its own call.
        assertEquals(emptyList<Any>(), a.contactListState.friendApplicationList.value)
        ok { a.clearFriendApplicationUnreadCount(it) }
        assertEquals(0, a.contactListState.friendApplicationUnreadCount.value)
        ok { a.fetchUserInfo("b", it) }
        // After acceptance, looking b up shows b as a contact.
        assertEquals(true, a.contactListState.addFriendInfo.value?.isContact)
    }

    @Test fun refuseApplication() {
        val a = bAsksA()
        ok { a.refuseFriendApplication(a.contactListState.friendApplicationList.value.single(), it) }
        assertEquals(emptyList<Any>(), a.contactListState.friendApplicationList.value)
        ok { a.fetchFriendList(it) }
        // Refusing adds no friend.
        assertEquals(emptyList<Any>(), a.contactListState.friendList.value)
    }

    @Test fun friends() {
        val a = bAsksA()
        ok { a.acceptFriendApplication(a.contactListState.friendApplicationList.value.single(), it) }
        // A new store fetching after acceptance sees b, so the friendship is kept beyond the store
        // that accepted it.
        val fresh = ContactListStore.create()
        ok { fresh.fetchFriendList(it) }
        assertEquals(listOf("b"), fresh.contactListState.friendList.value.map { it.contactID })
        login("b")
        ok { fresh.fetchFriendList(it) }
        // The same store refetched as b shows a titled "Ay", the name b gave when asking.
        assertEquals(listOf("a" to "Ay"), fresh.contactListState.friendList.value.map { it.contactID to it.title })
    }

    @Test fun blacklist() {
        login("a")
        val s = ContactListStore.create()
        // Blocking goes through C2CSettingStore; ContactListStore only reads the result.
        ok { C2CSettingStore.create("b").addToBlacklist(it) }
        ok { s.fetchBlackList(it) }
        assertEquals(listOf("b"), s.contactListState.blackList.value.map { it.contactID })
        ok { C2CSettingStore.create("b").removeFromBlacklist(it) }
        ok { s.fetchBlackList(it) }
        assertEquals(emptyList<Any>(), s.contactListState.blackList.value)
    }

    @Test fun create() {
        login("a")
        val s = ContactListStore.create()
        // b is passed as an initial member, so b belongs without applying.
        ok { s.createGroup("Work", "team", "read me", null, listOf(ContactInfo("b")), it) }
        val id = s.contactListState.createdGroupID!!
        login("b")
        val g = GroupSettingStore.create(id)
        ok { g.fetchGroupInfo(it) }
        assertEquals("team" to "read me", g.groupSettingState.groupName.value to g.groupSettingState.notice.value)
        // b, who did not create the group, can read it, with the creator listed first.
        assertEquals(listOf("a", "b"), members(id))
    }

    @Test fun groups() {
        val id = teamOfA()
        val s = ContactListStore.create()
        ok { s.fetchJoinedGroupList(it) }
        // The joined list shows the new group with its name as title.
        assertEquals(listOf(id to "team"), s.contactListState.groupList.value.map { it.contactID to it.title })
    }

    @Test fun joinFreely() {
        val id = teamOfA(join = GroupJoinOption.ANY)
        login("c")
        val s = ContactListStore.create()
        ok { s.fetchGroupInfo(id, it) }
        // Before joining, c is not in the group.
        assertEquals(id to false, s.contactListState.joinGroupInfo.value?.let { it.contactID to it.isInGroup })
        // With ANY, c's join succeeds at once.
        ok { s.joinGroup(id, null, it) }
        ok { s.fetchGroupInfo(id, it) }
        assertEquals(true, s.contactListState.joinGroupInfo.value?.isInGroup)
        assertEquals(listOf("a", "c"), members(id))
    }

    @Test fun joinByApproval() {
        val id = teamOfA(join = GroupJoinOption.AUTH)
        login("c")
        // `call`, not `ok`: under AUTH the join's own result is not asserted, only the application
        // it leaves.
        call { ContactListStore.create().joinGroup(id, "let me in", it) }
        login("a")
        val s = ContactListStore.create()
        ok { s.fetchGroupApplicationList(it) }
        val app = s.contactListState.groupApplicationList.value.single()
        assertEquals(listOf(id, "c", "let me in"), listOf(app.groupID, app.fromUser, app.requestMsg))
        ok { s.acceptGroupApplication(app, it) }
        // Unlike a friend application, an accepted group application stays in the list, marked
        // AGREED.
        assertEquals(GroupApplicationHandledResult.AGREED, s.contactListState.groupApplicationList.value.single().handledResult)
        assertEquals(listOf("a", "c"), members(id))
    }

    // Rules the jobs rest on.

    @Test fun listsFollowFriendshipEvents() {
        login("a")
        val s = ContactListStore.create()
        ok { C2CSettingStore.create("b").addToBlacklist(it) }
        // The block list updates without `fetchBlackList`, unlike in `blacklist()`.
        assertEquals(listOf("b"), s.contactListState.blackList.value.map { it.contactID })
        // The store s, made while a was logged in, is kept across the logins of c and a.
        login("c")
        ok { ContactListStore.create().addFriend("a", null, "hi", it) }
        login("a")
        ok { s.fetchFriendApplicationList(it) }
        ok { s.acceptFriendApplication(s.contactListState.friendApplicationList.value.single(), it) }
        // The friend list updates from the acceptance without `fetchFriendList`.
        assertEquals(listOf("c"), s.contactListState.friendList.value.map { it.contactID })
    }

    @Test fun refusedGroupApplicationKeepsTheApplicantOut() {
        val id = teamOfA(join = GroupJoinOption.AUTH)
        login("c")
        call { ContactListStore.create().joinGroup(id, "me too", it) }
        login("a")
        val s = ContactListStore.create()
        ok { s.fetchGroupApplicationList(it) }
        ok { s.refuseGroupApplication(s.contactListState.groupApplicationList.value.single(), it) }
        // After refusing, only the creator is a member.
        assertEquals(listOf("a"), members(id))
    }

    @Test fun unknownUserAndGroupFail() {
        login("a")
        val s = ContactListStore.create()
        // `call` reports failure as "code description".
        assertEquals("6017 user not exist", call { s.fetchUserInfo("nobody", it) })
        assertEquals(null, s.contactListState.addFriendInfo.value)
        // Only that the call fails is checked, not its code.
        assertFalse(call { s.fetchGroupInfo("nogroup", it) } == "ok")
        // A failed lookup leaves the join info empty.
        assertTrue(s.contactListState.joinGroupInfo.value == null)
    }
}
