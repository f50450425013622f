/*
 * Suspends while the owner collects the front camera state from the given device store.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.DeviceStore

class DeviceRefreshCoroutine(
    private val owner: LiveRoomSync,
    private val store: DeviceStore
) {
    suspend operator fun invoke() {
        this.owner.collectFrontCamera(this.store)
    }
}
