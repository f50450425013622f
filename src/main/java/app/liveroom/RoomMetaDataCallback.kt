/*
 * Handles a room-metadata query by logging the outcome and forwarding it to an optional
 * MetaDataCompletionHandler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.MetaDataCompletionHandler

class RoomMetaDataCallback(
    private val viewModel: LiveListStoreImpl,
    private val handler: MetaDataCompletionHandler?
) : TUIRoomDefine.GetRoomMetadataCallback {
    override fun onError(error: TUICommonDefine.Error, message: String) {
        // Failures are logged at level 2, while success is logged at level 0.
        viewModel.logger.log(2, "queryMetaData onError: $error, $message")
        handler?.onFailure(error.value, message)
    }

    override fun onSuccess(metadata: HashMap<String, String>?) {
        viewModel.logger.log(0, "queryMetaData onSuccess,metadata:$metadata")
        // A null metadata map is passed on as an empty map, so the handler always receives a
        // non-null value.
        handler?.onSuccess(metadata ?: hashMapOf())
    }
}
