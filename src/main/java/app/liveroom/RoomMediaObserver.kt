/*
 * Copies the local user's media state from room engine events into the device store: network
 * quality, screen-share status and mixed voice volume. Every handler looks up the current user ID
 * through TUIRoomEngine.getSelfInfo() and ignores entries for other users.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.NetworkInfo
import io.trtc.tuikit.atomicxcore.api.NetworkQuality

class RoomMediaObserver(private val viewModel: DeviceStoreImpl) : TUIRoomObserver() {

    override fun onUserNetworkQualityChanged(networkQualityList: Map<String, TUICommonDefine.NetworkInfo>?) {
        if (networkQualityList == null) {
            return
        }

        // Returns without an update when the map has no entry for the local user, so the previous
        // network info stays.
        val selfNetworkInfo = networkQualityList[TUIRoomEngine.getSelfInfo().userId] ?: return
        // A null SDK userId is stored as an empty string, and each SDK quality value maps to the
        // store's value of the same name.
        viewModel.networkInfoState.value = NetworkInfo(
            userId = selfNetworkInfo.userId ?: "",
            quality = when (selfNetworkInfo.quality) {
                TUICommonDefine.NetworkQuality.UNKNOWN -> NetworkQuality.UNKNOWN
                TUICommonDefine.NetworkQuality.EXCELLENT -> NetworkQuality.EXCELLENT
                TUICommonDefine.NetworkQuality.GOOD -> NetworkQuality.GOOD
                TUICommonDefine.NetworkQuality.POOR -> NetworkQuality.POOR
                TUICommonDefine.NetworkQuality.BAD -> NetworkQuality.BAD
                TUICommonDefine.NetworkQuality.VERY_BAD -> NetworkQuality.VERY_BAD
                TUICommonDefine.NetworkQuality.DOWN -> NetworkQuality.DOWN
            },
            upLoss = selfNetworkInfo.upLoss,
            downLoss = selfNetworkInfo.downLoss,
            delay = selfNetworkInfo.delay,
        )
    }

    override fun onUserVideoStateChanged(
        userId: String,
        streamType: TUIRoomDefine.VideoStreamType,
        hasVideo: Boolean,
        reason: TUIRoomDefine.ChangeReason
    ) {
        val selfUserId = TUIRoomEngine.getSelfInfo().userId
        // Only the local screen stream changes screenShareStatus; camera streams and other users'
        // streams are ignored.
        if (userId == selfUserId && streamType == TUIRoomDefine.VideoStreamType.SCREEN_STREAM) {
            viewModel.screenShareStatus.value = if (hasVideo) DeviceStatus.ON else DeviceStatus.OFF
        }
    }

    override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
        val selfUserId = TUIRoomEngine.getSelfInfo().userId
        // If the local user is missing from the map, mixVolume keeps its last value.
        volumeMap[selfUserId]?.let {
            viewModel.mixVolume.value = it
        }
    }
}
