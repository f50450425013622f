package io.trtc.tuikit.atomicxcore.api

import kotlinx.coroutines.flow.StateFlow

data class ContactListState(
    val blackList: StateFlow<List<ContactInfo>>,
    val friendList: StateFlow<List<ContactInfo>>,
    val groupList: StateFlow<List<ContactInfo>>,
    val friendApplicationList: StateFlow<List<FriendApplicationInfo>>,
    val groupApplicationList: StateFlow<List<GroupApplicationInfo>>,
    val friendApplicationUnreadCount: StateFlow<Int>,
    val groupApplicationUnreadCount: StateFlow<Int>,

    val addFriendInfo: StateFlow<ContactInfo?>,
    val joinGroupInfo: StateFlow<ContactInfo?>
) {
    /**
     * Null until set. The setter is internal, so only this module can write it, while any caller
     * can read it.
     */
    var createdGroupID: String? = null
        @JvmName("setCreatedGroupID") internal set
}
