/*
 * Delegates to the view model's collectCameraStatus with the given DeviceStore, suspending for as
 * long as that call does.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.DeviceStore

suspend fun deviceStoreCoroutine(viewModel: LiveRoomSync, deviceStore: DeviceStore) {
    viewModel.collectCameraStatus(deviceStore)
}
