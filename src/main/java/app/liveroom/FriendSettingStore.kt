/*
 * Keeps one user's friend and chat settings as private mutable flows and exposes them read-only
 * through c2cSettingState. Most public operations launch a coroutine on the main dispatcher and
 * hand the work to a helper object given this store and the completion, while the blacklist check
 * calls the friendship manager directly. Changes also arrive by push: a conversation listener is
 * registered at construction, and an event-center observer for mute changes updates isNotDisturb.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.C2CSettingState
import io.trtc.tuikit.atomicxcore.api.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FriendSettingStore(override val userID: String) : C2CSettingStore(userID) {

    /**
     * Uses the main dispatcher, so each launched helper starts on the main thread.
     */
    private val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.Main)

    @JvmField internal val nickname = MutableStateFlow("")
    @JvmField internal val avatarURL = MutableStateFlow("")
    @JvmField internal val signature = MutableStateFlow("")
    @JvmField internal val remark = MutableStateFlow("")
    @JvmField internal val isNotDisturb = MutableStateFlow(false)
    @JvmField internal val isPinned = MutableStateFlow(false)
    @JvmField internal val isContact = MutableStateFlow(false)
    @JvmField internal val isInBlacklist = MutableStateFlow(false)
    internal val userId get() = userID

    /**
     * Built once from read-only views of the flows above, so writes to those flows show here while
     * readers cannot write back.
     */
    override val c2cSettingState: C2CSettingState =
        C2CSettingState(
            nickname = nickname.asStateFlow(),
            avatarURL = avatarURL.asStateFlow(),
            signature = signature.asStateFlow(),
            remark = remark.asStateFlow(),
            isNotDisturb = isNotDisturb.asStateFlow(),
            isPinned = isPinned.asStateFlow(),
            isContact = isContact.asStateFlow(),
            isInBlacklist = isInBlacklist.asStateFlow()
        )

    /**
     * Kept in fields so the store holds a reference to each listener it registers in init.
     */
    @Volatile
    private var conversationListener: ConversationPinListener = ConversationPinListener(this)

    @Volatile
    private var mutedListener: ValueChangeListener =  ValueChangeListener { key, data -> onConversationMuteChanged(key, data)}

    init {
        V2TIMManager.getConversationManager()
            .addConversationListener(WeakConversationListener(conversationListener))
        // The observer is keyed by the event name; mutedListener forwards each event to
        // onConversationMuteChanged.
        LiveEventCenter.addObserver("onConversationMutedChanged", mutedListener)
    }

    override fun setUserRemark(remark: String, completion: CompletionHandler?) {
        scope.launch(
              block = { RoomNameUpdateAction(this@FriendSettingStore, remark,completion).update() }
        )
    }

    override fun fetchUserInfo(completion: CompletionHandler?) {
        scope.launch(
          block = { UserInfoLoader(this@FriendSettingStore, completion).load() }
        )
    }

    override fun checkBlacklistStatus(completion: CompletionHandler?) {
        // V2TIM SDK 提供获取黑名单列表的接口，需要遍历判断是否在黑名单中
        V2TIMManager.getFriendshipManager().getBlackList(BlacklistCheckCallback(this, completion))
    }

    override fun addToBlacklist(completion: CompletionHandler?) {
        scope.launch(
          block = { AddToBlackListAction(this@FriendSettingStore,completion)() }
        )
    }

    override fun removeFromBlacklist(completion: CompletionHandler?) {
        scope.launch(
          block = { BlacklistRemoveTask(this@FriendSettingStore,completion).run() }
        )
    }

    override fun deleteFriend(completion: CompletionHandler?) {
        scope.launch(
          block = { DeleteFriendCoroutine(this@FriendSettingStore,completion)() }
        )
    }

    companion object {
        /**
         * Sends a friend info built with just the user ID and remark to the friendship manager,
         * and suspends until the callback wrapping the continuation resumes it.
         */
        internal suspend fun FriendSettingStore.setFriendRemark(userId: String, remark: String) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val friendInfo = V2TIMFriendInfo().apply {
                    this.userID = userId
                    this.friendRemark = remark
                }
                V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, ResumeOnResultCallback(continuation))
            }
        }

        private fun FriendSettingStore.onConversationMuteChanged(key: String, data: Any) {
            // Ignores any event whose data is not a map with a String conversationID and a Boolean
            // mute; for user u1, only conversation c2c_u1 updates isNotDisturb.
            if (data !is Map<*, *>) return
            val conversationID = data["conversationID"] as? String ?: return
            val isMuted = data["mute"] as? Boolean ?: return
            if (conversationID == "c2c_${this.userID}") {
                this.isNotDisturb.value = isMuted
            }
        }
    }
}
