/*
 * Keeps the room's mirror flag in step with the device store by combining the mirror-type and
 * front-camera flows and writing each result through MirrorStateUpdater.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.MirrorType
import kotlinx.coroutines.flow.combine

class MirrorTypeResolver : (MirrorType, Boolean) -> Boolean {
    override fun invoke(type: MirrorType, isFront: Boolean): Boolean {
        // ENABLE and DISABLE force mirroring on or off; any other type follows the camera, so a
        // front camera gives true and a rear one false.
        return when (type) {
            MirrorType.ENABLE -> true
            MirrorType.DISABLE -> false
            else -> isFront
        }
    }
}

internal suspend fun deviceMirrorSyncJob(state: LiveRoomSync, deviceStore: DeviceStore) {
    // combine emits again when either flow changes, so switching cameras alone re-resolves the
    // mirror flag.
    deviceStore.deviceState.localMirrorType
        .combine(
            deviceStore.deviceState.isFrontCamera,
            MirrorTypeResolver()::invoke,
        )
        .collect(MirrorStateUpdater(state))
}
