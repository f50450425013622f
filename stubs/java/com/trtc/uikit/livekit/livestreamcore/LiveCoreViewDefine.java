// Stand-in for the live-kit UI (not served by any registry here): where a battling user's video sits on screen.
package com.trtc.uikit.livekit.livestreamcore;

import android.graphics.Rect;

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager;

public final class LiveCoreViewDefine {
    private LiveCoreViewDefine() {}

    public static class BattleUserViewModel {
        public TUILiveBattleManager.BattleUser battleUser;
        public Rect rect = new Rect();
    }
}
