/*
 * Wraps a friendship listener behind a weak reference, so registering this wrapper with the IM
 * friendship manager does not keep the target alive. Every callback looks up the target first. If
 * the target has been collected, the wrapper removes itself from the friendship manager instead of
 * forwarding, and the event that revealed the loss is dropped.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import java.lang.ref.WeakReference

// Forwards events to the target while it is alive and unregisters itself once the target is gone.
class WeakFriendshipListener(
    target: V2TIMFriendshipListener
) : V2TIMFriendshipListener() {
    /**
     * This weak reference is the wrapper's only link to the target, so the caller must hold a
     * strong reference elsewhere for events to keep arriving.
     */
    private val listenerRef = WeakReference(target)

    override fun onFriendApplicationListAdded(list: MutableList<V2TIMFriendApplication>?) {
        // Reading the reference once into a local keeps the target from vanishing between the null
        // check and the forwarded call.
        val listener = listenerRef.get()
        if (listener == null) {
            // Removal happens only when the next event arrives, so the wrapper stays registered
            // until then.
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendApplicationListAdded(list)
        }
    }

    override fun onFriendApplicationListDeleted(userIDList: MutableList<String>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendApplicationListDeleted(userIDList)
        }
    }

    override fun onFriendApplicationListRead() {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendApplicationListRead()
        }
    }

    /**
     * Each remaining callback follows the same check-then-forward pattern and passes its nullable
     * argument through unchanged.
     */
    override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendListAdded(users)
        }
    }

    override fun onFriendListDeleted(userIDList: MutableList<String>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendListDeleted(userIDList)
        }
    }

    override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onFriendInfoChanged(infoList)
        }
    }

    override fun onBlackListAdd(infoList: MutableList<V2TIMFriendInfo>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onBlackListAdd(infoList)
        }
    }

    override fun onBlackListDeleted(userIDList: MutableList<String>?) {
        val listener = listenerRef.get()
        if (listener == null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(this)
        } else {
            listener.onBlackListDeleted(userIDList)
        }
    }
}
