/*
 * Mirrors each emitted battle into the shared core state's battleId LiveData, writing null when
 * the BattleInfo is null.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import kotlinx.coroutines.flow.FlowCollector

class BattleIdCollector(private val liveViewModel: LiveRoomSync) : FlowCollector<BattleInfo?> {
    override suspend fun emit(value: BattleInfo?) {
        (liveViewModel.coreState.battleState.battleId as MutableLiveData<String>).value = value?.battleId
    }
}
