/*
 * Declares the state holders, callbacks and view contract of the deprecated live core view.
 * CoreState bundles six groups of LiveData (room, co-guest, co-host, battle, media, user), and
 * each field is created with a fixed starting value, so a reader sees a defined value before any
 * update arrives. Each field is typed as read-only LiveData over a MutableLiveData instance, so
 * code that posts values must cast back to MutableLiveData. The observer interfaces give every
 * method an empty default body, so an implementer overrides only the events it needs.
 */
package io.trtc.tuikit.atomicxcore.api.deprecated

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.SeatInfo
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfo

/** Types of the deprecated LiveCoreView surface: its LiveData state, observers and view adapter. */
object LiveCoreViewDefine {
    /**
     * The initial values describe no room yet: an empty id, a blank UserInfo owner and a limit of
     * 0 co-guests.
     */
    class RoomState {
        val roomId: LiveData<String> = MutableLiveData("")
        val ownerInfo: LiveData<UserInfo> = MutableLiveData(UserInfo())
        val maxCoGuestCount: LiveData<Int> = MutableLiveData(0)
    }

    class CoGuestState {
        val seatList: LiveData<List<SeatInfo>> = MutableLiveData(emptyList())
        /**
         * Applicants and invitees are sets, so a user whose UserInfo is equal to one already held
         * is stored only once.
         */
        val applicantList: LiveData<Set<UserInfo>> = MutableLiveData(emptySet())
        val inviteeList: LiveData<Set<UserInfo>> = MutableLiveData(emptySet())
        val connectedUserList: LiveData<List<UserInfo>> = MutableLiveData(emptyList())
    }

    class CoHostState {
        val connectedUserList: LiveData<List<ConnectionUser>> = MutableLiveData(emptyList())
        val sentConnectionRequestList: LiveData<List<ConnectionUser>> = MutableLiveData(emptyList())
        /**
         * Holds at most one incoming request at a time and is null when none is held, unlike the
         * list of requests this side has sent.
         */
        val receivedConnectionRequest: LiveData<ConnectionUser?> = MutableLiveData(null)
    }

    class BattleState {
        val battleId: LiveData<String> = MutableLiveData("")
        val battlingUserList: LiveData<List<BattleUser>> = MutableLiveData(emptyList())
    }

    class MediaState {
        val isCameraOpened: LiveData<Boolean> = MutableLiveData(false)
        /**
         * Defaults differ by field: the front camera is assumed and the microphone starts muted,
         * while the camera, microphone and mirror start off.
         */
        val isFrontCamera: LiveData<Boolean> = MutableLiveData(true)
        val isMicrophoneOpened: LiveData<Boolean> = MutableLiveData(false)
        val isMicrophoneMuted: LiveData<Boolean> = MutableLiveData(true)
        val isMirrorEnabled: LiveData<Boolean> = MutableLiveData(false)
    }

    class UserState {
        /**
         * These sets hold user id strings rather than UserInfo objects, and both start empty.
         */
        val hasAudioStreamUserList: LiveData<Set<String>> = MutableLiveData(emptySet())
        val hasVideoStreamUserList: LiveData<Set<String>> = MutableLiveData(emptySet())
    }

    /**
     * Each CoreState builds its own groups, so two instances never share a LiveData object.
     */
    class CoreState {
        val roomState = RoomState()
        val coGuestState = CoGuestState()
        val coHostState = CoHostState()
        val battleState = BattleState()
        val mediaState = MediaState()
        val userState = UserState()
    }

    /**
     * Passed to the co-guest and co-host view factories to say which layer the requested view is
     * for.
     */
    enum class ViewLayer { BACKGROUND, FOREGROUND }

    /**
     * Every factory may return null. Battle views take a BattleUser and no layer, and the
     * container takes no argument.
     */
    interface VideoViewAdapter {
        fun createCoGuestView(userInfo: UserInfo, viewLayer: ViewLayer): View?
        fun createCoHostView(userInfo: UserInfo, viewLayer: ViewLayer): View?
        fun createBattleView(battleUser: BattleUser): View?
        fun createBattleContainerView(): View?
    }

    /**
     * Reports a battle request's outcome: either the battle id with the requested user ids, or an
     * engine error with its message.
     */
    interface BattleRequestCallback {
        fun onSuccess(battleId: String, requestedUserIdList: List<String>)
        fun onError(error: TUICommonDefine.Error, message: String)
    }

    /**
     * Cross-room events carry ConnectionUser values and user-connection events carry UserInfo
     * values. Every parameter is nullable, so an override must handle null.
     */
    interface ConnectionObserver {
        fun onCrossRoomConnectionRequest(inviter: ConnectionUser?) {}
        fun onCrossRoomConnectionAccepted(invitee: ConnectionUser?) {}
        fun onCrossRoomConnectionRejected(invitee: ConnectionUser?) {}
        fun onCrossRoomConnectionCancelled(inviter: ConnectionUser?) {}
        fun onCrossRoomConnectionTimeout(inviter: ConnectionUser?, invitee: ConnectionUser?) {}
        fun onCrossRoomConnectionExited(user: ConnectionUser?) {}
        fun onConnectedRoomsUpdated(roomList: List<ConnectionUser>?) {}
        fun onRoomDismissed(roomId: String?) {}
        /**
         * Gives the full list together with who joined and who left, so a handler can either
         * replace its copy or apply only the difference.
         */
        fun onConnectedUsersUpdated(userList: List<UserInfo>?, joinList: List<UserInfo>?, leaveList: List<UserInfo>?) {}
        fun onUserConnectionRequest(inviterUser: UserInfo?) {}
        fun onUserConnectionAccepted(inviteeUser: UserInfo?) {}
        fun onUserConnectionRejected(inviteeUser: UserInfo?) {}
        fun onUserConnectionTimeout(inviterUser: UserInfo?) {}
        fun onUserConnectionCancelled(inviterUser: UserInfo?) {}
        fun onUserConnectionExited(userInfo: UserInfo?) {}
        fun onUserConnectionTerminated() {}
    }

    /**
     * Every request event carries the battle id with both the inviter and the invitee, so one
     * handler can serve both the sending side and the receiving side.
     */
    interface BattleObserver {
        fun onBattleStarted(battleInfo: BattleInfo?) {}
        fun onBattleEnded(battleInfo: BattleInfo?) {}
        fun onUserJoinBattle(battleId: String?, battleUser: BattleUser?) {}
        fun onUserExitBattle(battleId: String?, battleUser: BattleUser?) {}
        fun onBattleScoreChanged(battleId: String?, battleUserList: List<BattleUser>?) {}
        fun onBattleRequestReceived(battleId: String?, inviter: BattleUser?, invitee: BattleUser?) {}
        fun onBattleRequestCancelled(battleId: String?, inviter: BattleUser?, invitee: BattleUser?) {}
        fun onBattleRequestTimeout(battleId: String?, inviter: BattleUser?, invitee: BattleUser?) {}
        fun onBattleRequestAccept(battleId: String?, inviter: BattleUser?, invitee: BattleUser?) {}
        fun onBattleRequestReject(battleId: String?, inviter: BattleUser?, invitee: BattleUser?) {}
    }
}
