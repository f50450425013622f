/*
 * Mirrors a flow of seat users into the core battle state by mapping each emitted list to engine
 * BattleUser objects and posting it to battlingUserList.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager

import io.trtc.tuikit.atomicxcore.api.SeatUserInfo

import kotlinx.coroutines.flow.FlowCollector

class BattleUsersCollector(
    private val store: LiveRoomSync,
) : FlowCollector<List<SeatUserInfo>> {
    /**
     * postValue delivers the list to observers on the main thread later, not inside emit. The
     * score is set to 0 for every user whatever the input, and the cast throws ClassCastException
     * if battlingUserList is not a MutableLiveData.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (store.coreState.battleState.battlingUserList as MutableLiveData<List<TUILiveBattleManager.BattleUser>>).postValue(value.map { user ->
            TUILiveBattleManager.BattleUser().apply {
                roomId = user.liveId
                userId = user.userId
                userName = user.name
                avatarUrl = user.avatarURL
                score = 0
            }
        })
    }
}
