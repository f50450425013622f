/*
 * Mirrors live-room store state into coreState, a LiveCoreViewDefine.CoreState. Construction
 * launches a coroutine on the main dispatcher and hands this object and that coroutine's scope to
 * initStores. Each collect method subscribes one collector, built around this object, to one flow
 * of a store. applyLiveInfo copies the room id, owner and seat limit from a LiveInfo into
 * coreState's room state.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LiveRoomSync {
    val coreState: LiveCoreViewDefine.CoreState = LiveCoreViewDefine.CoreState()
    /**
     * Assigned in init, so it is set once the constructor returns; cancelling it also cancels any
     * coroutines launched as children of the scope given to initStores.
     */
    lateinit var job: Job
    var liveId: String = ""

    // Starts collecting the store states as soon as the object is created
    init { this.job = CoroutineScope(Dispatchers.Main).launch { initStores(this@LiveRoomSync, this) } }

    /**
     * collect suspends its caller while the flow keeps emitting, so two of these methods called in
     * turn in one coroutine would start the second only after the first flow ends.
     */
    internal suspend fun collectBattleInfo(store: BattleStore) {
        store.battleState.currentBattleInfo.collect(BattleIdCollector(this))
    }

    internal suspend fun collectCoGuestApplicants(store: CoGuestStore) {
        store.coGuestState.applicants.collect(ApplicantListUpdater(this))
    }

    internal suspend fun collectCoHostInvitee(store: CoHostStore) {
        store.coHostState.invitee.collect(ConnectionRequestCollector(this))
    }

    internal suspend fun collectCameraStatus(store: DeviceStore) {
        store.deviceState.cameraStatus.collect(CameraStatusPostingCollector(this))
    }

    internal suspend fun collectCurrentLive(store: LiveListStore) {
        store.liveState.currentLive.collect(LiveInfoApplier(this))
    }

    internal suspend fun collectSeatList(store: LiveSeatStore) {
        store.liveSeatState.seatList.collect(SeatStateSyncCollector(this))
    }

    internal suspend fun collectBattleUsers(store: BattleStore) {
        store.battleState.battleUsers.collect(BattleUsersCollector(this))
    }

    internal suspend fun collectCoGuestConnected(store: CoGuestStore) {
        store.coGuestState.connected.collect(AudienceListUpdater(this))
    }

    internal suspend fun collectCoHostApplicants(store: CoHostStore) {
        store.coHostState.applicants.collect(SentRequestCollector(this))
    }

    internal suspend fun collectFrontCamera(store: DeviceStore) {
        store.deviceState.isFrontCamera.collect(FrontCameraCollector(this))
    }

    internal suspend fun collectCoGuestInvitees(store: CoGuestStore) {
        store.coGuestState.invitees.collect(InviteeListCollector(this))
    }

    internal suspend fun collectCoHostConnected(store: CoHostStore) {
        store.coHostState.connected.collect(ConnectionUserListCollector(this))
    }

    /**
     * Uses the same cameraStatus flow as collectCameraStatus but a different collector; each
     * collect call is its own subscription.
     */
    internal suspend fun collectCameraStatusUpdates(store: DeviceStore) {
        store.deviceState.cameraStatus.collect(CameraStatusCollector(this))
    }

    internal suspend fun collectMicrophoneStatus(store: DeviceStore) {
        store.deviceState.microphoneStatus.collect(MicrophoneStatusCollector(this))
    }

    fun applyLiveInfo(liveInfo: LiveInfo) {
        (this.coreState.roomState.roomId as MutableLiveData<String>).value = liveInfo.liveId
        val liveOwner = liveInfo.liveOwner
        // Each call builds a new UserInfo from the owner's id, name and avatar.
        val info = TUIRoomDefine.UserInfo()
        info.userId = liveOwner.userId
        info.userName = liveOwner.userName
        info.avatarUrl = liveOwner.avatarURL
        (this.coreState.roomState.ownerInfo as MutableLiveData<TUIRoomDefine.UserInfo>).value = info
        (this.coreState.roomState.maxCoGuestCount as MutableLiveData<Int>).value = liveInfo.maxSeatCount
    }
}
