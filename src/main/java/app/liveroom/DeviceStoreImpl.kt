/*
 * Keeps local microphone, camera, mirror, video quality, audio route, screen share and network
 * state in flows exposed as one DeviceState, and drives the shared room engine to match. Setters
 * call the engine first and then write their flow. The open calls pass their result to callbacks
 * that receive this store. A RoomMediaObserver registered at construction also receives the store.
 * reset returns every setting to its starting value.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUIRoomDeviceManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.trtc.TRTCCloudDef

import io.trtc.tuikit.atomicxcore.api.AudioRoute
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceError
import io.trtc.tuikit.atomicxcore.api.DeviceState
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.MirrorType
import io.trtc.tuikit.atomicxcore.api.NetworkInfo
import io.trtc.tuikit.atomicxcore.api.VideoQuality

import app.liveroom.Logger

import kotlinx.coroutines.flow.MutableStateFlow

class DeviceStoreImpl : DeviceStore() {
    /**
     * These flows back deviceState. Internal ones can be written by module classes that are given
     * this store; private ones change only through the setters below.
     */
    internal val microphoneStatus = MutableStateFlow(DeviceStatus.OFF)
    internal val microphoneError = MutableStateFlow(DeviceError.NO_ERROR)
    /**
     * Capture and output volume start at 100 and mixVolume at 0, and reset restores these values.
     */
    private val captureVolume = MutableStateFlow(100)
    internal val mixVolume = MutableStateFlow(0)
    private val outputVolume = MutableStateFlow(100)

    internal val cameraStatus = MutableStateFlow(DeviceStatus.OFF)
    internal val cameraError = MutableStateFlow(DeviceError.NO_ERROR)
    internal val frontCameraState = MutableStateFlow(true)
    private val mirrorTypeState = MutableStateFlow(MirrorType.AUTO)
    /**
     * openLocalCamera reads this quality, so a value chosen through updateVideoQuality also
     * applies to the next camera open.
     */
    private val videoQualityState = MutableStateFlow(VideoQuality.QUALITY_1080P)

    private val audioRouteState = MutableStateFlow(AudioRoute.SPEAKERPHONE)

    internal val screenShareStatus = MutableStateFlow(DeviceStatus.OFF)

    internal val networkInfoState = MutableStateFlow(NetworkInfo())

    internal val logger = Logger("DeviceStoreImpl")

    private val roomEngine = TUIRoomEngine.sharedInstance()

    /**
     * Built from the same flow objects, so every write to the fields above goes into the flows
     * handed to deviceState.
     */
    override val deviceState: DeviceState = DeviceState(
        microphoneStatus,
        microphoneError,
        captureVolume,
        mixVolume,
        outputVolume,
        cameraStatus,
        cameraError,
        frontCameraState,
        mirrorTypeState,
        videoQualityState,
        audioRouteState,
        screenShareStatus,
        networkInfoState,
    )

    init {
        // Each instance registers its own observer with the shared engine and passes itself to it;
        // using the companion's single instance keeps this to one registration.
        roomEngine.addObserver(RoomMediaObserver(this))
    }

    override fun openLocalMicrophone(completionHandler: CompletionHandler?) {
        logger.log(0, "openLocalMicrophone")

        // Microphone status is not changed here. The result arrives asynchronously through
        // OpenMicrophoneCallback, which receives this store and the caller's handler.
        roomEngine.openLocalMicrophone(
            TUIRoomDefine.AudioQuality.DEFAULT,
            OpenMicrophoneCallback(this, completionHandler)
        )
    }

    override fun closeLocalMicrophone() {
        logger.log(0, "closeLocalMicrophone")

        // Closing counts as immediate: status and error are cleared right after the engine call,
        // without waiting for any callback.
        roomEngine.closeLocalMicrophone()
        microphoneStatus.value = DeviceStatus.OFF
        microphoneError.value = DeviceError.NO_ERROR
    }

    override fun setCaptureVolume(volume: Int) {
        logger.log(0, "setCaptureVolume, volume: $volume")

        // The volume goes to the engine with no range check, and the state records the same
        // number.
        roomEngine.trtcCloud.setAudioCaptureVolume(volume)
        captureVolume.value = volume
    }

    override fun setOutputVolume(volume: Int) {
        logger.log(0, "setOutputVolume, volume: $volume")
        roomEngine.trtcCloud.setAudioPlayoutVolume(volume)
        outputVolume.value = volume
    }

    override fun openLocalCamera(isFront: Boolean, completionHandler: CompletionHandler?) {
        logger.log(0, "openLocalCamera, isFront: $isFront")

        val videoQuality = videoQualityState.value
        // Maps the stored quality rather than a parameter: after updateVideoQuality(QUALITY_720P),
        // this requests Q_720P. The when is an exhaustive expression, so a new VideoQuality needs
        // a branch here and in updateVideoQuality.
        val trtcVideoQuality = when (videoQuality) {
            VideoQuality.QUALITY_360P -> TUIRoomDefine.VideoQuality.Q_360P
            VideoQuality.QUALITY_540P -> TUIRoomDefine.VideoQuality.Q_540P
            VideoQuality.QUALITY_720P -> TUIRoomDefine.VideoQuality.Q_720P
            VideoQuality.QUALITY_1080P -> TUIRoomDefine.VideoQuality.Q_1080P
        }
        // The camera's status is left to OpenCameraCallback, which also receives isFront.
        roomEngine.openLocalCamera(
            isFront, trtcVideoQuality,
            OpenCameraCallback(this, isFront, completionHandler)
        )
    }

    override fun closeLocalCamera() {
        logger.log(0, "closeLocalCamera")

        roomEngine.closeLocalCamera()
        cameraStatus.value = DeviceStatus.OFF
        cameraError.value = DeviceError.NO_ERROR
    }

    override fun switchMirror(mirrorType: MirrorType) {
        logger.log(0, "switchMirror, isMirror: $mirrorType")

        val trtcRenderParams = TRTCCloudDef.TRTCRenderParams()
        when (mirrorType) {
            MirrorType.AUTO -> trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
            MirrorType.ENABLE -> trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE
            MirrorType.DISABLE -> trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE
        }
        // Only the local render parameters change. The state is written after the engine call.
        roomEngine.trtcCloud.setLocalRenderParams(trtcRenderParams)

        mirrorTypeState.value = mirrorType
    }

    override fun switchCamera(isFront: Boolean) {
        logger.log(0, "switchCamera, isFront: $isFront")

        // The flag is written right away, without waiting for an engine result.
        roomEngine.mediaDeviceManager.switchCamera(isFront)
        frontCameraState.value = isFront
    }

    override fun setAudioRoute(audioRoute: AudioRoute) {
        logger.log(0, "setAudioRoute, audioRoute: $audioRoute")

        val mediaDeviceManager = roomEngine.mediaDeviceManager
        when (audioRoute) {
            AudioRoute.EARPIECE -> {
                mediaDeviceManager.setAudioRoute(TUIRoomDeviceManager.AudioRoute.EARPIECE)
            }

            AudioRoute.SPEAKERPHONE -> {
                mediaDeviceManager.setAudioRoute(TUIRoomDeviceManager.AudioRoute.SPEAKERPHONE)
            }
        }
        audioRouteState.value = audioRoute
    }

    override fun startScreenShare() {
        logger.log(0, "startScreenShare")

        roomEngine.startScreenSharing()
        // Status turns ON as soon as sharing is requested; no callback is awaited.
        screenShareStatus.value = DeviceStatus.ON
    }

    override fun stopScreenShare() {
        logger.log(0, "stopScreenShare")

        roomEngine.stopScreenSharing()
        screenShareStatus.value = DeviceStatus.OFF
    }

    override fun updateVideoQuality(quality: VideoQuality) {
        logger.log(0, "updateVideoQuality, quality: $quality")

        val trtcVideoQuality = when (quality) {
            VideoQuality.QUALITY_360P -> TUIRoomDefine.VideoQuality.Q_360P
            VideoQuality.QUALITY_540P -> TUIRoomDefine.VideoQuality.Q_540P
            VideoQuality.QUALITY_720P -> TUIRoomDefine.VideoQuality.Q_720P
            VideoQuality.QUALITY_1080P -> TUIRoomDefine.VideoQuality.Q_1080P
        }
        roomEngine.updateVideoQuality(trtcVideoQuality)
        videoQualityState.value = quality
    }

    override fun reset() {
        logger.log(0, "reset")

        // Calls the public setters, so the engine and the state both go back to volumes of 100,
        // speakerphone, AUTO mirror and 1080p. After that the microphone, camera and screen share
        // are closed.
        setCaptureVolume(100)
        setOutputVolume(100)
        setAudioRoute(AudioRoute.SPEAKERPHONE)
        switchMirror(MirrorType.AUTO)
        updateVideoQuality(VideoQuality.QUALITY_1080P)
        closeLocalMicrophone()
        closeLocalCamera()
        stopScreenShare()

        // These two get no engine call; only their flows are reset, and the camera is already
        // closed above.
        mixVolume.value = 0
        frontCameraState.value = true
    }

    companion object {
        /**
         * Created on first access; lazy's default mode synchronizes that first creation.
         */
        @JvmStatic val shared by lazy { DeviceStoreImpl() }
    }
}
