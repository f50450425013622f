/*
 * Applies the result of opening the local microphone to the device store. On failure it logs,
 * marks the microphone OFF and maps the engine error to a DeviceError before notifying the caller.
 * On success it logs, marks the microphone ON and clears the error.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceError
import io.trtc.tuikit.atomicxcore.api.DeviceStatus

class OpenMicrophoneCallback(
    private val store: DeviceStoreImpl,
    private val callback: CompletionHandler?,
) : TUIRoomDefine.ActionCallback {
    override fun onError(error: TUICommonDefine.Error, msg: String?) {
        store.logger.log(2, "openLocalMicrophone fail, error: $error, message: $msg")
        store.microphoneStatus.value = DeviceStatus.OFF
        // Device-in-use and not-supported both become NO_DEVICE_DETECTED; not-authorized and the
        // anchor and audience interface errors become NO_SYSTEM_PERMISSION; any other code becomes
        // UNKNOWN_ERROR.
        store.microphoneError.value = when (error) {
            TUICommonDefine.Error.SUCCESS -> DeviceError.NO_ERROR
            TUICommonDefine.Error.DEVICE_IN_USE -> DeviceError.NO_DEVICE_DETECTED
            TUICommonDefine.Error.DEVICE_NOT_SUPPORT -> DeviceError.NO_DEVICE_DETECTED
            TUICommonDefine.Error.DEVICE_NOT_AUTHORIZED -> DeviceError.NO_SYSTEM_PERMISSION
            TUICommonDefine.Error.INTERFACE_FOR_ANCHOR -> DeviceError.NO_SYSTEM_PERMISSION
            TUICommonDefine.Error.INTERFACE_FOR_AUDIENCE -> DeviceError.NO_SYSTEM_PERMISSION
            else -> DeviceError.UNKNOWN_ERROR
        }
        // A null message is reported as an empty string.
        callback?.onFailure(error.value, msg ?: "")
    }

    override fun onSuccess() {
        CallbackHelper.dispatch(
            store.logger,
            "openLocalMicrophone success",
            "message",
            0,
            "openLocalMicrophone success",
        )

        // The store fields are set before the callback runs, so the caller already sees the new
        // status.
        store.microphoneStatus.value = DeviceStatus.ON
        store.microphoneError.value = DeviceError.NO_ERROR
        callback?.onSuccess()
    }
}
