/*
 * Handles the result of a cross-room connection request to one liveId and reports it to an
 * optional CompletionHandler. Any outcome other than SUCCESS removes that liveId's entries from
 * store.requestedSeats before the handler's failure callback runs.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** 跨房连线请求回调处理 */
class ConnectionRequestHandler(
    private val liveId: String,
    private val handler: CompletionHandler?,
    private val store: CoHostStoreImpl
) : TUILiveConnectionManager.ConnectionRequestCallback {

    override fun onSuccess(resultMap: Map<String, TUILiveConnectionManager.ConnectionCode>?) {
        // A null map returns at once, so the handler is not called and the requested seat stays.
        if (resultMap == null) return
        if (resultMap.containsKey(liveId)) {
            val connectionCode = resultMap[liveId]
            // A liveId key that maps to null falls into else and fails with code -1 and an empty
            // message.
            when (connectionCode) {
                TUILiveConnectionManager.ConnectionCode.SUCCESS -> {
                    handler?.onSuccess()
                }
                else -> {
                    // This builds a filtered copy and assigns it back. Entries for other rooms are
                    // kept.
                    store.requestedSeats.value =
                        store.requestedSeats.value.filter { it.liveId != liveId }
                    handler?.onFailure(
                        connectionCode?.value ?: -1,
                        connectionCode?.name ?: ""
                    )
                }
            }
        } else {
            // If the map has no entry for this liveId, the result counts as a failure with code -1
            // and an empty message.
            store.requestedSeats.value =
                store.requestedSeats.value.filter { it.liveId != liveId }
            handler?.onFailure(-1, "")
        }
    }

    /**
     * An SDK error also clears the pending seat, the same as a rejected code.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        store.requestedSeats.value =
            store.requestedSeats.value.filter { it.liveId != liveId }
        handler?.onFailure(error.value, message)
    }
}
