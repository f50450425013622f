// Stand-in for the Tencent room engine (not served by any registry here): the video view, a plain FrameLayout (no rendering).
package com.tencent.cloud.tuikit.engine.common;

import android.content.Context;
import android.widget.FrameLayout;

public class TUIVideoView extends FrameLayout {
    public TUIVideoView(Context context) { super(context); }
}
