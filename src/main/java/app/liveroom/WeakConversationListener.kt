/*
 * Conversation listener that forwards every event to a target it holds only weakly, so being
 * registered with the SDK does not keep that target reachable. Each callback reads the reference
 * first. Once the target has been collected, the wrapper unregisters itself from the IM
 * conversation manager instead of forwarding.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import java.lang.ref.WeakReference

class WeakConversationListener(target: V2TIMConversationListener) : V2TIMConversationListener() {
	/**
	 * Weak, so the target can be garbage-collected while this wrapper is still registered.
	 */
	private val target: WeakReference<V2TIMConversationListener>

	init {
		this.target = WeakReference(target)
	}

	override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
		val delegate = target.get()
		// Removal happens lazily, on the first event after the target is gone; until then the
		// wrapper stays registered.
		if (delegate == null) {
			V2TIMManager.getConversationManager().removeConversationListener(this)
		} else {
			delegate.onConversationChanged(conversationList)
		}
	}

	override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
		val delegate = target.get()
		if (delegate == null) {
			V2TIMManager.getConversationManager().removeConversationListener(this)
		} else {
			delegate.onNewConversation(conversationList)
		}
	}

	override fun onConversationDeleted(conversationIDList: MutableList<String>) {
		val delegate = target.get()
		if (delegate == null) {
			V2TIMManager.getConversationManager().removeConversationListener(this)
		} else {
			delegate.onConversationDeleted(conversationIDList)
		}
	}

	override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
		val delegate = target.get()
		if (delegate == null) {
			V2TIMManager.getConversationManager().removeConversationListener(this)
		} else {
			delegate.onTotalUnreadMessageCountChanged(totalUnreadCount)
		}
	}
}
