/*
 * Handles the result of accepting a friend application: on success it drops that application from
 * the store's pending list and then reports success, and on error it forwards the code with a
 * fallback message.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.FriendApplicationInfo

class AcceptFriendCallback(
	private val store: ContactListStoreImpl,
	private val handler: CompletionHandler?,
	private val info: FriendApplicationInfo,
) : V2TIMValueCallback<V2TIMFriendOperationResult> {

	override fun onSuccess(result: V2TIMFriendOperationResult?) {
		// Entries are matched by applicationID, so every entry with that ID is removed; a new list
		// is assigned rather than mutating the old one.
		val updatedList = store.friendApplicationList.value
			.filterNot {
				it.applicationID ==
					info.applicationID
			}
		store.friendApplicationList.value = updatedList
		handler?.onSuccess()
	}

	override fun onError(code: Int, desc: String?) {
		handler?.onFailure(code, desc ?: "Accept friend application failed")
	}
}
