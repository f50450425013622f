/*
 * Sorts ConversationInfo items by orderKey, highest first, by swapping the arguments to
 * compareValues; null keys, which compareValues ranks lowest, end up last.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.ConversationInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConversationOrderKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ConversationInfo) obj2).getOrderKey(), ((ConversationInfo) obj).getOrderKey());
    }
}
