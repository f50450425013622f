/*
 * Keeps the local voice effect settings (voice changer, reverb, ear monitor switch and volume) and
 * applies them to the audio effect manager of the engine's shared TRTC cloud. Each setter logs the
 * call, writes the new value into its state flow first and then forwards it to the manager, so
 * observers of audioEffectState see the change even before the engine acts on it. reset runs
 * through the same setters, so defaults reach both the flows and the engine. A single lazily built
 * instance is offered as shared.
 */
package app.liveroom

import app.liveroom.Logger

import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.audio.TXAudioEffectManager

import io.trtc.tuikit.atomicxcore.api.AudioChangerType
import io.trtc.tuikit.atomicxcore.api.AudioEffectState
import io.trtc.tuikit.atomicxcore.api.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.AudioReverbType

import kotlinx.coroutines.flow.MutableStateFlow

class AudioEffectStoreImpl() : AudioEffectStore() {
    private val logger = Logger("AudioEffectStoreImpl")
    /**
     * Looked up once, when the store is constructed, so the engine's shared instance must be
     * obtainable at that point.
     */
    private val audioEffectManager: TXAudioEffectManager =
        TUIRoomEngine.sharedInstance().trtcCloud.audioEffectManager
    private val changerType: MutableStateFlow<AudioChangerType> = MutableStateFlow(AudioChangerType.NONE)
    private val reverbType: MutableStateFlow<AudioReverbType> = MutableStateFlow(AudioReverbType.NONE)
    private val earMonitorEnable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts at 100, the same volume reset restores.
     */
    private val earMonitorVolume: MutableStateFlow<Int> = MutableStateFlow(100)
    /**
     * The mutable flows themselves are handed to the state object, so the values it exposes are
     * exactly those the setters below write.
     */
    override val audioEffectState = AudioEffectState(
        audioChangerType = changerType,
        audioReverbType = reverbType,
        isEarMonitorOpened = earMonitorEnable,
        earMonitorVolume = earMonitorVolume,
    )

    /**
     * Goes through the public setters rather than the flows, so the engine is reset too and each
     * step is logged; the order of the four calls does not matter to the code here.
     */
    override fun reset() {
        logger.info("reset")
        setAudioChangerType(AudioChangerType.NONE)
        setAudioReverbType(AudioReverbType.NONE)
        setVoiceEarMonitorEnable(false)
        setVoiceEarMonitorVolume(100)
    }

    override fun setAudioChangerType(type: AudioChangerType) {
        logger.info("setAudioChangerType: $type")
        changerType.value = type
        // The when has no else branch, so it must stay exhaustive over AudioChangerType; a new
        // enum value will not compile until it is mapped. For example CHILD selects
        // TXLiveVoiceChangerType_1.
        val vcType = when (type) {
            AudioChangerType.NONE -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0
            AudioChangerType.CHILD -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_1
            AudioChangerType.LITTLE_GIRL -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2
            AudioChangerType.MAN -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3
            AudioChangerType.HEAVY_METAL -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_4
            AudioChangerType.COLD -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_5
            AudioChangerType.FOREIGNER -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_6
            AudioChangerType.TRAPPED_BEAST -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_7
            AudioChangerType.FATSO -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_8
            AudioChangerType.STRONG_CURRENT -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_9
            AudioChangerType.HEAVY_MACHINERY -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_10
            AudioChangerType.ETHEREAL -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_11
        }
        audioEffectManager.setVoiceChangerType(vcType)
    }

    override fun setAudioReverbType(type: AudioReverbType) {
        logger.info("setAudioReverbType: $type")
        reverbType.value = type
        // Same exhaustive mapping for reverb; for example KTV selects TXLiveVoiceReverbType_1 and
        // NONE selects type 0.
        val revType = when (type) {
            AudioReverbType.NONE -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0
            AudioReverbType.KTV -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1
            AudioReverbType.SMALL_ROOM -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2
            AudioReverbType.AUDITORIUM -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3
            AudioReverbType.DEEP -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4
            AudioReverbType.LOUD -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5
            AudioReverbType.METALLIC -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_6
            AudioReverbType.MAGNETIC -> TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7
        }
        audioEffectManager.setVoiceReverbType(revType)
    }

    override fun setVoiceEarMonitorEnable(enable: Boolean) {
        logger.info("setVoiceEarMonitorEnable: $enable")
        earMonitorEnable.value = enable
        audioEffectManager.enableVoiceEarMonitor(enable)
    }

    /**
     * The volume is neither checked nor clamped here; whatever the caller passes is stored and
     * forwarded as is.
     */
    override fun setVoiceEarMonitorVolume(volume: Int) {
        logger.info("setVoiceEarMonitorVolume: $volume")
        earMonitorVolume.value = volume
        audioEffectManager.setVoiceEarMonitorVolume(volume)
    }

    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first accesses still build
         * only one instance.
         */
        @JvmStatic val shared by lazy { AudioEffectStoreImpl() }
    }
}
