/*
 * Holds the contact data of the signed-in user (blacklist, friends, joined groups, friend and
 * group applications, their unread counts, and the last looked-up user and group) in mutable state
 * flows, exposed read-only through contactListState. Each public operation builds a request for
 * the IM SDK's V2TIMManager and hands it a callback object created with this store, the caller's
 * handler and, where needed, the item or ID involved. At construction the store registers
 * friendship and group listeners with the SDK and an observer for a cleared-unread event, all
 * built with this store. The companion converts SDK friend, group and application objects into the
 * ContactInfo and FriendApplicationInfo types the state uses.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ContactInfo
import io.trtc.tuikit.atomicxcore.api.ContactListState
import io.trtc.tuikit.atomicxcore.api.ContactListStore
import io.trtc.tuikit.atomicxcore.api.ContactType
import io.trtc.tuikit.atomicxcore.api.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.FriendApplicationType
import io.trtc.tuikit.atomicxcore.api.GroupApplicationInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContactListStoreImpl : ContactListStore() {
    @JvmField internal val blackList: MutableStateFlow<List<ContactInfo>> = MutableStateFlow(emptyList())
    @JvmField internal val friendList: MutableStateFlow<List<ContactInfo>> = MutableStateFlow(emptyList())
    @JvmField internal val groupList: MutableStateFlow<List<ContactInfo>> = MutableStateFlow(emptyList())
    @JvmField internal val friendApplicationList: MutableStateFlow<List<FriendApplicationInfo>> = MutableStateFlow(emptyList())
    @JvmField internal val groupApplicationList: MutableStateFlow<List<GroupApplicationInfo>> = MutableStateFlow(emptyList())
    @JvmField internal val friendApplicationUnreadCount: MutableStateFlow<Int> = MutableStateFlow(0)
    @JvmField internal val groupApplicationUnreadCount: MutableStateFlow<Int> = MutableStateFlow(0)
    @JvmField internal val addFriendInfo: MutableStateFlow<ContactInfo?> = MutableStateFlow(null)
    @JvmField internal val joinGroupInfo: MutableStateFlow<ContactInfo?> = MutableStateFlow(null)
    /**
     * The store holds these listener objects itself; the SDK calls at 178 and 179 receive wrapper
     * objects built around them.
     */
    @Volatile
    private var friendListener: FriendshipObserver = FriendshipObserver(this)
    @Volatile
    private var groupListener: GroupJoinApplicationListener = GroupJoinApplicationListener(this)
    @Volatile
    private var unreadCountListener: GroupUnreadListener = GroupUnreadListener(this)

    /**
     * Property initializers and init blocks run in source order, so the three listener fields
     * above are already built here, while contactListState below is not yet assigned.
     */
    init {
        V2TIMManager.getFriendshipManager().addFriendListener(WeakFriendshipListener(friendListener))
        V2TIMManager.getInstance().addGroupListener(GroupListenerWrapper(groupListener))
        // Registered under the event name "groupApplicationUnreadCountCleared"; a notification
        // only reaches this observer if it is posted under that exact name.
        LiveEventCenter.addObserver("groupApplicationUnreadCountCleared", unreadCountListener)
    }

    override val contactListState = ContactListState(
        blackList = blackList.asStateFlow(),
        friendList = friendList.asStateFlow(),
        groupList = groupList.asStateFlow(),
        friendApplicationList = friendApplicationList.asStateFlow(),
        groupApplicationList = groupApplicationList.asStateFlow(),
        friendApplicationUnreadCount = friendApplicationUnreadCount.asStateFlow(),
        groupApplicationUnreadCount = groupApplicationUnreadCount.asStateFlow(),
        addFriendInfo = addFriendInfo.asStateFlow(),
        joinGroupInfo = joinGroupInfo.asStateFlow(),
    )

    companion object {
        // contactID becomes an empty string when userID is null. The title falls back from a
        // non-empty remark to a non-empty nickname to the userID, so remark "" and nickname "Ann"
        // give "Ann". userProfile is dereferenced without a null check.
        @JvmStatic fun toContactInfo(info: V2TIMFriendInfo): ContactInfo {
            return ContactInfo(
                contactID = info.userID ?: "",
                type = ContactType.USER,
                avatarURL = info.userProfile.faceUrl,
                title = if (!info.friendRemark.isNullOrEmpty()) {
                    info.friendRemark
                } else if (!info.userProfile.nickName.isNullOrEmpty()) {
                    info.userProfile.nickName
                } else {
                    info.userID
                }
            )
        }

        // Copies the group fields directly, with no fallback for missing values.
        @JvmStatic fun groupToContactInfo(info: V2TIMGroupInfo): ContactInfo {
            return ContactInfo(
                contactID = info.groupID,
                type = ContactType.GROUP,
                avatarURL = info.faceUrl,
                title = info.groupName
            )
        }

        // Keeps only incoming applications, so a list of three with one outgoing entry yields two
        // items, and an empty list yields an empty list. The SDK object is kept as application so
        // accept and refuse can send it back to the SDK; the title uses the nickname unless it is
        // null or empty, otherwise the userID.
        @JvmStatic fun toFriendApplicationInfos(list: List<V2TIMFriendApplication>): List<FriendApplicationInfo> {
            return list.filter { it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN }
                .map {
                    FriendApplicationInfo(
                        application = it,
                        applicationID = it.userID ?: "",
                        avatarURL = it.faceUrl,
                        title = if (!it.nickname.isNullOrEmpty()) it.nickname else it.userID,
                        addWording = it.addWording,
                        type = FriendApplicationType.parse(it.type)
                    )
                }
        }
    }

    /**
     * Accepts in agree-and-add mode; the callback is also given the application so it knows which
     * entry was handled.
     */
    override fun acceptFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().acceptFriendApplication(
            info.application,
            V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD,
            AcceptFriendCallback(this, handler, info)
        )
    }

    /**
     * The application's own requestMsg is passed as the SDK call's second argument.
     */
    override fun acceptGroupApplication(info: GroupApplicationInfo, handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().acceptGroupApplication(
            info.application,
            info.requestMsg,
            GroupApplicationAcceptCallback(this, handler, info)
        )
    }

    /**
     * remark and addWording are passed through even when null; addSource is always "Android" and
     * the add type is always the two-way friend type.
     */
    override fun addFriend(
        userID: String,
        remark: String?,
        addWording: String?,
        handler: CompletionHandler?
    ) {
        val application = V2TIMFriendAddApplication(userID)
        application.addWording = addWording
        application.addSource = "Android"
        application.friendRemark = remark
        application.addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
        V2TIMManager.getFriendshipManager().addFriend(application, AddFriendCallback(handler))
    }

    override fun clearFriendApplicationUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(ClearFriendApplicationUnreadCallback(this, handler))
    }

    override fun clearGroupApplicationUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().setGroupApplicationRead(ClearUnreadCallback(this, handler))
    }

    /**
     * When memberList is null, null is handed to the SDK; otherwise only each contact's contactID
     * is used, and every listed member is added with the ordinary member role.
     */
    override fun createGroup(
        groupType: String,
        groupName: String,
        notice: String?,
        introduction: String?,
        memberList: List<ContactInfo>?,
        handler: CompletionHandler?
    ) {
        val info = V2TIMGroupInfo()
        info.groupType = groupType
        info.groupName = groupName
        info.notification = notice
        info.introduction = introduction
        V2TIMManager.getGroupManager().createGroup(
            info,
            memberList?.map { m ->
                V2TIMCreateGroupMemberInfo().also { f ->
                    f.userID = m.contactID
                    f.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                }
            },
            CreateGroupCallback(this, handler)
        )
    }

    override fun fetchBlackList(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getBlackList(BlacklistCallback(this, handler))
    }

    override fun fetchFriendApplicationList(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(FriendApplicationListCallback(this, handler))
    }

    override fun fetchFriendList(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getFriendList(FriendListCallback(this, handler))
    }

    override fun fetchGroupApplicationList(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().getGroupApplicationList(GroupApplicationListCallback(this, handler))
    }

    override fun fetchGroupInfo(groupID: String, handler: CompletionHandler?) {
        // Cleared before the request starts, so the previous lookup's group is not left in
        // joinGroupInfo while this one runs.
        joinGroupInfo.value = null
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupID), GroupInfoFetchCallback(this, handler, groupID))
    }

    override fun fetchJoinedGroupList(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().getJoinedGroupList(GroupListCallback(this, handler))
    }

    override fun fetchUserInfo(userID: String, handler: CompletionHandler?) {
        // Cleared for the same reason as joinGroupInfo in fetchGroupInfo, before this user lookup
        // is sent.
        addFriendInfo.value = null
        V2TIMManager.getInstance().getUsersInfo(listOf(userID), UserInfoFetchCallback(this, handler, userID))
    }

    override fun joinGroup(groupID: String, requestMessage: String?, handler: CompletionHandler?) {
        // Unlike the other operations, the callback is built without this store, only with the
        // caller's handler.
        V2TIMManager.getInstance().joinGroup(groupID, requestMessage, JoinGroupCallback(handler))
    }

    override fun refuseFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().refuseFriendApplication(
            info.application,
            FriendApplicationRefuseCallback(this, handler, info)
        )
    }

    override fun refuseGroupApplication(info: GroupApplicationInfo, handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().refuseGroupApplication(
            info.application,
            info.requestMsg,
            GroupApplicationRefuseCallback(this, handler, info)
        )
    }
}
