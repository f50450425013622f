/*
 * Relays IM group events to a target listener that is held only weakly, so registering the wrapper
 * does not keep the target alive. Each callback forwards to the target while it still exists. Once
 * the target has been collected, the next event of any kind unregisters this wrapper from
 * V2TIMManager, and that event is dropped.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMManager
import java.lang.ref.WeakReference

class GroupListenerWrapper(target: V2TIMGroupListener) : V2TIMGroupListener() {
    /**
     * A weak reference, so the target can be garbage collected while the wrapper stays registered.
     */
    private val listenerRef = WeakReference<V2TIMGroupListener>(target)

    override fun onGroupInfoChanged(groupID: String, changeInfoList: List<V2TIMGroupChangeInfo>) {
        // The forwarded call returns Unit, which is non-null, so the elvis branch runs only when
        // get() returns null.
        listenerRef.get()?.onGroupInfoChanged(groupID, changeInfoList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        listenerRef.get()?.onMemberEnter(groupID, memberList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
        listenerRef.get()?.onMemberLeave(groupID, member) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onMemberInvited(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        listenerRef.get()?.onMemberInvited(groupID, opUser, memberList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: List<V2TIMGroupMemberInfo>) {
        listenerRef.get()?.onMemberKicked(groupID, opUser, memberList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    /**
     * These callbacks take nullable arguments, which are passed to the target unchanged.
     */
    override fun onGrantAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
        listenerRef.get()?.onGrantAdministrator(groupID, opUser, memberList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onRevokeAdministrator(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
        listenerRef.get()?.onRevokeAdministrator(groupID, opUser, memberList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onMemberInfoChanged(groupID: String?, v2TIMGroupMemberChangeInfoList: MutableList<V2TIMGroupMemberChangeInfo>?) {
        listenerRef.get()?.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }

    override fun onReceiveJoinApplication(groupID: String?, member: V2TIMGroupMemberInfo?, opReason: String?) {
        // This follows the same forward-or-unregister pattern as the other callbacks in this
        // class.
        listenerRef.get()?.onReceiveJoinApplication(groupID, member, opReason) ?: V2TIMManager.getInstance().removeGroupListener(this)
    }
}
