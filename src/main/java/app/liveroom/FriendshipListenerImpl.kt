/*
 * Keeps one-to-one conversation titles in line with friend profile changes. For each non-null
 * friend it picks a title and rewrites the matching conversation in the store's flow.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import kotlinx.coroutines.flow.update

class FriendshipListenerImpl(private val conversationStore: ConversationListStoreImpl) : V2TIMFriendshipListener() {
	override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo?>?) {
		if (infoList != null) {
			for (friendInfo in infoList) {
				if (friendInfo == null) {
					continue
				}
				// Builds the ID as "c2c_" followed by the userID, e.g. user u1 maps to c2c_u1.
				val conversationID = "c2c_" + friendInfo.userID
				// A null or empty remark falls back to the nickname, and a null or empty nickname
				// falls back to the userID.
				val existTitle = if (friendInfo.friendRemark?.isNotEmpty() == true) {
					friendInfo.friendRemark
				} else {
					if (friendInfo.userProfile.nickName?.isNotEmpty() == true) {
						friendInfo.userProfile.nickName
					} else {
						friendInfo.userID
					}
				}

				// Conversations that do not match, or already have this title, are kept as the
				// same objects.
				conversationStore.conversationsFlow.update { value ->
					value.map { conversation ->
						if (conversationID == conversation.conversationID &&
							conversation.title != existTitle
						) {
							conversation.copy(title = existTitle)
						} else {
							conversation
						}
					}
				}
			}
		}
	}
}
