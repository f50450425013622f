// Stand-in for the AiDesk customer-service SDK (not served by any registry here): what both entry points share —
// the chat options, a login that needs a user id and a sign, and the intent of the chat screen (AiDeskChatActivity).
package aidesk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import aideskcallback.AiDeskCallback;

public abstract class AiDeskSession {
    final Bundle options = new Bundle();
    private Bundle user;

    void option(String name, Object value) {
        options.putString(name, String.valueOf(value));
    }

    public void login(Context context, int appId, String userId, String userSig, String nickName, String avatar,
                      AiDeskCallback callback) {
        boolean ok = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig);
        if (ok) {
            Bundle u = new Bundle();
            u.putString("appId", String.valueOf(appId));
            u.putString("userId", userId);
            u.putString("nickName", nickName);
            u.putString("avatar", avatar);
            user = u;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) callback.onSuccess();
            else callback.onError(6017, "userId or userSig is empty");
        });
    }

    Intent chatIntent(Context context) {
        if (user == null) throw new IllegalStateException("not logged in");
        return new Intent(context, AiDeskChatActivity.class).putExtra("user", user).putExtra("options", options);
    }
}
