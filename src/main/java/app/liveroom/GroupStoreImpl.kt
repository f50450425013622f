/*
 * Implements a group settings store for one group ID on top of the IM SDK. Each public operation
 * launches a coroutine on a main-dispatcher scope and hands the work, plus the optional
 * CompletionHandler, to a helper task or suspend function. The suspend functions wrap single SDK
 * calls in suspendCancellableCoroutine and rely on callback objects to resume. State lives in
 * private MutableStateFlows exposed read-only through groupSettingState. Listener objects built
 * around this store are registered with the SDK and LiveEventCenter at construction.
 */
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

class GroupStoreImpl(override val groupID: String) : GroupSettingStore(groupID) {

  /**
   * Each public operation returns at once and does its work in a coroutine on scope. The result
   * reaches the caller only through handler, which may be null.
   */
  override fun addGroupMember(userIDList: List<String>, handler: CompletionHandler?) {
    scope.launch { AddGroupMemberTask(this@GroupStoreImpl, userIDList, handler).load() }
  }

  override fun changeGroupOwner(newOwnerID: String, handler: CompletionHandler?) {
    scope.launch { changeGroupOwnerCoroutine(this@GroupStoreImpl, newOwnerID, handler) }
  }

  override fun deleteGroupMember(groupMembers: List<GroupMember>, handler: CompletionHandler?) {
    // Only user IDs are passed on; the other GroupMember fields are dropped.
    scope.launch { DeleteGroupMemberTask(this@GroupStoreImpl, groupMembers.map { it.userID }, handler).run() }
  }

  override fun dismissGroup(handler: CompletionHandler?) {
    scope.launch { GroupDeleteJob(this@GroupStoreImpl, handler).delete() }
  }

  override fun fetchGroupInfo(handler: CompletionHandler?) {
    scope.launch { GroupInfoCoroutine(this@GroupStoreImpl, handler)() }
  }

  override fun fetchGroupMemberList(role: GroupMemberRole, handler: CompletionHandler?) {
    // Stores the role filter and starts from the first page.
    scope.launch { fetchGroupMembersCoroutine(this@GroupStoreImpl, role, handler) }
  }

  override fun fetchMoreGroupMemberList(handler: CompletionHandler?) {
    scope.launch { GroupMemberRefresher(this@GroupStoreImpl, handler).refresh() }
  }

