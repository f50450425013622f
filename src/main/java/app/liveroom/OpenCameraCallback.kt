/*
 * Receives the result of opening the local camera and writes it into the device store. It sets the
 * store's camera status and camera error, plus the front-camera state on success, and then
 * notifies the optional completion handler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceError
import io.trtc.tuikit.atomicxcore.api.DeviceStatus

class OpenCameraCallback(
    val owner: DeviceStoreImpl,
    val enable: Boolean,
    val callback: CompletionHandler?
) : TUIRoomDefine.ActionCallback {

    /**
     * Any failure marks the camera OFF, whatever the error code.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        owner.cameraStatus.value = DeviceStatus.OFF
        owner.cameraError.value = when (error) {
            TUICommonDefine.Error.NO_DEVICE_DETECTED -> DeviceError.NO_DEVICE_DETECTED
            // CAMERA_OCCUPIED maps to the same NO_DEVICE_DETECTED value as a missing device.
            TUICommonDefine.Error.CAMERA_OCCUPIED -> DeviceError.NO_DEVICE_DETECTED
            TUICommonDefine.Error.CAMERA_NOT_AUTHORIZED, TUICommonDefine.Error.CAMERA_SYSTEM_ERROR, TUICommonDefine.Error.CAMERA_DEVICE_EMPTY -> DeviceError.NO_SYSTEM_PERMISSION
            // A NONE code maps to NO_ERROR; any unlisted code becomes UNKNOWN_ERROR.
            TUICommonDefine.Error.NONE -> DeviceError.NO_ERROR
            else -> DeviceError.UNKNOWN_ERROR
        }
        owner.logger.log(2, "openLocalCamera fail, error: $error, message: $message")
        // Store fields are updated and logged before the handler runs, so it sees the final state.
        callback?.onFailure(error.value, message)
    }

    override fun onSuccess() {
        owner.logger.log(0, "openLocalCamera success")
        owner.cameraStatus.value = DeviceStatus.ON
        owner.cameraError.value = DeviceError.NO_ERROR
        // The constructor's enable flag is stored as the front-camera state only on success.
        owner.frontCameraState.value = enable
        callback?.onSuccess()
    }
}
