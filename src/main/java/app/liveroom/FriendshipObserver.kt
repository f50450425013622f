/*
 * Keeps the contact store's black list, friend list and friend application list in step with
 * friendship events from the IM SDK. Each callback converts SDK objects through
 * ContactListStoreImpl's mappers and assigns a new list to the store's state rather than changing
 * the old one. Null input lists are ignored. Additions skip or replace entries already present by
 * ID. The application unread count is recomputed from the list after each application change.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import kotlinx.coroutines.flow.update

class FriendshipObserver(private val friendStore: ContactListStoreImpl) : V2TIMFriendshipListener() {
    override fun onBlackListAdd(infoList: List<V2TIMFriendInfo>?) {
        if (infoList == null) {
            return
        }
        for (info in infoList.map { friendInfo -> ContactListStoreImpl.toContactInfo(friendInfo) }) {
            // Entries are de-duplicated by contactID, and the store value is reassigned on each
            // pass, so a duplicate later in the same batch is skipped too.
            if (friendStore.blackList.value.any { it.contactID == info.contactID }) continue
            friendStore.blackList.value = friendStore.blackList.value + info
        }
    }

    override fun onBlackListDeleted(userIDList: List<String>?) {
        if (userIDList == null) {
            return
        }
        friendStore.blackList.value = friendStore.blackList.value.filterNot {
            userIDList.contains(it.contactID)
        }
    }

    override fun onFriendApplicationListAdded(applicationList: MutableList<V2TIMFriendApplication>?) {
        if (applicationList == null) {
            return
        }
        val friendApplicationInfoList = ContactListStoreImpl.toFriendApplicationInfos(applicationList)
        val updatedList = friendStore.friendApplicationList.value.toMutableList()
        for (info in friendApplicationInfoList) {
            // This is an upsert by applicationID: an application already listed is replaced in its
            // position. For example, existing [a, b] plus incoming [b', c] gives [a, b', c].
            val index = updatedList.indexOfFirst { it.applicationID == info.applicationID }
            if (index != -1) {
                updatedList[index] = info
            } else {
                updatedList.add(info)
            }
        }
        friendStore.friendApplicationList.value = updatedList
        // The unread count becomes the full list size, not just the number of applications that
        // arrived in this event.
        friendStore.friendApplicationUnreadCount.value = friendStore.friendApplicationList.value.size
    }

    override fun onFriendApplicationListDeleted(userIDList: List<String>?) {
        if (userIDList == null) {
            return
        }
        friendStore.friendApplicationList.value = friendStore.friendApplicationList.value.filterNot {
            // The incoming user IDs are matched against applicationID, not against a contact ID.
            userIDList.contains(it.applicationID)
        }
        friendStore.friendApplicationUnreadCount.value = friendStore.friendApplicationList.value.size
    }

    override fun onFriendApplicationListRead() {
        friendStore.friendApplicationUnreadCount.value = 0
    }

    override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo?>?) {
        // Only friends already in the list are refreshed, and matched entries are marked as
        // contacts. Changed info for a user not in the list is not added, and a null infoList
        // leaves every entry as it is.
        friendStore.friendList.update { list ->
            list.map { friendApplication ->
                val matchingFriendInfo = infoList?.find { it?.userID == friendApplication.contactID }
                if (matchingFriendInfo != null) {
                    ContactListStoreImpl.toContactInfo(matchingFriendInfo).apply { isContact = true }
                } else {
                    friendApplication
                }
            }
        }
    }

    override fun onFriendListAdded(friendInfoList: MutableList<V2TIMFriendInfo>?) {
        if (friendInfoList == null) {
            return
        }
        for (info in friendInfoList.map { friendInfo -> ContactListStoreImpl.toContactInfo(friendInfo) }) {
            if (friendStore.friendList.value.any { it.contactID == info.contactID }) continue
            friendStore.friendList.value = friendStore.friendList.value + info
        }
    }

    override fun onFriendListDeleted(userIDList: List<String>?) {
        if (userIDList == null) {
            return
        }
        friendStore.friendList.value = friendStore.friendList.value.filterNot {
            userIDList.contains(it.contactID)
        }
    }
}
