package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.ConversationInfo;

import java.util.Comparator;

/**
 * Comparator for sorting conversations by order key (descending)
 */
public final class ConversationOrderComparator2 implements Comparator<ConversationInfo> {
    @Override
    public int compare(ConversationInfo a, ConversationInfo b) {
        // The arguments are swapped (b before a), so larger order keys sort first.
        return yq.g_2.l(b.getOrderKey(), a.getOrderKey());
    }
}
