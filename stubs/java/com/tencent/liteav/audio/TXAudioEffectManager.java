// Stand-in for the LiteAV SDK (not served by any registry here): audio effects, kept as plain state.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
    public enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2, TXLiveVoiceChangerType_3,
        TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5, TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7,
        TXLiveVoiceChangerType_8, TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
    }

    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0, TXLiveVoiceReverbType_1, TXLiveVoiceReverbType_2, TXLiveVoiceReverbType_3,
        TXLiveVoiceReverbType_4, TXLiveVoiceReverbType_5, TXLiveVoiceReverbType_6, TXLiveVoiceReverbType_7
    }

    private TXVoiceChangerType voiceChangerType = TXVoiceChangerType.TXLiveVoiceChangerType_0;
    private TXVoiceReverbType voiceReverbType = TXVoiceReverbType.TXLiveVoiceReverbType_0;
    private boolean earMonitor;
    private int earMonitorVolume = 100;
    private int voiceCaptureVolume = 100;

    /**
     * Every setter only stores its value, whereas the LiteAV manager applies the voice changer,
     * reverb, ear monitor and capture volume to the audio.
     */
    public void setVoiceChangerType(TXVoiceChangerType type) { voiceChangerType = type; }

    public void setVoiceReverbType(TXVoiceReverbType type) { voiceReverbType = type; }

    public void enableVoiceEarMonitor(boolean enable) { earMonitor = enable; }

    public void setVoiceEarMonitorVolume(int volume) { earMonitorVolume = volume; }

    public void setVoiceCaptureVolume(int volume) { voiceCaptureVolume = volume; }
}
