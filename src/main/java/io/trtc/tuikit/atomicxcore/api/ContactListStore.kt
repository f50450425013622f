package io.trtc.tuikit.atomicxcore.api

import app.liveroom.ContactListStoreImpl

/**
 * Contact List Store
 *
 * This class serves as the Contact List Store interface, providing comprehensive contact and group
 * relationship management capabilities for the Contact domain. It supports operations such as
 * fetching friend lists, managing friend applications, and group management.
 *
 * Core Features:
 * - Fetch friend list and fetch friend application list
 * - Accept friend application, refuse friend application, add friend, and clear friend application unread count
 * - Fetch group application list
 * - Accept group application, refuse group application, join group, create group, and clear group application unread count
 * - Fetch joined group list and fetch group info
 * - Fetch user info and blacklist management
 * - All operations accept an optional completion callback
 *
 * Notes:
 * - State updates are delivered via contactListState property and Observer pattern
 *
 * Usage Example:
 * ```java
 * // 1. Get Store instance
 * ContactListStore contactListStore = ContactListStore.create();
 *
 * // 2. Fetch Friend list
 * contactListStore.fetchFriendList();
 *
 * // 3. Fetch Friend application list
 * contactListStore.fetchFriendApplicationList();
 *
 * // 4. Accept Friend application
 * List<FriendApplicationInfo> applications = contactListStore.getContactListState().getFriendApplicationList().getValue();
 * FriendApplicationInfo application = applications.get(0);
 * contactListStore.acceptFriendApplication(application);
 *
 * // 5. Refuse Friend application
 * applications = contactListStore.getContactListState().getFriendApplicationList().getValue();
 * application = applications.get(0);
 * contactListStore.refuseFriendApplication(application);
 *
 * // 6. Add Friend
 * contactListStore.addFriend(userId, "Comment name", "Join group prompt information");
 *
 * // 7. Clear Friend application unread count
 * contactListStore.clearFriendApplicationUnreadCount();
 *
 * // 8. Fetch Group application list
 * contactListStore.fetchGroupApplicationList();
 *
 * // 9. Accept Group application
 * List<GroupApplicationInfo> groupApplications = contactListStore.getContactListState().getGroupApplicationList().getValue();
 * GroupApplicationInfo groupApplication = groupApplications.get(0);
 * contactListStore.acceptGroupApplication(groupApplication);
 *
 * // 10. Refuse Group application
 * groupApplications = contactListStore.getContactListState().getGroupApplicationList().getValue();
 * groupApplication = groupApplications.get(0);
 * contactListStore.refuseGroupApplication(groupApplication);
 *
 * // 11. Join group
 * contactListStore.joinGroup("group id", "Join group prompt information");
 *
 * // 12. Create group chat
 * contactListStore.createGroup("Group type", "Group name", "Group announcement", "Group introduction", contactInfoList);
 *
 * // 13. Fetch Joined group list
 * contactListStore.fetchJoinedGroupList();
 *
 * // 14. Fetch Group info
 * contactListStore.fetchGroupInfo("group id");
 *
 * // 15. Read contact list state
 * ContactListState state = contactListStore.getContactListState();
 *
 * List<ContactInfo> friendList = state.getFriendList().getValue();
 * List<ContactInfo> friendApplicationList = state.getFriendApplicationList().getValue();
 * int friendApplicationUnreadCount = state.getFriendApplicationUnreadCount().getValue();
 * List<GroupApplicationInfo> groupApplicationList = state.getGroupApplicationList().getValue();
 * int groupApplicationUnreadCount = state.getGroupApplicationUnreadCount().getValue();
 * List<ContactInfo> joinedGroupList = state.getJoinedGroupList().getValue();
 *
 * // 16. Listen state changes
 * LiveData<List<ContactInfo>> dataChange = state.getFriendList();
 * dataChange.observe(owner, value -> {
 * // Handle friend list changes
 * });
 * ```
 */
abstract class ContactListStore {

    /**
     * Get contact list state
     *
     * Returns the reactive state object that provides:
     * - friendList: Friend list
     * - friendApplicationList: Friend application list
     * - friendApplicationUnreadCount: Friend application unread count
     * - groupApplicationList: Group application list
     * - groupApplicationUnreadCount: Group application unread count
     * - joinedGroupList: Joined group list
     *
     * @return Contact list state containing reactive information
     */
    abstract val contactListState: ContactListState

