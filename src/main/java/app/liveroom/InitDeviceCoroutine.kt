/*
 * Runs the sync manager's microphone-status collection for the given device store inside a
 * coroutine.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.DeviceStore

suspend fun initDeviceCoroutine(manager: LiveRoomSync, deviceStore: DeviceStore) {
	manager.collectMicrophoneStatus(deviceStore)
}
