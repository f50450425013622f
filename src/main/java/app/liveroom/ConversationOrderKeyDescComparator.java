/*
 * Gives the same descending orderKey order as a typed Comparator: keys 9 and 5 sort 9 first, and
 * null keys, ranked lowest by compareValues, come last.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.ConversationInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConversationOrderKeyDescComparator implements Comparator<ConversationInfo> {
    @Override // java.util.Comparator
    public int compare(ConversationInfo t1, ConversationInfo t2) {
        return ComparisonsKt.compareValues(t2.getOrderKey(), t1.getOrderKey());
    }
}
