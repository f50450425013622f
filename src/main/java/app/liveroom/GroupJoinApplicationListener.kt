/*
 * Refetches the whole group application list whenever any join application arrives; the event's
 * group, member and opinion are ignored.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class GroupJoinApplicationListener(private val store: ContactListStoreImpl) : V2TIMGroupListener() {
    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opinion: String?) {
        store.fetchGroupApplicationList()
    }
}
