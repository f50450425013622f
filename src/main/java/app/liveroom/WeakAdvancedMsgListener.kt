/*
 * Message listener wrapper that holds its target weakly, so registering it with the SDK does not
 * keep the target alive. Each overridden event is forwarded while the target exists. Once the
 * target has been collected, the next such event unregisters the wrapper from the message manager.
 * Events not overridden here keep the base class behavior and never trigger removal.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReactionChangeInfo
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import java.lang.ref.WeakReference

class WeakAdvancedMsgListener(target: V2TIMAdvancedMsgListener) : V2TIMAdvancedMsgListener() {
    /**
     * This is the only reference to the target held here, so some other object must hold the
     * target strongly for events to keep arriving.
     */
    private val listenerRef = WeakReference(target)

    override fun onRecvMessageExtensionsDeleted(msgID: String, extensionKeys: List<String>) {
        // The safe call yields Unit when the target exists, so the elvis branch runs only when
        // get() returns null.
        listenerRef.get()?.onRecvMessageExtensionsDeleted(msgID, extensionKeys)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        listenerRef.get()?.onRecvMessageModified(msg)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }

    override fun onRecvMessageReactionsChanged(changedList: List<V2TIMMessageReactionChangeInfo>) {
        listenerRef.get()?.onRecvMessageReactionsChanged(changedList)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }

    override fun onRecvMessageReadReceipts(receiptList: List<V2TIMMessageReceipt>) {
        listenerRef.get()?.onRecvMessageReadReceipts(receiptList)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }

    override fun onRecvMessageRevoked(
        msgID: String?,
        operateUser: V2TIMUserFullInfo?,
        reason: String?
    ) {
        listenerRef.get()?.onRecvMessageRevoked(msgID, operateUser, reason)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        listenerRef.get()?.onRecvNewMessage(msg)
            ?: V2TIMManager.getMessageManager().removeAdvancedMsgListener(this)
    }
}
