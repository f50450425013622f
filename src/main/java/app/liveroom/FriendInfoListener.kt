/*
 * Copies changed friends' nicknames and avatars onto the matching members of the group store's
 * member list; members without a matching userID stay as they are.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener

class FriendInfoListener
(
    private val viewModel: GroupStoreImpl
) : V2TIMFriendshipListener() {
    override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo?>?) {
        if (infoList == null) {
            return
        }
        // 用变更的好友资料更新成员昵称和头像
        val members = viewModel.allMembers
        // Retries until compareAndSet wins, so if another writer replaces the list meanwhile, the
        // update is recomputed on the newer list instead of overwriting it.
        while (true) {
            val current = members.value
            val updated = current.map { item ->
                infoList.associateBy { friend -> friend?.userID }[item.userID]?.let { friend ->
                    item.copy(nickname = friend.userProfile.nickName, avatarURL = friend.userProfile.faceUrl)
                } ?: item
            }
            if (members.compareAndSet(current, updated)) {
                break
            }
        }
    }
}
