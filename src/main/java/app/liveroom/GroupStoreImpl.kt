package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.GroupMember
import io.trtc.tuikit.atomicxcore.api.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.GroupSettingState
import io.trtc.tuikit.atomicxcore.api.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.GroupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the setting state of one group. Each public action runs on scope, and a flow is updated
 * only after its SDK call resumes.
 */
class GroupStoreImpl(private val groupID: String) : GroupSettingStore(groupID) {

  /**
   * The handler fires only once inviteMembers resumes, so callers observe completion of the SDK
   * request.
   */
  override fun addGroupMember(userIDList: List<String>, handler: CompletionHandler?) {
    scope.launch {
      inviteMembers(userIDList)
      handler?.onSuccess()
    }
  }

  override fun changeGroupOwner(newOwnerID: String, handler: CompletionHandler?) {
    scope.launch {
      transferOwner(newOwnerID)
      handler?.onSuccess()
    }
  }

  override fun deleteGroupMember(groupMembers: List<GroupMember>, handler: CompletionHandler?) {
    scope.launch {
      kickMembers(groupMembers)
      handler?.onSuccess()
    }
  }

  override fun dismissGroup(handler: CompletionHandler?) {
    scope.launch {
      dismissGroup()
      handler?.onSuccess()
    }
  }

  override fun fetchGroupInfo(handler: CompletionHandler?) {
    scope.launch {
      // Asks for one group only; just the first result is read.
      V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupID),
        object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
          override fun onSuccess(results: List<V2TIMGroupInfoResult>) {
            val info = results.firstOrNull()?.groupInfo
            // An empty result list or a missing groupInfo leaves every flow unchanged, yet the
            // handler still reports success.
            if (info != null) {
              groupInfo = info
              // Null text fields become empty strings so the non-null flows never receive null.
              groupName.value = info.groupName ?: ""
              notice.value = info.notification ?: ""
              avatarUrl.value = info.faceUrl ?: ""
              allMembersMuted.value = info.isAllMuted
              memberCount.value = info.memberCount
            }
            handler?.onSuccess()
          }

          override fun onError(code: Int, desc: String?) {
            handler?.onFailure(code, desc ?: "")
          }
        })
    }
  }

  override fun fetchGroupMemberList(role: GroupMemberRole, handler: CompletionHandler?) {
    scope.launch {
      // Stored so fetchMoreGroupMemberList pages with the same role filter.
      memberRoleFilter = role
      // A cursor of 0 starts the listing from the first page.
      fetchGroupMembers(role, 0L)
      handler?.onSuccess()
    }
  }

  override fun fetchMoreGroupMemberList(handler: CompletionHandler?) {
    scope.launch {
      // Continues from updateTime with the last role passed to fetchGroupMemberList, or ALL if
      // none was passed yet.
      fetchGroupMembers(memberRoleFilter, updateTime)
      handler?.onSuccess()
    }
  }

  override fun fetchSelfMemberInfo(handler: CompletionHandler?) {
    scope.launch {
      // Queries only the logged-in user's own member record.
      V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, listOf(getSelfUserId()),
        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
          override fun onSuccess(members: List<V2TIMGroupMemberFullInfo>) {
            val self = members.firstOrNull()
            // No returned record leaves selfRole and selfNameCard as they were.
            if (self != null) {
              selfRole.value = GroupMemberRole.parse(self.role)
              selfNameCard.value = self.nameCard
            }
            handler?.onSuccess()
          }

          override fun onError(code: Int, desc: String?) {
            handler?.onFailure(code, desc ?: "")
          }
        })
    }
  }

  override fun getGroupID(): String {
    return groupID
  }

  override fun quitGroup(handler: CompletionHandler?) {
    scope.launch {
      exitGroup()
      handler?.onSuccess()
    }
  }

  override fun setGroupInviteOption(option: GroupJoinOption, handler: CompletionHandler?) {
    scope.launch {
      applyInviteOption(option)
      // Set after the server call resumes, so observers never see an option the request has not
      // reached.
      inviteOption.value = option
      handler?.onSuccess()
    }
  }

  override fun setGroupJoinOption(option: GroupJoinOption, handler: CompletionHandler?) {
    scope.launch {
      // Join rules go to groupAddOpt, whereas invite rules go to groupApproveOpt.
      applyJoinOption(option)
      joinOption.value = option
      handler?.onSuccess()
    }
  }

  override fun setGroupMemberMuteTime(userID: String, muteTime: Long, handler: CompletionHandler?) {
    scope.launch {
      muteGroupMember(userID, muteTime)
      handler?.onSuccess()
    }
  }

  override fun setGroupMemberRole(userID: String, role: GroupMemberRole, handler: CompletionHandler?) {
    scope.launch {
      setMemberRole(userID, role)
      handler?.onSuccess()
    }
  }

  override fun setMuteAllMembers(mute: Boolean, handler: CompletionHandler?) {
    scope.launch {
      muteAllMembers(mute)
      allMembersMuted.value = mute
      handler?.onSuccess()
    }
  }

  override fun setSelfGroupNameCard(nameCard: String?, handler: CompletionHandler?) {
    scope.launch {
      setSelfNameCard(nameCard)
      selfNameCard.value = nameCard
      handler?.onSuccess()
    }
  }

  override fun updateGroupProfile(
    name: String?,
    notice: String?,
    avatarUrl: String?,
    handler: CompletionHandler?
  ) {
    scope.launch {
      updateGroupInfo(name, notice, avatarUrl)
      handler?.onSuccess()
    }
  }

  private val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.Main)

  internal val groupType = MutableStateFlow(GroupType.WORK)
  internal val groupName = MutableStateFlow("")
  internal val notice = MutableStateFlow("")
  internal val avatarUrl = MutableStateFlow("")
  internal val muted = MutableStateFlow(false)
  internal val allMembersMuted = MutableStateFlow(false)
  internal val recordEnabled = MutableStateFlow(false)
  internal val ownerInfo = MutableStateFlow<GroupMember?>(null)
  internal val createTime = MutableStateFlow(uq.h0_2.H())
  internal val selfRole = MutableStateFlow(GroupMemberRole.MEMBER)
  internal val selfNameCard = MutableStateFlow<String?>(null)
  internal val memberCount = MutableStateFlow(0)
  internal val joinOption = MutableStateFlow(GroupJoinOption.FORBID)
  internal val inviteOption = MutableStateFlow(GroupJoinOption.FORBID)
  internal val pinned = MutableStateFlow(false)
  /**
   * Paging cursor passed to getGroupMemberList by fetchMoreGroupMemberList.
   */
  var updateTime: Long = 0
  var groupInfo: V2TIMGroupInfo? = null
  var memberRoleFilter: GroupMemberRole = GroupMemberRole.ALL

  override fun getGroupSettingState(): GroupSettingState {
    return settingState
  }

  /**
   * Built once from read-only views, so getGroupSettingState always returns the same instance and
   * callers cannot write the flows.
   */
  private val settingState = GroupSettingState(
    groupType.asStateFlow(),
    groupName.asStateFlow(),
    notice.asStateFlow(),
    avatarUrl.asStateFlow(),
    muted.asStateFlow(),
    allMembersMuted.asStateFlow(),
    recordEnabled.asStateFlow(),
    ownerInfo.asStateFlow(),
    createTime.asStateFlow(),
    selfRole.asStateFlow(),
    selfNameCard.asStateFlow(),
    memberCount.asStateFlow(),
    joinOption.asStateFlow(),
    inviteOption.asStateFlow(),
    pinned.asStateFlow()
  )

  // Strong references to the listeners registered in init.
  @Volatile
  private var conversationListener = GroupConversationListener(this)

  @Volatile
  private var muteListener: ValueChangeListener = ValueChangeListener { key, param ->
    onConversationMuteChanged(key, param)
  }

  @Volatile
  private var groupMemberListener = GroupMemberListener(this)

  @Volatile
  private var friendInfoListener = FriendInfoListener(this)

  init {
    // The SDK is given wrappers, while the listeners themselves are kept in this object's fields.
    val friendListenerWrapper = WeakFriendshipListener(friendInfoListener)
    val groupListenerWrapper = GroupListenerWrapper(groupMemberListener)
    val conversationListenerWrapper = WeakConversationListener(conversationListener)
    V2TIMManager.getInstance().addGroupListener(groupListenerWrapper)
    V2TIMManager.getConversationManager().addConversationListener(conversationListenerWrapper)
    V2TIMManager.getFriendshipManager().addFriendListener(friendListenerWrapper)
    // The key must match the event name the mute change is posted under.
    LiveEventCenter.addObserver("onConversationMutedChanged", muteListener)
  }

  internal fun toMemberInfo(info: V2TIMGroupMemberInfo): GroupMember {
    val member = GroupMember(
      info.userID,
      info.nickName,
      info.faceUrl,
      info.nameCard
    )
    // Only full member info carries role and mute end time; plain info keeps GroupMember's
    // defaults for both.
    if (info is V2TIMGroupMemberFullInfo) {
      member.role = GroupMemberRole.parse(info.role)
      member.muteUntil = info.muteUntil
    }
    return member
  }

  private suspend fun applyInviteOption(option: GroupJoinOption) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
    info.groupApproveOpt = option.value
    V2TIMManager.getGroupManager().setGroupInfo(info,
      InviteOptionCallback(cont)
    )
  }

  private suspend fun applyJoinOption(option: GroupJoinOption) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
    info.groupAddOpt = option.value
    V2TIMManager.getGroupManager().setGroupInfo(info,
      JoinOptionCallback(cont)
    )
  }

  private suspend fun fetchGroupMembers(role: GroupMemberRole, cursor: Long) = suspendCancellableCoroutine<Any?> {
    cont ->
    val groupRole = when (role) {
      GroupMemberRole.OWNER -> 1
      GroupMemberRole.ADMIN -> 2
      GroupMemberRole.MEMBER -> 4
      GroupMemberRole.ALL -> 0
    }
    V2TIMManager.getGroupManager().getGroupMemberList(groupID, groupRole, cursor, GroupMemberInfoCallback2(this, cont))
  }

  private suspend fun muteGroupMember(userId: String, seconds: Long) = suspendCancellableCoroutine<Unit> {
    // muteTime is narrowed to Int, so values above Int.MAX_VALUE wrap.
    cont -> V2TIMManager.getGroupManager().muteGroupMember(groupID, userId, seconds.toInt(),
      MemberMuteCallback(cont))
  }

  private suspend fun setMemberRole(userId: String, role: GroupMemberRole) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userId, role.value,
      MemberRoleCallback(cont))
  }

  private suspend fun updateGroupInfo(
    name: String?,
    notice: String?,
    avatarUrl: String?
  ) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
    // Null arguments leave the field unset, so only the supplied fields are sent for change.
    if (name != null) {
      info.groupName = name
    }
    if (notice != null) {
      info.notification = notice
    }
    if (avatarUrl != null) {
      info.faceUrl = avatarUrl
    }
    V2TIMManager.getGroupManager().setGroupInfo(info,
      GroupInfoUpdateCallback(name, this, info, notice, avatarUrl, cont))
  }

  private suspend fun transferOwner(userId: String) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().transferGroupOwner(groupID, userId, TransferOwnerCallback(cont))
  }

  private suspend fun setSelfNameCard(nameCard: String?) = suspendCancellableCoroutine<Unit> {
    cont ->
    val memberInfo = V2TIMGroupMemberFullInfo()
    memberInfo.userID = getSelfUserId()
    memberInfo.nameCard = nameCard
    V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, memberInfo,
      NameCardCallback(cont))
  }

  private suspend fun inviteMembers(userIds: List<String>) = suspendCancellableCoroutine<Unit> {
    cont ->
    V2TIMManager.getGroupManager().inviteUserToGroup(groupID, userIds,
      InviteMembersCallback(cont))
  }

  private suspend fun kickMembers(members: List<GroupMember>) = suspendCancellableCoroutine<Unit> {
    cont ->
    val userIds = members.map { it.userID }
    // Sent with an empty reason and a duration of 0.
    V2TIMManager.getGroupManager().kickGroupMember(groupID, userIds, "", 0,
      KickMembersCallback(cont))
  }

  private suspend fun dismissGroup() = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getInstance().dismissGroup(groupID, DismissGroupCallback(cont))
  }

  private suspend fun exitGroup() = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getInstance().quitGroup(groupID, QuitGroupCallback(cont))
  }

  private suspend fun muteAllMembers(mute: Boolean) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().muteAllGroupMembers(groupID, mute,
      MuteAllCallback(cont))
  }

  internal fun getSelfUserId(): String {
    return V2TIMManager.getInstance().loginUser ?: ""
  }

  private fun onConversationMuteChanged(key: String, param: Any) {
    // The payload must be a map with a String conversationID and a Boolean mute; anything else is
    // ignored.
    val map = param as? Map<*, *> ?: return
    val conversationId = map["conversationID"] as? String ?: return
    val muted = map["mute"] as? Boolean ?: return
    // Group conversations are identified as "group_" followed by the group ID.
    if (conversationId == "group_$groupID") {
      this.muted.value = muted
    }
  }
}
