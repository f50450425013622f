package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow as State

data class ContactListState(
    val blackList: State<List<ContactInfo>>,
    val friendList: State<List<ContactInfo>>,
    val groupList: State<List<ContactInfo>>,
    val friendApplicationList: State<List<FriendApplicationInfo>>,
    val groupApplicationList: State<List<GroupApplicationInfo>>,
    val friendApplicationUnreadCount: State<Int>,
    val groupApplicationUnreadCount: State<Int>,

    val addFriendInfo: State<ContactInfo?>,
    val joinGroupInfo: State<ContactInfo?>
) {
    /**
     * Null until set. The setter is internal, so only this module can write it, while any caller
     * can read it.
     */
    var createdGroupID: String? = null
        @JvmName("setCreatedGroupID") internal set
}