  override fun fetchSelfMemberInfo(handler: CompletionHandler?) {
    scope.launch {
      // Requests member info for the logged-in user alone, so only the first returned entry is
      // used.
      V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, listOf(getSelfUserId()),
        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
          override fun onSuccess(members: List<V2TIMGroupMemberFullInfo>) {
            val self = members.firstOrNull()
            // An empty result leaves selfRole and selfNameCard unchanged, yet handler still gets
            // onSuccess.
            if (self != null) {
              selfRole.value = GroupMemberRole.parse(self.role)
              selfNameCard.value = self.nameCard
            }
            handler?.onSuccess()
          }

          override fun onError(code: Int, desc: String?) {
            // A null description is reported as an empty string.
            handler?.onFailure(code, desc ?: "")
          }
        })
    }
  }

  override fun quitGroup(handler: CompletionHandler?) {
    scope.launch { QuitGroupAction(this@GroupStoreImpl, handler).run() }
  }

  override fun setGroupInviteOption(option: GroupJoinOption, handler: CompletionHandler?) {
    scope.launch { InviteOptionJob(this@GroupStoreImpl, option, handler).run() }
  }

  override fun setGroupJoinOption(option: GroupJoinOption, handler: CompletionHandler?) {
    scope.launch { joinOptionTask(this@GroupStoreImpl, option, handler) }
  }

  override fun setGroupMemberMuteTime(userID: String, muteTime: Long, handler: CompletionHandler?) {
    scope.launch { MuteTimeUpdateAction(this@GroupStoreImpl, userID, muteTime, handler).update() }
  }

  override fun setGroupMemberRole(userID: String, role: GroupMemberRole, handler: CompletionHandler?) {
    scope.launch { roleChange(this@GroupStoreImpl, userID, role, handler) }
  }

  override fun setMuteAllMembers(mute: Boolean, handler: CompletionHandler?) {
    scope.launch { setMuteAll(mute, handler) }
  }

  override fun setSelfGroupNameCard(nameCard: String?, handler: CompletionHandler?) {
    scope.launch { NameCardUpdateJob(this@GroupStoreImpl, nameCard, handler).run() }
  }

  override fun updateGroupProfile(
    name: String?,
    avatarURL: String?,
    notice: String?,
    handler: CompletionHandler?
  ) {
    // Arguments are reordered to fit updateGroupInfo's (name, notice, avatarUrl) order, which
    // differs from this method's (name, avatarURL, notice).
    launch(handler) {
      updateGroupInfo(name, notice, avatarURL)
    }
  }

  /**
   * onSuccess is called only after block returns normally. A RoomException becomes onFailure with
   * its code and message, while any other exception escapes without notifying handler.
   */
  private fun launch(handler: CompletionHandler?, block: suspend () -> Unit) = scope.launch {
    try { block(); handler?.onSuccess() } catch (e: RoomException) { handler?.onFailure(e.code, e.message) }
  }

  /**
   * Coroutines launched here start on the main dispatcher, so state writes made directly inside
   * launched blocks happen on the main thread.
   */
  private val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.Main)

  /**
   * Mutable backing state; callers see only the read-only views bundled into settingState.
   */
  internal val groupType = MutableStateFlow(GroupType.WORK)
  @JvmField internal val groupName = MutableStateFlow("")
  @JvmField internal val notice = MutableStateFlow("")
  @JvmField internal val avatarUrl = MutableStateFlow("")
  internal val isNotDisturb = MutableStateFlow(false)
  internal val allMembersMuted = MutableStateFlow(false)
  internal val isPinned = MutableStateFlow(false)
  internal val ownerInfo = MutableStateFlow<GroupMember?>(null)
  internal val allMembers = MutableStateFlow(emptyList<GroupMember>())
  internal val selfRole = MutableStateFlow(GroupMemberRole.MEMBER)
  internal val selfNameCard = MutableStateFlow<String?>(null)
  internal val memberCount = MutableStateFlow(0)
  internal val joinOption = MutableStateFlow(GroupJoinOption.FORBID)
  internal val inviteOption = MutableStateFlow(GroupJoinOption.FORBID)
  internal val hasMoreGroupMembers = MutableStateFlow(false)
  internal val groupId get() = groupID
  internal val internalGroupId get() = groupID
  var updateTime: Long = 0
  @JvmField var groupInfo: V2TIMGroupInfo? = null
  var memberRoleFilter: GroupMemberRole = GroupMemberRole.ALL

  override val groupSettingState: GroupSettingState get() = settingState

  /**
   * The arguments are positional, so their order must follow GroupSettingState's constructor; here
   * avatarUrl comes before notice. This property is declared after the flows because Kotlin runs
   * property initializers in textual order, and moving it above them would hand over uninitialized
   * values.
   */
  private val settingState = GroupSettingState(
    groupType.asStateFlow(),
    groupName.asStateFlow(),
    avatarUrl.asStateFlow(),
    notice.asStateFlow(),
    isNotDisturb.asStateFlow(),
    allMembersMuted.asStateFlow(),
    isPinned.asStateFlow(),
    ownerInfo.asStateFlow(),
    allMembers.asStateFlow(),
    selfRole.asStateFlow(),
    selfNameCard.asStateFlow(),
    memberCount.asStateFlow(),
    joinOption.asStateFlow(),
    inviteOption.asStateFlow(),
    hasMoreGroupMembers.asStateFlow()
  )

  // Strong references to the listeners registered in init.
  @Volatile
  private var conversationListener = GroupConversationListener(this)

  /**
   * Forwards every event it receives from LiveEventCenter to onConversationMuteChanged.
   */
  @Volatile
  private var muteListener: ValueChangeListener = ValueChangeListener { key, param ->
    onConversationMuteChanged(key, param)
  }

  @Volatile
  private var groupMemberListener = GroupMemberListener(this)

  @Volatile
  private var friendInfoListener = FriendInfoListener(this)

  /**
   * This block runs after the listener fields above are initialized, because initializers and init
   * blocks execute in declaration order. Each listener is wrapped before registration, while the
   * fields keep the listener objects themselves.
   */
  init {
    val friendListenerWrapper = WeakFriendshipListener(friendInfoListener)
    val groupListenerWrapper = GroupListenerWrapper(groupMemberListener)
    val conversationListenerWrapper = WeakConversationListener(conversationListener)
    V2TIMManager.getInstance().addGroupListener(groupListenerWrapper)
    V2TIMManager.getConversationManager().addConversationListener(conversationListenerWrapper)
    V2TIMManager.getFriendshipManager().addFriendListener(friendListenerWrapper)
    // Only events posted under this exact key reach onConversationMuteChanged.
    LiveEventCenter.addObserver("onConversationMutedChanged", muteListener)
  }

  /**
   * Copies the ID, nickname, face URL and name card from any member info. Role and muteUntil are
   * filled only for V2TIMGroupMemberFullInfo; otherwise they keep GroupMember's defaults.
   */
  internal fun toMemberInfo(info: V2TIMGroupMemberInfo): GroupMember {
    val member = GroupMember(
      info.userID,
      info.nickName,
      info.faceUrl,
      info.nameCard
    )
    if (info is V2TIMGroupMemberFullInfo) {
      member.role = GroupMemberRole.parse(info.role)
      member.muteUntil = info.muteUntil
    }
    return member
  }

  /**
   * The request carries only groupID and groupApproveOpt, taken from option.value. applyJoinOption
   * below differs only in writing groupAddOpt and using another resume callback.
   */
  internal suspend fun applyInviteOption(option: GroupJoinOption) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
    info.groupApproveOpt = option.value
    V2TIMManager.getGroupManager().setGroupInfo(info,
      ResumeOnCompleteCallback(cont)
    )
  }

  internal suspend fun applyJoinOption(option: GroupJoinOption) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
    info.groupAddOpt = option.value
    V2TIMManager.getGroupManager().setGroupInfo(info,
      ResumeOnDoneCallback(cont)
    )
  }

  /**
   * Maps the role to the integer filter that getGroupMemberList takes; e.g.
   * fetchGroupMembers(ADMIN, 0) requests filter 2 starting from cursor 0. The cursor is passed
   * through unchanged for paging.
   */
  internal suspend fun fetchGroupMembers(role: GroupMemberRole, cursor: Long) = suspendCancellableCoroutine<List<GroupMember>> {
    cont ->
    val groupRole = when (role) {
      GroupMemberRole.OWNER -> 1
      GroupMemberRole.ADMIN -> 2
      GroupMemberRole.MEMBER -> 4
      GroupMemberRole.ALL -> 0
    }
    V2TIMManager.getGroupManager().getGroupMemberList(groupID, groupRole, cursor, GroupMemberListCallback(this, cont))
  }

  /**
   * seconds is narrowed with toInt(), which keeps only the low 32 bits, so values outside Int
   * range wrap around.
   */
  internal suspend fun updateMuteTime(userId: String?, seconds: Long) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().muteGroupMember(groupID, userId, seconds.toInt(),
      ResumeOnFinishCallback(cont))
  }

  internal suspend fun setMemberRole(userId: String, role: GroupMemberRole) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userId, role.value,
      ResumeOnSuccessCallback(cont))
  }

  /**
   * Only non-null arguments are copied into the request. For example, name "Team" with notice and
   * avatarUrl null sends groupID and groupName only. The callback receives both the raw arguments
   * and the request object.
   */
  internal suspend fun updateGroupInfo(
    name: String?,
    notice: String?,
    avatarUrl: String?
  ) = suspendCancellableCoroutine<Unit> {
    cont ->
    val info = V2TIMGroupInfo()
    info.groupID = groupID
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

  /**
   * Each remaining suspend wrapper issues one SDK call for this groupID and suspends until the
   * continuation is resumed, which is left to the callback object it is handed.
   */
  internal suspend fun transferGroupOwner(userId: String) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().transferGroupOwner(groupID, userId, ResumeErrorCallback(cont))
  }

  /**
   * Targets the logged-in user's own member record; nameCard may be null.
   */
  internal suspend fun setSelfNameCard(nameCard: String?) = suspendCancellableCoroutine<Unit> {
    cont ->
    val memberInfo = V2TIMGroupMemberFullInfo()
    memberInfo.userID = getSelfUserId()
    memberInfo.nameCard = nameCard
    V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, memberInfo,
      ResumeSuccessCallback(cont))
  }

  internal suspend fun inviteMembers(userIds: List<String>) = suspendCancellableCoroutine<Unit> {
    cont ->
    V2TIMManager.getGroupManager().inviteUserToGroup(groupID, userIds,
      ResumeListCallback(cont))
  }

  internal suspend fun kickMembers(userIds: List<String>) = suspendCancellableCoroutine<Unit> {
    cont ->
    V2TIMManager.getGroupManager().kickGroupMember(groupID, userIds, "", 0,
      ContinuationValueCallback(cont))
  }

  internal suspend fun deleteGroup() = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getInstance().dismissGroup(groupID, SuccessResumeCallback(cont))
  }

  internal suspend fun exitGroup() = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getInstance().quitGroup(groupID, ContinuationVoidCallback(cont))
  }

  internal suspend fun applyMuteAll(mute: Boolean) = suspendCancellableCoroutine<Unit> {
    cont -> V2TIMManager.getGroupManager().muteAllGroupMembers(groupID, mute,
      VoidContinuationCallback(cont))
  }

  /**
   * Falls back to an empty string when the SDK reports no logged-in user.
   */
  internal fun getSelfUserId(): String {
    return V2TIMManager.getInstance().loginUser ?: ""
  }

  /**
   * Ignores the event unless param is a Map holding a String conversationID and a Boolean mute;
   * key is never read. Only an ID formed as "group_" plus groupID matches (groupID g1 matches
   * group_g1), and then isNotDisturb takes the mute value.
   */
  private fun onConversationMuteChanged(key: String, param: Any) {
    val map = param as? Map<*, *> ?: return
    val conversationId = map["conversationID"] as? String ?: return
    val muted = map["mute"] as? Boolean ?: return
    if (conversationId == "group_$groupID") {
      this.isNotDisturb.value = muted
    }
  }
}
