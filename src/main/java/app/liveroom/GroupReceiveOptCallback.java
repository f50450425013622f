package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Creates the group first. On success it applies the receive option for the room, then tells the
 * caller. On failure it goes straight to the callback.
 */
public final class GroupReceiveOptCallback implements V2TIMCallback {
    public final CompletionHandler $callback;
    public final boolean $enableLiveGroupMessageReceiveOption;
    public final String $groupName;
    public final int $roomId;
    public final ConversationListStoreImpl this$0;

    public GroupReceiveOptCallback(CompletionHandler completionHandler, int i, ConversationListStoreImpl conversationListStoreImpl, String str, boolean z) {
        this.$callback = completionHandler;
        this.$roomId = i;
        this.this$0 = conversationListStoreImpl;
        this.$groupName = str;
        this.$enableLiveGroupMessageReceiveOption = z;
    }

    @Override
    public final void onSuccess() {
        // Runs even when no callback was given, and is always called before onSuccess.
        ConversationListStoreImpl.applyReceiveOption(this.$roomId, this.this$0, this.$groupName, this.$enableLiveGroupMessageReceiveOption);
        CompletionHandler completionHandler = this.$callback;
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int i, String str) {
        CompletionHandler completionHandler = this.$callback;
        if (completionHandler != null) {
            // A null error text becomes "Unknown error", so onFailure never receives null.
            if (str == null) {
                str = "Unknown error";
            }
            completionHandler.onFailure(i, str);
        }
    }
}
