// Stand-in for the live-kit UI (not served by any registry here): the barrage input box, a plain EditText.
package com.trtc.uikit.livekit.component.barrage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
