// Stand-in for the TRTC SDK (not served by any registry here): the cloud object the room engine hands out; it keeps the values set.
package com.tencent.trtc;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class TRTCCloud {
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private int audioCaptureVolume = 100;
    private int audioPlayoutVolume = 100;
    private TRTCCloudDef.TRTCRenderParams localRenderParams = new TRTCCloudDef.TRTCRenderParams();

    public void setAudioCaptureVolume(int volume) { audioCaptureVolume = volume; }

    public void setAudioPlayoutVolume(int volume) { audioPlayoutVolume = volume; }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) { localRenderParams = params; }

    public TXAudioEffectManager getAudioEffectManager() { return audioEffectManager; }
}
