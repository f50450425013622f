// Stand-in for the live-kit UI (not served by any registry here): the two battle scores, side by side, each
// side as wide as its share of the total.
package com.trtc.uikit.livekit.features.anchorboardcast.view.battle.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SingleBattleScoreView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public SingleBattleScoreView(Context context) {
        this(context, null);
    }

    public SingleBattleScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = side(0xFFF23C5B, Gravity.START);
        right = side(0xFF1C66E5, Gravity.END);
        setScore(0, 0);
    }

    private TextView side(int color, int gravity) {
        TextView t = new TextView(getContext());
        t.setBackgroundColor(color);
        t.setTextColor(Color.WHITE);
        t.setGravity(gravity | Gravity.CENTER_VERTICAL);
        addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return t;
    }

    public void setScore(int leftScore, int rightScore) {
        left.setText(String.valueOf(leftScore));
        right.setText(String.valueOf(rightScore));
        // Even split while both are 0; a side never shrinks below a sliver.
        float l = Math.max(leftScore, 0) + 1, r = Math.max(rightScore, 0) + 1;
        ((LayoutParams) left.getLayoutParams()).weight = l;
        ((LayoutParams) right.getLayoutParams()).weight = r;
        requestLayout();
    }
}
