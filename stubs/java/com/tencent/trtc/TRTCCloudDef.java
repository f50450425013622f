// Stand-in for the TRTC SDK (not served by any registry here): the constants and parameter types this project uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;
    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;

    public static class TRTCRenderParams {
        public int mirrorType = TRTC_VIDEO_MIRROR_TYPE_AUTO;
    }
}
