/*
 * Applies engine live-info change events to LiveListStoreImpl. Each event is mapped with
 * LiveInfoMapper, then merged with its modify flags through mergeLiveInfo. The merge goes into the
 * current live info when the IDs match, and into the matching entry of the live list. Both updates
 * can happen for one event, and an ID found in neither place is ignored.
 */
package app.liveroom

import app.liveroom.LiveInfoMapper
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

import kotlinx.coroutines.flow.update

class LiveListObserver(private val store: LiveListStoreImpl) : TUILiveListManager.Observer() {
    override fun onLiveInfoChanged(
        liveInfo: TUILiveListManager.LiveInfo,
        modifyFlagList: List<TUILiveListManager.LiveModifyFlag>
    ) {
        store.logger.log(0, "onLiveInfoChanged: $liveInfo, $modifyFlagList")
        val receivedLiveInfo = LiveInfoMapper.toLiveInfo(liveInfo)

        // Update current live info if it matches
        if (receivedLiveInfo.liveId == store.liveInfoState.value.liveId) {
            store.liveInfoState.update { currentLiveInfo ->
                LiveListStoreImpl.mergeLiveInfo(
                    currentLiveInfo,
                    receivedLiveInfo,
                    modifyFlagList
                )
            }
        }

        // Update live list
        var index = -1
        // The linear search stops at the first match, so only the first entry with this liveId is
        // merged.
        for (i in store.liveListState.value.indices) {
            if (store.liveListState.value[i].liveId == receivedLiveInfo.liveId) {
                index = i
                break
            }
        }
        if (index != -1) {
            // Works on a copy and assigns it back, so the StateFlow receives a new list and emits
            // it.
            val newLiveList = store.liveListState.value.toMutableList()
            newLiveList[index] = LiveListStoreImpl.mergeLiveInfo(
                newLiveList[index],
                receivedLiveInfo,
                modifyFlagList
            )
            store.liveListState.value = newLiveList
        }
    }
}
