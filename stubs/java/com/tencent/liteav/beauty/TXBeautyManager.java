// Stand-in for the LiteAV SDK (not served by any registry here): beauty settings, kept as plain state.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public static final int TXBeautyStyleSmooth = 0;

    private int beautyStyle = TXBeautyStyleSmooth;
    private float beautyLevel;
    private float whitenessLevel;
    private float ruddyLevel;

    public void setBeautyStyle(int style) { beautyStyle = style; }

    public void setBeautyLevel(float level) { beautyLevel = level; }

    public void setWhitenessLevel(float level) { whitenessLevel = level; }

    public void setRuddyLevel(float level) { ruddyLevel = level; }
}
