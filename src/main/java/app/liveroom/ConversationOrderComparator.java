/*
 * Compares two ConversationInfo objects by their getOrderKey values, for sorting conversation
 * lists.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.ConversationInfo;

import java.util.Comparator;

import yq.g_2;

/**
 * Orders conversations by descending order key.
 */
public final class ConversationOrderComparator implements Comparator {
    public ConversationOrderComparator() {
    }
    @Override
    public final int compare(Object obj, Object obj2) {
        long otherKey = ((ConversationInfo) obj2).getOrderKey();
        long key = ((ConversationInfo) obj).getOrderKey();
        // The second object's key goes first. Both arguments must be ConversationInfo, or the cast
        // throws ClassCastException.
        return g_2.l(otherKey, key);
    }
}
