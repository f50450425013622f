// Stand-in for the Tencent IM SDK (not served by any registry here): the logged-in user's conversations (list, pin, draft, unread, marks), over IMCloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import static com.tencent.imsdk.v2.IMCloud.*;

public class V2TIMConversationManager {
    static final V2TIMConversationManager I = new V2TIMConversationManager();

    public void addConversationListener(V2TIMConversationListener l) { if (l != null && !convListeners.contains(l)) convListeners.add(l); }
    public void removeConversationListener(V2TIMConversationListener l) { convListeners.remove(l); }

    /** Pinned first, then latest activity first; nextSeq is the offset of the next page. */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count, V2TIMValueCallback<? super V2TIMConversationResult> cb) {
        // The filter argument is never read, so every conversation is listed, unlike the Tencent
        // IM SDK, whose filter narrows the list by criteria such as conversation type or mark.
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMConversation> all = new ArrayList<>();
            for (Conv c : u.convs.values()) all.add(view(u, c));
            all.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size()), to = (int) Math.min((long) from + Math.max(count, 1), all.size());
            V2TIMConversationResult r = new V2TIMConversationResult();
            r.conversationList.addAll(all.subList(from, to));
            r.finished = to >= all.size();
            r.nextSeq = r.finished ? 0 : to;
            ok(cb, r);
        }
    }

    /** A conversation with no history yet is returned empty, as long as the ID is "c2c_..." or "group_...". */
    public void getConversation(String conversationID, V2TIMValueCallback<? super V2TIMConversation> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            Conv c = conv(u, conversationID, false);
            if (c == null) fail(cb, 6017, "invalid conversationID");
            else ok(cb, view(u, c));
        }
    }

    /** Also removes its messages for the logged-in user. */
    public void deleteConversation(String conversationID, V2TIMCallback cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            Conv c = u.convs.remove(conversationID);
            if (c == null) {
                fail(cb, 6017, "no such conversation");
                return;
            }
            for (V2TIMMessage m : visible(u, key(u, c))) u.deleted.add(m.msgID);
            long total = unread(u);
            for (V2TIMConversationListener l : convListeners) post(() -> {
                l.onConversationDeleted(list(conversationID));
                l.onTotalUnreadMessageCountChanged(total);
            });
            ok(cb);
        }
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback cb) {
        edit(conversationID, cb, c -> {
            c.draft = empty(draftText) ? null : draftText;
            c.draftTime = c.draft == null ? 0 : now();
        });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback cb) {
        edit(conversationID, cb, c -> c.pinned = isPinned);
    }

    /** Clears the unread count (and the unread mark) whatever the timestamp and sequence given. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback cb) {
        // cleanTimestamp and cleanSequence are not read here, unlike the Tencent IM SDK, where
        // they limit the clearing to messages up to that point and 0 clears them all.
        edit(conversationID, cb, c -> {
            c.unread = 0;
            c.marks &= ~V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD;
        });
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<? super List<V2TIMConversationOperationResult>> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            List<V2TIMConversationOperationResult> out = new ArrayList<>();
            for (String id : conversationIDList) {
                Conv c = conv(u, id, true);
                if (c != null) {
                    c.marks = enableMark ? c.marks | markType : c.marks & ~markType;
                    convEvent(u, c, false);
                }
                out.add(new V2TIMConversationOperationResult(id, c == null ? 6017 : 0));
            }
            ok(cb, out);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<? super Long> cb) {
        synchronized (L) {
            User u = me(cb);
            if (u != null) ok(cb, unread(u));
        }
    }

    private static void edit(String id, V2TIMCallback cb, java.util.function.Consumer<Conv> f) {
        synchronized (L) {
            User u = me(cb);
            if (u == null) return;
            Conv c = conv(u, id, true);
            if (c == null) {
                fail(cb, 6017, "invalid conversationID");
                return;
            }
            f.accept(c);
            convEvent(u, c, false);
            ok(cb);
        }
    }
}
