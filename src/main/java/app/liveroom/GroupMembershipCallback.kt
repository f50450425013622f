/*
 * Sets the store's joinGroupInfo to the contact form of a group, after checking whether the
 * returned group list contains groupId. The handler receives success either way.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class GroupMembershipCallback(
    private val store: ContactListStoreImpl,
    private val groupInfo: V2TIMGroupInfo,
    private val handler: CompletionHandler?,
    private val groupId: String?
) : V2TIMValueCallback<List<V2TIMGroupInfo>?> {

    /**
     * On error, isInGroup stays at whatever groupToContactInfo produced.
     */
    override fun onError(code: Int, desc: String?) {
        // Keep group info even if membership check fails.
        store.joinGroupInfo.value = ContactListStoreImpl.groupToContactInfo(groupInfo)
        handler?.onSuccess()
    }

    override fun onSuccess(result: List<V2TIMGroupInfo>?) {
        // A null result counts as not being in the group.
        val inGroup = result?.any { it.groupID == groupId } ?: false
        val info = ContactListStoreImpl.groupToContactInfo(groupInfo)
        info.isInGroup = inGroup
        store.joinGroupInfo.value = info
        handler?.onSuccess()
    }
}
