/*
 * Suspends while the view model collects camera-status updates from the given device store.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.DeviceStore

class DeviceStoreSyncJob(
    private val viewModel: LiveRoomSync,
    private val deviceStore: DeviceStore
) {
    suspend fun run() {
        viewModel.collectCameraStatusUpdates(deviceStore)
    }
}
