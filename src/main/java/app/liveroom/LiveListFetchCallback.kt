/*
 * Applies one fetched page of live rooms to LiveListStoreImpl and then reports to an optional
 * handler. When filterKey is non-empty, only rooms whose liveId is not already listed are
 * appended. Otherwise the mapped page replaces the whole list. On success the cursor is stored in
 * currentLiveId.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.liveroom.LiveInfoMapper

import kotlinx.coroutines.flow.update

/** 拉取直播列表回调 */
class LiveListFetchCallback(
    private val store: LiveListStoreImpl,
    private val filterKey: String?,
    private val handler: CompletionHandler?
) : TUILiveListManager.LiveInfoListCallback {

    override fun onSuccess(result: TUILiveListManager.LiveInfoListResult) {
        store.logger.log(0, "fetchLiveList onSuccess")
        val newItems = result.liveInfoList
        val cursor = result.cursor

        // For example, with current [a,b] and page [b,c], the list becomes [a,b,c]. Duplicates
        // inside the page itself are not removed.
        if (!filterKey.isNullOrEmpty()) {
            val mappedItems = newItems.map { LiveInfoMapper.convert(it) }
            if (mappedItems.isNotEmpty()) {
                val currentIds = store.liveListState.value.map { it.liveId }.toSet()
                val uniqueItems = mappedItems.filter { it.liveId !in currentIds }
                if (uniqueItems.isNotEmpty()) {
                    // update appends to the latest value instead of the snapshot read above.
                    store.liveListState.update { list -> list + uniqueItems }
                }
            }
        } else {
            // An empty page replaces the list with an empty one.
            store.liveListState.value = newItems.map { LiveInfoMapper.convert(it) }
        }

        store.currentLiveId.value = cursor
        // The handler runs after the list and cursor are updated, so it sees the new state.
        handler?.onSuccess()
    }

    /**
     * On error, the list and cursor keep their previous values.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        store.logger.log(2, "fetchLiveList onError: $error, $message")
        handler?.onFailure(error.value, message)
    }
}
