package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

/**
 * Sets a group conversation's receive option. On success it applies the option to the store, then
 * tells the caller. On failure it goes straight to the callback.
 */
public final class GroupReceiveOptCallback implements V2TIMCallback {
    public final CompletionHandler callback;
    public final boolean mute;
    public final String conversationID;
    public final int receiveOpt;
    public final ConversationListStoreImpl store;

    public GroupReceiveOptCallback(CompletionHandler completionHandler, int receiveOpt, ConversationListStoreImpl store, String conversationID, boolean mute) {
        this.callback = completionHandler;
        this.receiveOpt = receiveOpt;
        this.store = store;
        this.conversationID = conversationID;
        this.mute = mute;
    }

    @Override
    public final void onSuccess() {
        // Runs even when no callback was given, and is always called before onSuccess.
        ConversationListStoreImpl.applyReceiveOption(this.receiveOpt, this.store, this.conversationID, this.mute);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        if (callback != null) {
            // A null error text becomes "Unknown error", so onFailure never receives null.
            if (desc == null) {
                desc = "Unknown error";
            }
            callback.onFailure(code, desc);
        }
    }
}