    // region Friend Application Methods

    /**
     * Accept friend application
     *
     * @param info Friend application information
     * @param handler Completion callback
     */
    abstract fun acceptFriendApplication(
        info: FriendApplicationInfo,
        handler: CompletionHandler? = null
    )

    /**
     * Refuse friend application
     *
     * @param info Friend application information
     * @param handler Completion callback
     */
    abstract fun refuseFriendApplication(
        info: FriendApplicationInfo,
        handler: CompletionHandler? = null
    )

    /**
     * Clear friend application unread count
     *
     * @param handler Completion callback
     */
    abstract fun clearFriendApplicationUnreadCount(handler: CompletionHandler? = null)

    // endregion

    /**
     * Add friend
     *
     * @param userID User ID
     * @param remark Remark (optional)
     * @param addWording Add friend prompt information (optional)
     * @param handler Completion callback
     */
    abstract fun addFriend(
        userID: String,
        remark: String?,
        addWording: String?,
        handler: CompletionHandler? = null
    )

    // region Group Application Methods

    /**
     * Fetch group application list
     *
     * @param handler Completion callback
     */
    abstract fun fetchGroupApplicationList(handler: CompletionHandler? = null)

    /**
     * Accept group application
     *
     * @param info Group application information
     * @param handler Completion callback
     */
    abstract fun acceptGroupApplication(
        info: GroupApplicationInfo,
        handler: CompletionHandler? = null
    )

    /**
     * Refuse group application
     *
     * @param info Group application information
     * @param handler Completion callback
     */
    abstract fun refuseGroupApplication(
        info: GroupApplicationInfo,
        handler: CompletionHandler? = null
    )

    /**
     * Clear group application unread count
     *
     * @param handler Completion callback
     */
    abstract fun clearGroupApplicationUnreadCount(handler: CompletionHandler? = null)

    // endregion

    /**
     * Join group
     *
     * @param groupID Group ID
     * @param message Join information
     * @param handler Completion callback
     */
    abstract fun joinGroup(
        groupID: String,
        message: String?,
        handler: CompletionHandler? = null
    )

    // region Create Group Methods

    /**
     * Create group chat
     *
     * @param groupType Group type
     * @param groupName Group name
     * @param notice Group announcement (optional)
     * @param introduction Group introduction (optional)
     * @param memberList Initial member list (optional)
     * @param handler Completion callback
     */
    abstract fun createGroup(
        groupType: String,
        groupName: String,
        notice: String? = null,
        introduction: String? = null,
        memberList: List<ContactInfo>? = null,
        handler: CompletionHandler? = null
    )

    // endregion

    // region Joined Group List Methods

    /**
     * Fetch joined group list
     *
     * @param handler Completion callback
     */
    abstract fun fetchJoinedGroupList(handler: CompletionHandler? = null)

    // endregion

    // region Group Info Methods

    /**
     * Fetch group info
     *
     * @param groupID Group ID
     * @param handler Completion callback
     */
    abstract fun fetchGroupInfo(
        groupID: String,
        handler: CompletionHandler? = null
    )

    // endregion

    // region User Info Methods

    abstract fun fetchUserInfo(
        userID: String,
        handler: CompletionHandler? = null
    )

    // endregion

    /**
     * Fetch blocked contact list
     */
    abstract fun fetchBlackList(handler: CompletionHandler? = null)
    abstract fun fetchFriendList(handler: CompletionHandler? = null)
    abstract fun fetchFriendApplicationList(handler: CompletionHandler? = null)

    companion object {
        /**
         * Create a Contact List Store instance
         *
         * Returns a new instance of ContactListStore that provides comprehensive contact management capabilities.
         *
         * @return ContactListStore instance
         */
        @JvmStatic
        fun create(): ContactListStore {
            // Every call constructs a new ContactListStoreImpl. Nothing here caches or reuses it,
            // so two calls return two distinct objects. Code that reads or observes
            // contactListState should use the same instance it called the fetch and accept methods
            // on.
            return ContactListStoreImpl()
        }
    }
}
