/*
 * Fills a FriendSettingStore for store.userId. It first suspends for the user profile, then starts
 * receive-option and conversation queries that hand the store to their callbacks, and finally
 * suspends for friend info to set isContact and remark. Every path that completes calls onSuccess,
 * and a caught RoomException calls onFailure with its code. The non-contact and failure paths all
 * reset isContact to false and remark to empty.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.suspendCancellableCoroutine

// 加载用户资料与好友关系
class UserInfoLoader
(
    private val store: FriendSettingStore,
    private val handler: CompletionHandler?
) {
    suspend fun load() {
        try {
            // 获取 UserInfo 表信息
            val info = suspendCancellableCoroutine<V2TIMUserFullInfo?> { cont ->
                V2TIMManager.getInstance().getUsersInfo(listOf(store.userId), UserInfoCallback(cont))
            }
            // 获取 ReceiveMsgOpt 信息
            V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(listOf(store.userId), ReceiveOptCallback(store))
            // 获取会话信息
            V2TIMManager.getConversationManager().getConversation("c2c_${store.userId}", PinnedStateCallback(store))
            // A null profile leaves the previous nickname, avatar and signature in place, and null
            // fields become empty strings.
            if (info != null) {
                store.nickname.value = info.nickName ?: ""
                store.avatarURL.value = info.faceUrl ?: ""
                store.signature.value = info.selfSignature ?: ""
            }
            // 获取 FriendInfo 表信息
            val result = suspendCancellableCoroutine<V2TIMFriendInfoResult?> { cont ->
                V2TIMManager.getFriendshipManager().getFriendsInfo(listOf(store.userId), FriendInfoCallback(cont))
            }
            if (result == null || result.resultCode != 0) {
                store.isContact.value = false
                store.remark.value = ""
                handler?.onSuccess()
                return
            }
            val friendInfo = result.friendInfo
            val relation = result.relation
            // Only a relation of 3 with a non-null friendInfo counts as a contact; anything else
            // is treated like a failed lookup.
            if (friendInfo == null || relation != 3) {
                store.isContact.value = false
                store.remark.value = ""
                handler?.onSuccess()
                return
            }
            store.isContact.value = true
            store.remark.value = friendInfo.friendRemark ?: ""
            handler?.onSuccess()
        } catch (e: RoomException) {
            store.isContact.value = false
            store.remark.value = ""
            handler?.onFailure(e.code, e.message)
        }
    }
}
