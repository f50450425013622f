/*
 * Mirrors a stream of applicant lists into the room's co-guest state: each emitted list of
 * LiveUserInfo is rebuilt as TUIRoomDefine.UserInfo objects and published as a set on
 * applicantList.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

import kotlinx.coroutines.flow.FlowCollector

class ApplicantListUpdater(private val store: LiveRoomSync) : FlowCollector<List<LiveUserInfo>> {
    override suspend fun emit(value: List<LiveUserInfo>) {
        (store.coreState.coGuestState.applicantList as MutableLiveData<Set<TUIRoomDefine.UserInfo>>).value = value.map {
            TUIRoomDefine.UserInfo().also { info ->
                info.userId = it.userId
                info.userName = it.userName
                info.avatarUrl = it.avatarURL
            }
        }.toSet()
    }
}
